/*
 * Counts a label down for 60 seconds: play() remembers the label and its current text, start()
 * runs the countdown, and stop() cancels one in progress. play() must come before start(), since
 * the timer callbacks use the stored label and text.
 */
package com.milatec.childrenmallshop.config;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts 60 seconds down on the get-code label, then gives the label its text back and enables it.
 */
public class AppCountdown {

    private TextView label;
    private CharSequence text;
    private CountDownTimer timer;

    public void play(TextView label) {
        this.label = label;
        text = label.getText();
    }

    public void start() {
        stop();
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 59,001 ms left shows 60, and 59,000 ms shows 59.
                label.setText((millisUntilFinished + 999) / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                label.setText(text);
                label.setEnabled(true);
            }
        }.start();
    }

    public void stop() {
        if (timer != null)
            timer.cancel();
    }
}
