package com.jaldalio.bg.creditswall.view;

/**
 * What CreditsDialog's buttons ask of the one who showed it: onConfirm for the confirm button,
 * onRetry (close for now) for the close button.
 */
public interface DialogCallback {

    void onConfirm();

    void onRetry();
}
