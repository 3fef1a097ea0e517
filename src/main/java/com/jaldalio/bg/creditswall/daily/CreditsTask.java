/*
 * Holds the values for one credit grant and, when run, passes them to CreditsCache.grantCredit, so
 * the grant can be put off until whatever timer or thread runs it. Every field is final and set
 * once in the constructor.
 */
package com.jaldalio.bg.creditswall.daily;

import android.content.Context;

final class CreditsTask
  implements Runnable
{
  final Integer waitTime;
  final String description;
  final Context context;
  final Integer credits;
  final boolean dailyLimit;
  final Integer actionId;
  final String appName;
  final String packageName;

  /**
   * The first two Integers are the wait and then the credit. Swapping them still compiles.
   */
  CreditsTask(Integer waitTime, Integer credits, Context context, boolean dailyLimit, Integer actionId, String packageName, String appName, String description)
  {
    this.waitTime = waitTime;
    this.credits = credits;
    this.context = context;
    this.dailyLimit = dailyLimit;
    this.actionId = actionId;
    this.packageName = packageName;
    this.appName = appName;
    this.description = description;
  }

  @Override
  public void run()
  {
    // Values go in the order grantCredit takes them, which differs from the constructor's order.
    CreditsCache.grantCredit(this.context, this.dailyLimit, this.credits, this.actionId, this.packageName, this.appName, this.description);
  }
}
