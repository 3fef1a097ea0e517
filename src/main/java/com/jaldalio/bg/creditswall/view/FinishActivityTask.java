/*
 * Runnable that finishes the given PTA when run; PTA uses it for its delayed close.
 */
package com.jaldalio.bg.creditswall.view;

class FinishActivityTask
  implements Runnable
{
  final PTA activity;

  FinishActivityTask(PTA paramPTA)
  {
    this.activity = paramPTA;
  }

  @Override
  public void run()
  {
    this.activity.finish();
  }
}
