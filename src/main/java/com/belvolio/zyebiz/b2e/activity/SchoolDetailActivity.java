/*
 * Displays the "retailDetail" route of the React Native app for the goodsId in the launching
 * intent. It uses the same layout and the shared ReactInstanceManager from CreateReactViewManager
 * as the order screen. Lifecycle and back presses are forwarded to that manager, and NetEvent
 * posts show or dismiss a no-network popup under the title view.
 */
package com.belvolio.zyebiz.b2e.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.belvolio.zyebiz.b2e.wiget.SharedPreference;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * Hosts the React Native app "BelvoLio" at route "retailDetail" for a single goodsId taken from the
 * intent.
 */
public class SchoolDetailActivity extends BaseActivity implements DefaultHardwareBackBtnHandler {

    private ReactRootView reactRootView;
    private ReactInstanceManager mReactInstanceManager;
    private PopupWindow pop;
    private TextView titleRl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        MainApplication.getInstance().addActivity(this);
        titleRl = (TextView) findViewById(R.id.title_rl);
        EventBus.getDefault().register(this);
        initReactView();
        initPopupWindow();
    }

    private void initPopupWindow() {
        View view = getLayoutInflater().inflate(R.layout.view_no_net2, null);
        pop = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setOutsideTouchable(true);
    }

    private void initReactView() {
        reactRootView = (ReactRootView) findViewById(R.id.react_native_all_order_view);
        // Shared static instance. onDestroy only clears this reference.
        mReactInstanceManager = CreateReactViewManager.mReactInstanceManager;
        Bundle bundle = new Bundle();
        Bundle bundleInit = new Bundle();
        getIntent().getStringExtra("disting");
        bundleInit.putString("initRoute", "retailDetail");
        // getStringExtra returns null when the extra is absent, and the value goes into initData
        // unchanged.
        String goodsId = getIntent().getStringExtra("goodsId");
        bundle.putString("userId", SharedPreference.strUserId);
        bundle.putString("token", SharedPreference.strUserToken);
        bundle.putString("type", "02");
        bundle.putString("goodsId", goodsId);
        // The props bundle is nested under "initData" next to "initRoute" in the outer bundle.
        bundleInit.putBundle("initData", bundle);
        reactRootView.startReactApplication(mReactInstanceManager, "BelvoLio", bundleInit);
    }


    @Override
    public void invokeDefaultOnBackPressed() {
        // Platform back, reached when React Native does not consume the press.
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (mReactInstanceManager != null) {
            // Registers this activity as the back handler that React Native falls back to.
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

    public void onEventMainThread(NetEvent event) {
        boolean netFlag = event.getMsg();
        if (netFlag) {
            pop.dismiss();
        } else {
            pop.showAsDropDown(titleRl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        pop.dismiss();
        // Detaches the root view from the shared React instance before the references are cleared.
        reactRootView.unmountReactApplication();
        if (reactRootView != null) {
            reactRootView = null;
        }
        if (mReactInstanceManager != null) {
            mReactInstanceManager = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (mReactInstanceManager != null) {
            // The press goes to React first and comes back through invokeDefaultOnBackPressed if
            // it is unhandled.
            mReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
