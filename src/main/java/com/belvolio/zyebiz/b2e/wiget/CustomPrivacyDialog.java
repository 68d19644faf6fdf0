/*
 * A dialog with agree and disagree buttons; each button dismisses the dialog first and then calls
 * its listener, if one was set. The click handlers read the listener fields only when clicked, so
 * listeners may be set any time before the click.
 */
package com.belvolio.zyebiz.b2e.wiget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.belvolio.zyebiz.b2e.R;

/**
 * Asks the user to agree to the privacy policy before the app starts its SDKs.
 */
public class CustomPrivacyDialog extends Dialog {
    private onSubmitClickListener onSubmitClick;
    private onCancelClickListener onCancelClick;

    public CustomPrivacyDialog(Context context, int themeResId) {
        // A themeResId of 0 falls back to R.style.Dialog.
        super(context, themeResId == 0 ? R.style.Dialog : themeResId);
        setContentView(R.layout.dialog_custom_privacy);
        // The back key and touches outside do not close the dialog, so the user can only leave it
        // through one of the two buttons.
        setCancelable(false);
        findViewById(R.id.privacy_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means this dialog is already closing when the
                // listener runs, for example if it shows another dialog or finishes the activity.
                dismiss();
                if (onSubmitClick != null) onSubmitClick.onSubmitClick();
            }
        });
        findViewById(R.id.privacy_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onCancelClick != null) onCancelClick.onCancelClick();
            }
        });
    }

    public void setOnSubmitClick(onSubmitClickListener listener) {
        onSubmitClick = listener;
    }

    public void setOnCancelClick(onCancelClickListener listener) {
        onCancelClick = listener;
    }

    public interface onSubmitClickListener {
        void onSubmitClick();
    }

    public interface onCancelClickListener {
        void onCancelClick();
    }
}
