/*
 * Robolectric tests for the goods detail screen. @Before logs a user in and opens the group-buy
 * page with "come" set to "1", as the app does before a goods row leads here. open() then builds
 * the detail screen for goods "G3" from supplier "F1". The tests wait for the asynchronously
 * loaded parts, check the pictures, the detail tab and the factory tab, and check that a picture
 * opens the viewer.
 */
package com.belvolio.zyebiz.b2e.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.example.JsSide;
import com.belvolio.zyebiz.b2e.photoview.ViewPagerActivity;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The goods detail a goods row's detail button opens: pictures, detail tab, factory tab. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {
    @Rule
    public final JsSide js = new JsSide();

    /** The user logs in and opens the group-buy page, whose goods rows lead here. */
    @Before
    public void start() throws Exception {
        js.bridge().loginResult(js.loginReply("2001"));
        Robolectric.buildActivity(UserMainActivity.class, new Intent(js.activity, UserMainActivity.class).putExtra("come", "1")).setup();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * The ids are the same in every test; what the screen shows depends on the fake server's
     * notice data at the moment of the call.
     */
    private GoodsDetailActivity open() {
        return Robolectric.buildActivity(GoodsDetailActivity.class, new Intent(js.activity, GoodsDetailActivity.class)
                .putExtra("goodsId", "G3").putExtra("supplierId", "F1")).setup().get();
    }

    @Test
    public void goodsDetailShowsTheGoodsItsFactoryAndItsPictures() throws Exception {
        GoodsDetailActivity a = open();
        ViewPager pager = a.findViewById(R.id.cchome_vp_advertising);
        // All four parts load separately (factory, picture pager, first detail picture, size
        // list), so asserting before every one of them is ready would race.
        JsSide.await(() -> a.getFactoryBean() != null && pager.getAdapter() != null
                && a.findViewById(R.id.show_goods_pic1).getVisibility() == View.VISIBLE
                && ((ListView) a.findViewById(R.id.measure_and_size_listview)).getAdapter() != null);
        assertEquals("女款冬季上衣", text(a.findViewById(R.id.goods_des)));
        // Two dots, one for each of the two pictures.
        assertEquals(2, ((LinearLayout) a.findViewById(R.id.dot_parent)).getChildCount());
        assertEquals(R.drawable.women_flag, shadowOf(((ImageView) a.findViewById(R.id.manorwomen_flag)).getBackground()).getCreatedFromResId());
        assertEquals("        纯棉面料，透气舒适", text(a.findViewById(R.id.design_des)));
        assertEquals("1、按身高选择尺码", text(a.findViewById(R.id.advice_des)));
        ListView sizes = a.findViewById(R.id.measure_and_size_listview);
        assertEquals(2, sizes.getAdapter().getCount());
        // Each size row is a picture URL: the server base, the picture path, then "!m" and a
        // suffix.
        assertTrue(((String) sizes.getAdapter().getItem(0)).startsWith(js.server.url() + "files/pic-300x200.png!m"));

        a.findViewById(R.id.factory_detail).performClick();
        // settle lets the tab switch finish before the factory name is read.
        JsSide.settle();
        assertEquals("北京晨光服装厂", text(a.findViewById(R.id.factory_name)));
        assertTrue(text(a.findViewById(R.id.factory_info)).contains("法人代表：王建国"));

        pager.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the first page opens the viewer with that picture's full URL in "goodsThumbStr".
        assertEquals(js.server.url() + "files/pic-400x300.png", next.getStringExtra("goodsThumbStr"));
    }

    @Test
    public void severalMainPicturesFillTheCarouselToo() throws Exception {
        // Every female goods item of the first notice gets two comma-separated pictures; this must
        // happen before open(), which loads the data.
        for (JsonElement goods : js.server.state().getAsJsonArray("notices").get(0).getAsJsonObject().getAsJsonArray("female")) {
            goods.getAsJsonObject().addProperty("goodsImg", "files/pic-400x400.png,files/pic-400x300.png");
        }
        GoodsDetailActivity a = open();
        ViewPager pager = a.findViewById(R.id.cchome_vp_advertising);
        JsSide.await(() -> pager.getAdapter() != null);
        assertEquals(2, ((LinearLayout) a.findViewById(R.id.dot_parent)).getChildCount());
        // The adapter reports 10000 pages while the dots still show just the two pictures.
        assertEquals(10000, pager.getAdapter().getCount());
    }
}
