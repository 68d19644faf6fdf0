/*
 * Starts a React Native app inside activity_my_order using the ReactInstanceManager held
 * statically by CreateReactViewManager. The initial route and a nested initData bundle are chosen
 * from the "disting" intent extra. The manager receives host resume, pause and back-press calls
 * from this activity. Back presses the React side does not handle come back through
 * invokeDefaultOnBackPressed. A no-network popup follows NetEvent messages from the default
 * EventBus. onDestroy unregisters, dismisses the popup and unmounts the React app from its root
 * view.
 */
package com.belvolio.zyebiz.b2e.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.base.BaseActivity;
import com.belvolio.zyebiz.b2e.event.NetEvent;
import com.belvolio.zyebiz.b2e.react.CreateReactViewManager;
import com.belvolio.zyebiz.b2e.util.OrderIdSpUtil;
import com.belvolio.zyebiz.b2e.wiget.SharedPreference;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * Hosts the React Native app "BelvoLio". The "disting" extra chooses the initial route and the data
 * handed to it.
 */
public class AllOrdersActivity extends BaseActivity implements DefaultHardwareBackBtnHandler {

    private ReactInstanceManager mReactInstanceManager;
    private ReactRootView reactRootView;
    private PopupWindow pop;
    private TextView titleRl;
    /**
     * Set in onCreate to the raw disting extra, which is null when the extra is missing. It
     * replaces the empty-string default.
     */
    private String umParam = "";

    public String getUmParam() {
        return umParam;
    }

    public void setUmParam(String umParam) {
        this.umParam = umParam;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);

        // This TextView is the anchor the no-network popup drops below in onEventMainThread.
        titleRl = (TextView) findViewById(R.id.title_rl);
        EventBus.getDefault().register(this);
        MainApplication.getInstance().addActivity(this);
        reactRootView = (ReactRootView) findViewById(R.id.react_native_all_order_view);
        // The manager is not created here; this activity borrows the shared static instance.
        // Because of that, onDestroy only clears this activity's reference rather than tearing the
        // manager down.
        mReactInstanceManager = CreateReactViewManager.mReactInstanceManager;

        // bundle collects the page data and is nested as initData inside bundleInit. bundleInit
        // also carries initRoute, and together they are the initial properties handed to the React
        // app.
        Bundle bundle = new Bundle();
        Bundle bundleInit = new Bundle();
        // Route "order" is chosen by six codes, each with its own orderPayShippingStatus:
        // "2"→"-1", "0"→"0", "4"→"4", "5"→"1", "15"→"3", "16"→"2". Code "3" also sends status "3"
        // but opens "afterSale". A null or unlisted disting matches no branch, so initRoute is
        // never set and initData stays an empty bundle.
        String disting = getIntent().getStringExtra("disting");
        setUmParam(disting);

