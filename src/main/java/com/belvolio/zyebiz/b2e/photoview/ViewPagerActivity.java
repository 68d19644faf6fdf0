/*
 * Splits the comma-separated goodsThumbStr extra into URLs and builds a pager with one FIT_CENTER
 * ImageView per URL, each loaded by Universal Image Loader. The pager creates a page when it asks
 * for one and removes it when it drops it, so only nearby pages hold views.
 */
package com.belvolio.zyebiz.b2e.photoview;

import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.base.BaseActivity;
import com.belvolio.zyebiz.b2e.util.ImageLoaderConfigUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 商品大图浏览: the pictures of extra goodsThumbStr (comma-separated URLs), one a page.
 */
public class ViewPagerActivity extends BaseActivity {

    private ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        // init runs on every screen creation, but ImageLoader keeps its first configuration, so
        // later calls do not replace it.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // Each comma separates a page: "a.jpg,b.jpg" gives two pages, "a.jpg," gives one because
        // split drops trailing empty parts, and "" gives one page with an empty URL.
        final String[] picArray = getIntent().getStringExtra("goodsThumbStr").split(",");
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return picArray.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // A page is identified by its ImageView itself, the same object that
                // instantiateItem returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(ViewPagerActivity.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageLoader.displayImage(picArray[position], iv, ImageLoaderConfigUtil.getImageLoaderConfig());
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
