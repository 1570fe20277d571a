package com.wrq.library.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on the "get code" button: disabled and showing "Ns" while it runs, enabled with its
 * text back afterwards.
 */
public class VerifyCodeTimer extends CountDownTimer {

    private final TextView target;
    private CharSequence text;

    public VerifyCodeTimer(long totalSeconds, long intervalSeconds, TextView target) {
        super(totalSeconds * 1000, intervalSeconds * 1000);
        this.target = target;
    }

    /**
     * Starts the countdown. The resource is the button's look afterwards: a string is its text when
     * the countdown ends, a drawable its background from now on.
     */
    public void start(int res) {
        text = target.getText();
        String type = target.getResources().getResourceTypeName(res);
        if ("string".equals(type)) {
            text = target.getResources().getString(res);
        } else if ("drawable".equals(type)) {
            target.setBackgroundResource(res);
        }
        target.setEnabled(false);
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        target.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        target.setText(text);
        target.setEnabled(true);
    }
}
