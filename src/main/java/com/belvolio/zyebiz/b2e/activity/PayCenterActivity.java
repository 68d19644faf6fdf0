/*
 * Displays the order route of the React Native app in a ReactRootView, driven by the shared
 * ReactInstanceManager from CreateReactViewManager. onCreate starts the React application before
 * onResume and onPause forward the host lifecycle to the manager. Back presses go to the React
 * instance first. NetEvent posts show or dismiss a no-network popup under the title view.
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

import java.io.Serializable;

/**
 * Hosts the React Native app "BelvoLio" at route "toOrder". It passes the user's token, id and the
 * order bean from the intent.
 */
public class PayCenterActivity extends BaseActivity implements DefaultHardwareBackBtnHandler {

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
        // Static shared instance. This activity only keeps a reference, and onDestroy drops the
        // reference without destroying the manager.
        mReactInstanceManager = CreateReactViewManager.mReactInstanceManager;
        Serializable payCenterBean = getIntent().getSerializableExtra("payCenterBean");
        System.out.println("payCenterBean是：" + payCenterBean.toString());
        Bundle bundle = new Bundle();
        bundle.putString("token", SharedPreference.strUserToken);
        bundle.putString("userId", SharedPreference.strUserId);
        // Nested under "initData", while "initRoute" sits in the outer bundle passed to
        // startReactApplication.
        bundle.putSerializable("orderData", payCenterBean);
        bundle.putString("type", "02");
        Bundle bundleInit = new Bundle();
        bundleInit.putBundle("initData", bundle);
        bundleInit.putString("initRoute", "toOrder");
        reactRootView.startReactApplication(mReactInstanceManager, "BelvoLio", bundleInit);
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Calls the platform back directly. Calling this class's onBackPressed would hand the
        // press to React again.
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (mReactInstanceManager != null) {
            // Passing this as the back handler lets React Native call invokeDefaultOnBackPressed
            // when JavaScript does not handle a back press.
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
        if (reactRootView != null) {
            // Unmounting detaches the root view from the shared instance before the reference is
            // cleared.
            reactRootView.unmountReactApplication();
            reactRootView = null;
        }
        if (mReactInstanceManager != null) {
            mReactInstanceManager = null;
        }
        EventBus.getDefault().unregister(this);
        // The popup is dismissed only if it was created and is currently showing.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        if (mReactInstanceManager != null) {
            // React gets the press first and returns it through invokeDefaultOnBackPressed when it
            // is not consumed.
            mReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
