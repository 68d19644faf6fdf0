/*
 * Base activity that takes over the back key. When more than 2000 ms have passed since exitTime it
 * finishes only this activity; otherwise it asks MainApplication to exit. On destroy it calls
 * removeRegistActivity on MainApplication.
 */
package com.belvolio.zyebiz.b2e.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belvolio.zyebiz.b2e.MainApplication;

import java.util.HashMap;
import java.util.Map;

public class BaseRegistActivity extends FragmentActivity {
    private long exitTime = 0;
    private PopupWindow pop;
    private TextView noNetPopTv;
    private Map<Integer, Integer> activityMap = new HashMap<Integer, Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            // A gap over 2000 ms closes this screen only, while a gap within 2000 ms takes the
            // application-wide exit path.
            if ((System.currentTimeMillis() - exitTime) > 2000) {

                finish();

            } else {

                MainApplication.getInstance().exit();

            }
            // Returning true consumes the back key, so the default handling does not also finish
            // the activity.
            return true;
        }
        // Keys other than back, and back key events that are not ACTION_DOWN, go on to
        // FragmentActivity.
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the activity is already torn down when MainApplication is
        // told to remove it.
        MainApplication.getInstance().removeRegistActivity(this);
    }


}
