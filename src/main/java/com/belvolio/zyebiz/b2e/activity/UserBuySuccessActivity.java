/*
 * Shows the payment-success page. It registers itself with MainApplication's activity list, hides
 * the shop control, shows the back arrow and sets the title, then names the payment method from
 * the payWay extra. Both back controls only finish the page.
 */
package com.belvolio.zyebiz.b2e.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.base.BaseActivity;

/**
 * 购买成功页面: says the order is paid, and with what (extra payWay "alipay" or "wxpay").
 */
public class UserBuySuccessActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        MainApplication.getInstance().addActivity(this);
        findViewById(R.id.commodity_shop).setVisibility(View.INVISIBLE);
        ImageView imgTitleBack = (ImageView) findViewById(R.id.img_title_back);
        imgTitleBack.setVisibility(View.VISIBLE);
        imgTitleBack.setOnClickListener(this);
        findViewById(R.id.tv_title_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_main)).setText(getString(R.string.buy_success_title));
        // Any value other than "wxpay", a missing extra (null) included, is shown as Alipay;
        // comparing on the literal keeps a null payWay from throwing.
        String payWay = getIntent().getStringExtra("payWay");
        ((TextView) findViewById(R.id.pay_way_tv)).setText("wxpay".equals(payWay) ? "支付方式：微信支付" : "支付方式：支付宝");
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
