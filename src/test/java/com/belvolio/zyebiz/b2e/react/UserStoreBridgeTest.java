/*
 * Robolectric tests for how the bridge stores the signed-in user. loginResult writes the login
 * reply into the userInfo preferences and into the static SharedPreference.strUserToken.
 * clearUserInfo empties both, and toLogin also finishes the host activity and restarts
 * MainActivity.
 */
package com.belvolio.zyebiz.b2e.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.activity.MainActivity;
import com.belvolio.zyebiz.b2e.example.JsSide;
import com.belvolio.zyebiz.b2e.wiget.SharedPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserStoreBridgeTest {
    @Rule
    public final JsSide js = new JsSide();

    /**
     * Opens the preferences file that the bridge writes the user fields into.
     */
    private static SharedPreferences userInfo() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    @Test
    public void loginStoresTheUserAndTheSchoolOnlyWhenOneIsBound() {
        // js.loginReply builds a successful login reply. With an empty school id, USER_SCHOOLID
        // stays unset and reads as null. With 88, the school, its place text and the city-school
        // flag 1 are stored.
        js.bridge().loginResult(js.loginReply(""));
        assertEquals("token-1001", userInfo().getString("USER_TOKEN", null));
        assertEquals("13800000001", userInfo().getString("USER_PHONE", null));
        assertEquals("张明", userInfo().getString("USER_REALNAME", null));
        assertEquals("token-1001", SharedPreference.strUserToken);
        assertEquals(null, userInfo().getString("USER_SCHOOLID", null));

        js.bridge().loginResult(js.loginReply("88"));
        assertEquals("88", userInfo().getString("USER_SCHOOLID", null));
        assertEquals("浙江  杭州  西湖", userInfo().getString("USER_PLACE", null));
        assertEquals("1", SharedPreference.getIsCitySchool(js.activity));

        // A reply with msgCode 1 and an empty obj stores nothing, so the earlier token stays.
        js.bridge().loginResult("{\"msgCode\":\"1\",\"obj\":{}}");
        assertEquals("token-1001", userInfo().getString("USER_TOKEN", null));
    }

    @Test
    public void clearUserInfoAndToLoginDropTheUserAndRestartTheHost() {
        js.bridge().loginResult(js.loginReply("88"));
        // Clearing writes empty strings rather than removing the keys, so the reads return "" and
        // not null.
        js.bridge().clearUserInfo();
        assertEquals("", userInfo().getString("USER_TOKEN", null));
        assertEquals("", SharedPreference.strUserToken);

        js.bridge().loginResult(js.loginReply(""));
        // toLogin clears the user as well. It then finishes js.activity, starts MainActivity from
        // the application and leaves MainApplication.mList empty.
        js.bridge().toLogin("");
        assertTrue(js.activity.isFinishing());
        assertEquals("", userInfo().getString("USER_TOKEN", null));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(MainApplication.getInstance().mList.isEmpty());
    }
}
