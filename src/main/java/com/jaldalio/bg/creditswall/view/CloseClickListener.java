package com.jaldalio.bg.creditswall.view;

import android.view.View;

/**
 * The confirm view's close button: the callback's onRetry closes the dialog (DialogActionHandler
 * schedules the dismiss).
 */
class CloseClickListener implements View.OnClickListener {

    final CreditsDialog dialog;

    CloseClickListener(CreditsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.callback.onRetry();
    }
}
