package com.jaldalio.bg.creditswall.daily;

import android.content.Context;

/**
 * Runnable that applies one credit grant through CreditsCache.grantCredit, using the values
 * captured at construction.
 */
final class CreditsTask
  implements Runnable
{
  final Integer adId;
  final String action;
  final Context context;
  final Integer credits;
  final boolean isIncremental;
  final Integer maxDailyCredits;
  final String offerAppName;
  final String offerPackage;

  /**
   * The first two Integers are adId and then credits. Swapping them still compiles.
   */
  CreditsTask(Integer paramInteger1, Integer paramInteger2, Context paramContext, boolean paramBoolean, Integer paramInteger3, String paramString1, String paramString2, String paramString3)
  {
    this.adId = paramInteger1;
    this.credits = paramInteger2;
    this.context = paramContext;
    this.isIncremental = paramBoolean;
    this.maxDailyCredits = paramInteger3;
    this.offerPackage = paramString1;
    this.offerAppName = paramString2;
    this.action = paramString3;
  }

  @Override
  public void run()
  {
    CreditsCache.grantCredit(this.context, this.isIncremental, this.credits, this.maxDailyCredits, this.offerPackage, this.offerAppName, this.action);
  }
}
