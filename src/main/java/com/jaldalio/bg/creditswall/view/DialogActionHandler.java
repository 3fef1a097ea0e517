/*
 * Links CreditsDialog buttons to actions for CreditsWall.spendCredits. Confirming starts the CLA
 * activity from the stored context, and retrying asks the dialog to dismiss at once through its
 * Timer.
 */
package com.jaldalio.bg.creditswall.view;

import android.content.Context;
import android.content.Intent;

import com.jaldalio.bg.creditswall.CLA;

class DialogActionHandler
  implements DialogCallback
{
  final Context context;
  final CreditsDialog dialog;
  final CreditsWall wall;

  DialogActionHandler(CreditsWall paramCreditsWall, Context paramContext, CreditsDialog paramCreditsDialog)
  {
    this.wall = paramCreditsWall;
    this.context = paramContext;
    this.dialog = paramCreditsDialog;
  }

  @Override
  public void onConfirm()
  {
    // No new-task flag is set here, unlike the director's launch intent, and the dialog is not
    // dismissed.
    this.context.startActivity(new Intent(this.context, CLA.class));
  }

  @Override
  public void onRetry()
  {
    this.dialog.scheduleDismiss(0L);
  }
}
