package com.belvolio.zyebiz.b2e.wiget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时按钮: while counting down the button shows the seconds left ("59s") and cannot be
 * clicked; at the end it shows defaultText, is clickable again and tells the finish listener.
 */
public class CountDownButtonHelper {
    private final TextView button;
    private final String defaultText;
    private final CountDownTimer timer;
    private OnFinishListener listener;

    public CountDownButtonHelper(final TextView button, String defaultText, int maxSec, int intervalSec) {
        this.button = button;
        this.defaultText = defaultText;
        timer = new CountDownTimer(maxSec * 1000L, intervalSec * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(CountDownButtonHelper.this.defaultText);
                if (listener != null) {
                    listener.finish();
                }
            }
        };
    }

    public void start() {
        button.setEnabled(false);
        timer.start();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public interface OnFinishListener {
        void finish();
    }
}
