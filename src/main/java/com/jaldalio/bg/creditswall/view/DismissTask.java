package com.jaldalio.bg.creditswall.view;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

/**
 * Runs on CreditsDialog's Timer thread and closes the dialog on the main thread.
 */
class DismissTask extends TimerTask {

    final CreditsDialog dialog;

    DismissTask(CreditsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                dialog.dialog.dismiss();
            }
        });
    }
}
