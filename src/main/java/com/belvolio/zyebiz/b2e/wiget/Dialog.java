package com.belvolio.zyebiz.b2e.wiget;

import android.content.Context;

/**
 * A plain dialog in the given theme.
 */
public class Dialog extends android.app.Dialog {

    public Dialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
