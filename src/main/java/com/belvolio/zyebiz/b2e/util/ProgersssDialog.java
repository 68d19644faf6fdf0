package com.belvolio.zyebiz.b2e.util;

import android.app.Dialog;
import android.content.Context;

import com.belvolio.zyebiz.b2e.R;

/**
 * A small waiting dialog shown while a request runs.
 */
public class ProgersssDialog extends Dialog {

    public ProgersssDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_progress);
        setCanceledOnTouchOutside(false);
    }
}
