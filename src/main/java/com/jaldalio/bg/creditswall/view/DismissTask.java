package com.jaldalio.bg.creditswall.view;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs on CreditsDialog's Timer thread, closes the dialog on the main thread and cancels the Timer.
 */
class DismissTask extends TimerTask {

    final CreditsDialog dialog;
    final Timer timer;

    DismissTask(CreditsDialog dialog, Timer timer) {
        this.dialog = dialog;
        this.timer = timer;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                dialog.dialog.dismiss();
            }
        });
        timer.cancel();
    }
}
