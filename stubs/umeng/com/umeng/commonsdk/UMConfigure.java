// Plain stand-in for Umeng's UMConfigure (an analytics service whose obfuscated classes do not load
// under Robolectric): it keeps whether the app granted the privacy policy and started the SDK.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean policyGranted;
    private static boolean initialized;

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }

    /** Starts only after the policy was granted, as the real SDK requires. */
    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = policyGranted;
    }

    public static boolean getInitStatus() {
        return initialized;
    }
}
