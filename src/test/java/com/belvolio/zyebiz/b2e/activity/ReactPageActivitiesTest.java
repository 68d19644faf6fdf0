/*
 * Robolectric tests for activities that each host one React page in react_native_all_order_view.
 * Each activity is started with the extras its caller passes, and the test checks the route and
 * initData in the root's app properties. The JsSide rule supplies the backend replacement and the
 * activity used to build intents. Every page must reuse the shared instance manager from
 * CreateReactViewManager, and back on these pages finishes the activity.
 */
package com.belvolio.zyebiz.b2e.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.bean.paycenter.PayCenterBean;
import com.belvolio.zyebiz.b2e.example.JsSide;
import com.belvolio.zyebiz.b2e.react.CreateReactViewManager;
import com.facebook.react.ReactRootView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The screens that host one React page, started with the extras their callers give. */
@RunWith(RobolectricTestRunner.class)
public class ReactPageActivitiesTest {
    @Rule
    public final JsSide js = new JsSide();

    @Before
    public void start() throws Exception {
        // Runs before each test, so every page is built after the bridge has received a login
        // result.
        js.bridge().loginResult(js.loginReply(""));
    }

    /**
     * Checks shared by every page: JS module BelvoLio and the instance manager held by
     * CreateReactViewManager. The generic bound lets the helper take a controller for any of the
     * activity classes.
     */
    private <T extends android.app.Activity> ReactRootView page(ActivityController<T> controller) {
        ReactRootView root = controller.get().findViewById(R.id.react_native_all_order_view);
        assertEquals("BelvoLio", root.getJSModuleName());
        assertSame(CreateReactViewManager.getReactInstanceManager2(), root.getReactInstanceManager());
        return root;
    }

    @Test
    public void allOrdersOpensTheRouteAndStatusItsDistingNames() {
        // The disting extra is mapped rather than passed through. Here a value of 5 must come out
        // as orderPayShippingStatus 1 under the route order.
        Intent intent = new Intent(js.activity, AllOrdersActivity.class).putExtra("disting", "5");
        ActivityController<AllOrdersActivity> controller = Robolectric.buildActivity(AllOrdersActivity.class, intent).setup();
        Bundle props = page(controller).getAppProperties();
        assertEquals("order", props.getString("initRoute"));
        assertEquals("1", props.getBundle("initData").getString("orderPayShippingStatus"));
        assertEquals("token-1001", props.getBundle("initData").getString("token"));

        // Unlike MainActivity, back on this page finishes the activity.
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void payCenterAndSchoolDetailPassTheirData() {
        PayCenterBean bean = new PayCenterBean();
        // An empty PayCenterBean is enough. The test checks only that it reaches initData under
        // orderData as a Serializable of that class, next to type 02.
        ActivityController<PayCenterActivity> pay = Robolectric.buildActivity(PayCenterActivity.class,
                new Intent(js.activity, PayCenterActivity.class).putExtra("payCenterBean", bean)).setup();
        Bundle props = page(pay).getAppProperties();
        assertEquals("toOrder", props.getString("initRoute"));
        assertEquals("02", props.getBundle("initData").getString("type"));
        assertTrue(props.getBundle("initData").getSerializable("orderData") instanceof PayCenterBean);
        // Tears the pay page down before the detail page is built on the same shared instance
        // manager.
        pay.pause().stop().destroy();

        ActivityController<SchoolDetailActivity> detail = Robolectric.buildActivity(SchoolDetailActivity.class,
                new Intent(js.activity, SchoolDetailActivity.class).putExtra("goodsId", "G77")).setup();
        props = page(detail).getAppProperties();
        assertEquals("retailDetail", props.getString("initRoute"));
        assertEquals("G77", props.getBundle("initData").getString("goodsId"));
        detail.get().onBackPressed();
        assertTrue(detail.get().isFinishing());
    }
}
