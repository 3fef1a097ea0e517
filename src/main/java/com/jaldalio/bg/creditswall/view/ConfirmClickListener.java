package com.jaldalio.bg.creditswall.view;

import android.view.View;

/**
 * The confirm view's button: tells the callback, then closes the dialog.
 */
class ConfirmClickListener implements View.OnClickListener {

    final CreditsDialog dialog;

    ConfirmClickListener(CreditsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.callback.onConfirm();
        dialog.dialog.dismiss();
    }
}
