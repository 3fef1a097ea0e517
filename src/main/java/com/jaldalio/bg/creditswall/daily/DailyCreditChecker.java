/*
 * Tracks a per-date install count against a stored limit. Both public checks first call
 * resetDailyIfNeeded, so the stored date is brought up to the current one before the count and the
 * limit are read from CreditsStorage.
 */
package com.jaldalio.bg.creditswall.daily;

import android.content.Context;

import java.util.Calendar;

public class DailyCreditChecker
{
  public static boolean isDailyLimitReached(Context paramContext)
  {
    boolean bool = false;
    if (paramContext != null)
    {
      resetDailyIfNeeded(paramContext);
      int mostDownload = CreditsStorage.getInstance(paramContext).getMostDownload();
      // Reached means at or above the limit: with a limit of 6, counts of 6 and 7 both return
      // true. A null context returns false without touching storage.
      if (CreditsStorage.getInstance(paramContext).getTodayInstall() >= mostDownload)
        bool = true;
    }
    return bool;
  }

  // The day boundary is 07:00:00 local time; on a new boundary the stored date is updated.
  public static void resetDailyIfNeeded(Context paramContext)
  {
    Calendar localCalendar = Calendar.getInstance();
    localCalendar.set(Calendar.HOUR_OF_DAY, 7);
    localCalendar.set(Calendar.MINUTE, 0);
    localCalendar.set(Calendar.SECOND, 0);
    // The value is the current calendar date at 07:00:00 in whole seconds, so it changes when the
    // local date changes; at 03:00 and at 23:30 on the same date it is the same number. The
    // division drops the milliseconds the Calendar keeps from the current time.
    long dayStart = localCalendar.getTimeInMillis() / 1000L;
    if (dayStart != CreditsStorage.getInstance(paramContext).getCurrentDate())
    {
      CreditsStorage.getInstance(paramContext).setCurrentDate(dayStart);
      CreditsStorage.getInstance(paramContext).updateTodayInstall(true);
    }
    localCalendar.clear();
  }

  public static boolean tryConsumeDaily(Context paramContext)
  {
    boolean bool = false;
    if (paramContext != null)
    {
      resetDailyIfNeeded(paramContext);
      int mostDownload = CreditsStorage.getInstance(paramContext).getMostDownload();
      // Only an exact match passes: with a limit of 6, a count of 6 calls
      // updateTodayInstall(false) and returns true, while 5 or 7 returns false.
      if (CreditsStorage.getInstance(paramContext).getTodayInstall() == mostDownload)
      {
        CreditsStorage.getInstance(paramContext).updateTodayInstall(false);
        bool = true;
      }
    }
    return bool;
  }
}
