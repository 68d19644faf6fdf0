/*
 * Robolectric tests for the server address held by the bridge. URLInterface builds request urls
 * from this address, and getServerUrl hands it back to JS under the key severUrl. updateServer
 * replaces the address and, when msgCode is 1, shows the update dialog with the given text.
 */
package com.belvolio.zyebiz.b2e.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.belvolio.zyebiz.b2e.R;
import com.belvolio.zyebiz.b2e.common.URLInterface;
import com.belvolio.zyebiz.b2e.example.JsSide;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ServerUrlBridgeTest {
    @Rule
    public final JsSide js = new JsSide();

    @Test
    public void theAddressJsSetsIsUsedAndReadBack() {
        // At start the address is the test server's url, so the version url is that url plus
        // version/checkVersion.json.
        assertEquals(js.server.url() + "version/checkVersion.json", URLInterface.VERSION_UPDATE);
        JsSide.JsPromise promise = new JsSide.JsPromise();
        js.bridge().getServerUrl(promise);
        assertEquals(js.server.url(), ((ReadableMap) promise.value).getString("severUrl"));
    }

    @Test
    public void updateServerSwitchesAddressAndForcesTheUpdateOnMsgCodeOne() {
        // The reply is nested as body.msgCode and body.obj, and obj carries the new server
        // address, the apk url and the notice text.
        Map<String, Object> obj = new HashMap<>();
        obj.put("serverUrl", "http://127.0.0.1:9/");
        obj.put("url", js.server.url() + "files/app-1.1.apk");
        obj.put("content", "必须更新");
        Map<String, Object> body = new HashMap<>();
        body.put("msgCode", "1");
        body.put("obj", obj);
        Map<String, Object> params = new HashMap<>();
        params.put("body", body);

        js.bridge().updateServer(Arguments.makeNativeMap(params));
        assertEquals("http://127.0.0.1:9/version/checkVersion.json", URLInterface.VERSION_UPDATE);
        JsSide.JsPromise promise = new JsSide.JsPromise();
        js.bridge().getServerUrl(promise);
        assertEquals("http://127.0.0.1:9/", ((ReadableMap) promise.value).getString("severUrl"));

        // msgCode 1 brings up the dialog, and its content view shows the content text from obj.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("必须更新", ((TextView) dialog.findViewById(R.id.dialog_notice_content2)).getText().toString());
    }
}
