/*
 * Checks that WXEntryActivity, started with the intent the WeChat SDK builds for a successful pay
 * response, handles it and finishes during create().
 */
package com.belvolio.zyebiz.b2e.wxapi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /** WeChat answers a payment by starting this screen with the SDK's message intent. */
    @Test
    public void payAnswerFromWeChatIsHandledAndTheScreenCloses() {
        // A successful pay response, written into a bundle the way the SDK carries it between
        // apps.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        resp.prepayId = "wx-prepay-1";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.belvolio.zyebiz.b2e";
        args.targetClassName = "com.belvolio.zyebiz.b2e.wxapi.WXEntryActivity";
        args.bundle = bundle;
        // Robolectric records the started activity instead of launching it, so the intent the SDK
        // built is taken back from the application's shadow.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The token extra is added to that intent before the activity is built with it.
        answer.putExtra("wx_token_key", "com.tencent.mm.openapi.token");

        // Only create() runs, so finishing must happen while the response is handled there.
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, answer).create().get();
        assertTrue(activity.isFinishing());
    }
}
