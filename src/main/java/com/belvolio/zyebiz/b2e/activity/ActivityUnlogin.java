/*
 * Shows a fixed menu screen whose six listened rows all do the same thing: open MainActivity and
 * close this screen. onCreate builds the views, sets the title, registers with the default
 * EventBus and then builds the no-network popup, which onEventMainThread shows under the title bar
 * or dismisses as NetEvent messages arrive. Page timing goes to Umeng analytics in onResume and
 * onPause. onDestroy dismisses the popup and unregisters from the bus.
 */
package com.belvolio.zyebiz.b2e.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.base.BaseActivity;
import com.belvolio.zyebiz.b2e.event.NetEvent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class ActivityUnlogin extends BaseActivity implements View.OnClickListener{

    private RelativeLayout unloginRl;
    private TextView setTv;
    private RelativeLayout myOrder;
    private RelativeLayout addressRl;
    private RelativeLayout adviceRl;
    private RelativeLayout phoneRl;
    private RelativeLayout aboutRl;
    private TextView title;
    private RelativeLayout titleRl;
    private PopupWindow pop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlogin);
        MainApplication.getInstance().addActivity(this);
        initView();
        initDate();
        EventBus.getDefault().register(this);
        initPopupWindow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name passed here must match the one passed to onPageEnd in onPause so the
        // analytics library can pair the start and end of this page.
        MobclickAgent.onPageStart("未登录");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("未登录");
        MobclickAgent.onPause(this);
    }

    /**
     * Looks up views from activity_unlogin and routes six rows to this activity's onClick. The
     * settings text is made INVISIBLE rather than GONE, so it still keeps its space in the title
     * layout.
     */
    private void initView() {
        title = (TextView) findViewById(R.id.title_main);
        unloginRl = (RelativeLayout) findViewById(R.id.unlogin_rl);
        myOrder = (RelativeLayout) findViewById(R.id.my_garden_rel_my_order);
        addressRl = (RelativeLayout) findViewById(R.id.rel_my_garden_shouhuo_address);
        adviceRl = (RelativeLayout) findViewById(R.id.rel_my_garden_advice);
        phoneRl = (RelativeLayout) findViewById(R.id.rel_my_garden_phone);
        aboutRl = (RelativeLayout) findViewById(R.id.rel_about_zhiyuan);
        setTv = (TextView) findViewById(R.id.my_garden_setting);
        titleRl = (RelativeLayout) findViewById(R.id.title);
        unloginRl.setOnClickListener(this);
        setTv.setVisibility(View.INVISIBLE);
        myOrder.setOnClickListener(this);
        addressRl.setOnClickListener(this);
        adviceRl.setOnClickListener(this);
        phoneRl.setOnClickListener(this);
        aboutRl.setOnClickListener(this);
    }

    private void initPopupWindow() {
        View view = getLayoutInflater().inflate(R.layout.view_no_net2,null);
        // Built once and reused by every NetEvent. It is as wide as FILL_PARENT allows (the older
        // name for MATCH_PARENT), and its height wraps the inflated no-network layout.
        pop= new PopupWindow(view, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        pop.setOutsideTouchable(true);
    }

    private void initDate() {
        title.setText("未登录");
    }

    @Override
    public void onClick(View v) {
        // All six listened ids share one branch. It starts MainActivity and then finishes this
        // screen, so Back from MainActivity does not come back here. Any other id matches no case
        // and does nothing.
        int vId = v.getId();
        switch (vId){
            case R.id.unlogin_rl:
            case R.id.my_garden_rel_my_order:
            case R.id.rel_my_garden_shouhuo_address:
            case R.id.rel_my_garden_advice:
            case R.id.rel_my_garden_phone:
            case R.id.rel_about_zhiyuan:
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(),MainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * 网络状态监听
     * @param event
     */
    public void onEventMainThread(NetEvent event) {
        // true from getMsg means the network is up and the popup is hidden. false anchors it just
        // below titleRl. Calling dismiss on a popup that is not showing has no effect, so repeated
        // events are harmless.
        boolean netFlag = event.getMsg();
        if (netFlag) {
            pop.dismiss();
        } else {
            pop.showAsDropDown(titleRl);
        }
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before the activity goes away so its window does not outlive the
        // screen. Unregistering pairs with the register call in onCreate so the bus stops
        // delivering to a destroyed activity.
        pop.dismiss();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
