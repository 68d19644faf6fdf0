/*
 * Hides the soft keyboard through the system InputMethodManager, either from whichever view holds
 * focus in a FragmentActivity or from a given EditText.
 */
package com.belvolio.zyebiz.b2e.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

public class CloseKeyBoardUtil {


    /**
     * 隐藏键盘
     *
     * @param activityOwner
     */
    public static void hideInputMethod(FragmentActivity activityOwner) {
        if (activityOwner == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activityOwner
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View vTmp = activityOwner.getCurrentFocus();
            // Without a focused view attached to a window there is no token to hide from, so
            // nothing happens.
            if (vTmp != null && vTmp.getWindowToken() != null)
                imm.hideSoftInputFromWindow(activityOwner.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }
    public static void closeKeybord(EditText editText) {
        // Uses the application context from UIUtil rather than the view's own; flag 0 puts no
        // limit on hiding, unlike HIDE_NOT_ALWAYS above.
        InputMethodManager mInputMethodManager = (InputMethodManager) UIUtil.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
