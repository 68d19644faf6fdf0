/*
 * Sets the Alipay SDK environment from a payment id: the two mybank ids may switch to the sandbox,
 * the two plain alipay ids force the online environment, and any other id leaves the environment
 * unchanged.
 */
package com.belvolio.zyebiz.b2e.pay;

import com.alipay.sdk.app.EnvUtils;
import com.belvolio.zyebiz.b2e.common.Constants;
import com.belvolio.zyebiz.b2e.util.L;

public  class AlipayBox {


    public static void setAliPayBox(String payId) {
        try {
            if ("alipay_mybank".equals(payId) || "alipay_mybank2.0".equals(payId)  ) {
                String versionName = Constants.getVersionName();
                if (versionName!=null && versionName.contains(".")) {
                    String[] split = versionName.split("\\.");
                    if (split.length>1) {
                        String substring = split[0];
                        //测试环境才开启沙箱环境
                        if (Constants.SERVER_URL.contains("test") && Integer.parseInt(substring)>=100) {
                            EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
                        }
                    }
                }
            } else if ("alipay2.0".equals(payId) || "alipay".equals(payId) ){
                EnvUtils.setEnv(EnvUtils.EnvEnum.ONLINE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            L.i("设置沙箱环境异常");
        }

    }
}
