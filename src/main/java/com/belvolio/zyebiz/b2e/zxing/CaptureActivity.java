package com.belvolio.zyebiz.b2e.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belvolio.zyebiz.b2e.R;

/**
 * The scanner screen.
 */
public class CaptureActivity extends AppCompatActivity {
    public static final String KEY_IS_PHOTO = "isPhoto";
    public static final String KEY_REQUEST_CODE = "requestCode";

    public static void start(Activity activity, boolean isPhoto, int requestCode) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra(KEY_IS_PHOTO, isPhoto);
        intent.putExtra(KEY_REQUEST_CODE, requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
    }
}
