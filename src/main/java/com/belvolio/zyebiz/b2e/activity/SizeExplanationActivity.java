/*
 * Shows a static page about body measurement methods. On creation it adds itself to the
 * application's registration activity list. It reports page start and end to Umeng analytics
 * around resume and pause, and closes when the title back text is tapped.
 */
package com.belvolio.zyebiz.b2e.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.base.BaseRegistActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * @Description
 * 身体数据测量方法
 */

public class SizeExplanationActivity extends BaseRegistActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_size_explanation);
        MainApplication.getInstance().addRegistActivity(this);//添加Activity
        initView();
    }

    //友盟页面统计
    @Override
    protected void onResume() {
        super.onResume();
        // The page name passed to onPageStart must match the one passed to onPageEnd in onPause so
        // the analytics library pairs the two calls.
        MobclickAgent.onPageStart("身体数据测量方法");
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("身体数据测量方法");
        MobclickAgent.onPause(this);
    }

    private void initView() {
        TextView titleBackTv = (TextView) findViewById(R.id.tv_title_back);
        TextView titleTv = (TextView) findViewById(R.id.title_main);
        titleTv.setText("身体数据测量方法");
        titleBackTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Only the back text is given this listener, so no other id reaches this switch.
            case R.id.tv_title_back:
                finish();
                break;
        }
    }
}
