package com.belvolio.zyebiz.b2e.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: an AppCompat activity in the app's theme.
 */
public class BaseActivity extends AppCompatActivity {
}
