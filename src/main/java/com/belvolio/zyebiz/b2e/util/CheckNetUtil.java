package com.belvolio.zyebiz.b2e.util;

import com.belvolio.zyebiz.b2e.MainApplication;
import com.belvolio.zyebiz.b2e.wiget.NetManager;

/**
 * Network check for code without a Context at hand.
 */
public class CheckNetUtil {

    public static boolean isHaveNetWork() {
        return NetManager.isHaveNetWork(MainApplication.getContext());
    }
}
