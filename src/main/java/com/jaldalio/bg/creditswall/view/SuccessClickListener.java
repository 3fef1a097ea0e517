/*
 * Keeps the CreditsDialog it was made for and, on click, dismisses that dialog directly, without
 * calling its callback.
 */
package com.jaldalio.bg.creditswall.view;

import android.view.View;

/**
 * The success view's button: closes the dialog.
 */
class SuccessClickListener implements View.OnClickListener {

    final CreditsDialog dialog;

    SuccessClickListener(CreditsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