        // equals is called on the literal, so a null disting simply fails every comparison instead
        // of throwing.
        if ("2".equals(disting)) {
            bundleInit.putString("initRoute", "order");
            bundle.putString("orderPayShippingStatus", "-1");
            bundle.putString("userId", SharedPreference.strUserId);
            bundle.putString("token", SharedPreference.strUserToken);

        } else if ("1".equals(disting)) {
            // This feedback route receives only the token, with no userId.
            bundleInit.putString("initRoute", "orderFeedback");
            bundle.putString("token", SharedPreference.strUserToken);
        } else if ("0".equals(disting)) {
            bundleInit.putString("initRoute", "order");
            bundle.putString("orderPayShippingStatus", "0");
            bundle.putString("userId", SharedPreference.strUserId);
            bundle.putString("token", SharedPreference.strUserToken);
        } else if ("4".equals(disting)) {
            bundleInit.putString("initRoute", "order");
            bundle.putString("orderPayShippingStatus", "4");
            bundle.putString("userId", SharedPreference.strUserId);
            bundle.putString("token", SharedPreference.strUserToken);
        } else if ("5".equals(disting)) {
            bundleInit.putString("initRoute", "order");
            bundle.putString("orderPayShippingStatus", "1");
            bundle.putString("userId", SharedPreference.strUserId);
            bundle.putString("token", SharedPreference.strUserToken);
        } else if ("3".equals(disting)) {
            bundleInit.putString("initRoute", "afterSale");
            bundle.putString("orderPayShippingStatus", "3");
            bundle.putString("userId", SharedPreference.strUserId);
            bundle.putString("token", SharedPreference.strUserToken);
        } else if ("10".equals(disting)) {
            bundleInit.putString("initRoute", "addFeedBack");
            // The order id comes from OrderIdSpUtil's stored feedback order, not from the intent.
            bundle.putString("orderId", OrderIdSpUtil.getFeedBackOrder());
            bundle.putString("token", SharedPreference.strUserToken);
            bundle.putString("userId", SharedPreference.strUserId);

        } else if ("11".equals(disting)) {
            // noticeId is taken straight from the intent and is null if the caller did not supply
            // it. The type sent with it is fixed at "02".
            String noticeId = getIntent().getStringExtra("noticeId");
            String type = "02";
            bundleInit.putString("initRoute", "feedBackTwo");
            bundle.putString("noticeId", noticeId);
            bundle.putString("token", SharedPreference.strUserToken);
            bundle.putString("type", type);
        } else if ("12".equals(disting)) {
            // Codes "12", "13" and "14" send the same four keys and differ only in initRoute.
            // goodsId is read from the intent in each case.
            bundleInit.putString("initRoute", "cartRetailDetail");
            String goodsId = getIntent().getStringExtra("goodsId");
            bundle.putString("userId", SharedPreference.strUserId);
            bundle.putString("token", SharedPreference.strUserToken);
            bundle.putString("type", "02");
            bundle.putString("goodsId", goodsId);
        } else if ("13".equals(disting)) {
            bundleInit.putString("initRoute", "orderRetailDetail");
            String goodsId = getIntent().getStringExtra("goodsId");
            bundle.putString("userId", SharedPreference.strUserId);
            bundle.putString("token", SharedPreference.strUserToken);
            bundle.putString("type", "02");
            bundle.putString("goodsId", goodsId);
        } else if ("14".equals(disting)) {
            bundleInit.putString("initRoute", "retailDetail");
            String goodsId = getIntent().getStringExtra("goodsId");
            bundle.putString("userId", SharedPreference.strUserId);
            bundle.putString("token", SharedPreference.strUserToken);
            bundle.putString("type", "02");
            bundle.putString("goodsId", goodsId);
        } else if ("15".equals(disting)) {
            bundleInit.putString("initRoute", "order");
            bundle.putString("orderPayShippingStatus", "3");
            bundle.putString("userId", SharedPreference.strUserId);
            bundle.putString("token", SharedPreference.strUserToken);
        } else if ("16".equals(disting)) {
            bundleInit.putString("initRoute", "order");
            bundle.putString("orderPayShippingStatus", "2");
            bundle.putString("userId", SharedPreference.strUserId);
            bundle.putString("token", SharedPreference.strUserToken);
        }
        // Attached after the branch chain, so initData is present for every disting, even when it
        // is empty.
        bundleInit.putBundle("initData", bundle);
        if (reactRootView == null) {
            ReactRootView rootView = (ReactRootView) findViewById(R.id.react_native_all_order_view);
            rootView.startReactApplication(mReactInstanceManager, "BelvoLio", bundleInit);
        } else {
            // Both paths start the same app name, "BelvoLio", with bundleInit. The other path only
            // looks up the same view id a second time.
            reactRootView.startReactApplication(mReactInstanceManager, "BelvoLio", bundleInit);
        }
        initPopupWindow();
    }

    private void initPopupWindow() {
        View view = getLayoutInflater().inflate(R.layout.view_no_net2, null);
        pop = new PopupWindow(view, ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        pop.setOutsideTouchable(true);
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React Native calls this when JavaScript does not consume a back press. It goes straight
        // to Activity's default handling, which finishes the screen. Calling this class's
        // onBackPressed here instead would hand the press back to the manager again.
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (mReactInstanceManager != null) {
            // Passing this as the back-button handler is what lets the manager call
            // invokeDefaultOnBackPressed. The null check matters because onDestroy clears the
            // field.
            mReactInstanceManager.onHostResume(this, this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostPause();
        }
    }

    /**
     * 网络状态监听
     *
     * @param event
     */
    public void onEventMainThread(NetEvent event) {
        // true means the network is back and the popup is hidden. false shows it under the title
        // text view.
        boolean netFlag = event.getMsg();
        if (netFlag) {
            pop.dismiss();
        } else {
            pop.showAsDropDown(titleRl);
        }
    }

    @Override
    public void onBackPressed() {
        if (mReactInstanceManager != null) {
            // Back goes to React first so JavaScript screens can handle it. Default Activity
            // handling is used only when there is no manager.
            mReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        pop.dismiss();
        // Detaches the React app from this root view. The shared manager is left running; only the
        // references below are cleared.
        reactRootView.unmountReactApplication();
        if (reactRootView != null) {
            reactRootView = null;
        }
        if (mReactInstanceManager != null) {
            mReactInstanceManager = null;
        }

    }
}
