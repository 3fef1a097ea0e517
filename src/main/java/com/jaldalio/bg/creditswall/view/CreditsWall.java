/*
 * Public entry point for the credits feature, reached through a lazily created singleton. Balance
 * and unit calls go to CreditsStorage for the given Context. Init, readiness and opening the wall
 * are handed to the CreditsWallBusinssDirector singleton, so init must run before isReady can
 * become true. The listener, debug flag and visibility are static and shared by every caller.
 */
package com.jaldalio.bg.creditswall.view;

import android.content.Context;
import android.text.TextUtils;

import com.jaldalio.bg.creditswall.daily.CreditsStorage;
import com.jaldalio.bg.creditswall.model.Credits;
import com.jaldalio.bg.view.builder.config.StorageKeys;
import com.jaldalio.bg.view.builder.text.EncodedStrings;

public class CreditsWall
{
  private static CreditsWall instance = null;
  private static CreditsCallBackListener listener = null;
  private static boolean sDebug = false;
  private static int visibility = 0;

  private CreditsWall()
  {
  }

  /**
   * Synchronized so two threads calling it at once still get one instance.
   */
  public static synchronized CreditsWall getInstance()
  {
    if (instance == null)
      instance = new CreditsWall();
    return instance;
  }

  public static boolean isDebug()
  {
    return sDebug;
  }

  public boolean addCredits(Context paramContext, int paramInt)
  {
    boolean bool;
    // A null context returns false. Otherwise the amount is recorded with MANUAL_SOURCE as each of
    // the first three arguments, and true is returned whatever the amount.
    if (paramContext == null)
    {
      bool = false;
    }
    else
    {
      CreditsStorage.getInstance(paramContext).awardCoins(StorageKeys.MANUAL_SOURCE, StorageKeys.MANUAL_SOURCE, StorageKeys.MANUAL_SOURCE, paramInt);
      bool = true;
    }
    return bool;
  }

  public Credits getCredits(Context paramContext)
  {
    Credits localCredits;
    // With no context an empty Credits is returned, its number and unit left at the Credits
    // defaults.
    if (paramContext == null)
    {
      localCredits = new Credits();
      return localCredits;
    }
    localCredits = new Credits();
    localCredits.setNum(CreditsStorage.getInstance(paramContext).getCoins());
    localCredits.setUnit(CreditsStorage.getInstance(paramContext).getPointsName());
    return localCredits;
  }

  public int getCreditsVisibility()
  {
    return visibility;
  }

  public double getExchangeRate(Context paramContext)
  {
    return CreditsStorage.getInstance(paramContext).getExchangeRate();
  }

  public CreditsCallBackListener getListener()
  {
    return listener;
  }

  public String getWallUnit(Context paramContext)
  {
    String str;
    if (paramContext == null)
      str = EncodedStrings.DEFAULT_UNIT;
    else
      str = CreditsStorage.getInstance(paramContext).getPointsName();
    return str;
  }

  public int init(Context paramContext, String paramString)
  {
    return CreditsWallBusinssDirector.getInstance().init(paramContext, paramString);
  }

  public boolean isReady()
  {
    return CreditsWallBusinssDirector.getInstance().isReady();
  }

  public void openCreditsWall()
  {
    CreditsWallBusinssDirector.getInstance().launchWall();
  }

  public void setCreditsVisibility(int paramInt)
  {
    // Stored and returned by getCreditsVisibility; no other method here reads it.
    visibility = paramInt;
  }

  public void setExchangeRate(Context paramContext, double paramDouble)
  {
    CreditsStorage.getInstance(paramContext).setExchangeRate(paramDouble);
  }

  public void setListener(CreditsCallBackListener paramCreditsCallBackListener)
  {
    listener = paramCreditsCallBackListener;
  }

  // The unit name is cut to at most three characters.
  public void setWallUnit(Context paramContext, String paramString)
  {
    // Null or empty names and a null context are ignored. "Credits" is stored as "Cre", and "pt"
    // is stored as is.
    if ((paramContext != null) && (!TextUtils.isEmpty(paramString)))
    {
      if (paramString.length() > 3)
        CreditsStorage.getInstance(paramContext).setPointsName(paramString.substring(0, 3));
      else
        CreditsStorage.getInstance(paramContext).setPointsName(paramString);
    }
  }

  public boolean spendCredits(Context paramContext, int paramInt)
  {
    boolean bool = false;
    if (paramContext != null)
    {
      // Returns true only when CreditsStorage reports the coins were spent; every other path
      // returns false, including the one that shows the dialog.
      if (CreditsStorage.getInstance(paramContext).spendCoins(paramInt))
      {
        bool = true;
      }
      else if (isReady())
      {
        // Not enough credits: offer the wall in a dialog.
        CreditsDialog localCreditsDialog = new CreditsDialog(paramContext);
        DialogActionHandler localDialogActionHandler = new DialogActionHandler(this, paramContext, localCreditsDialog);
        // Type 10011 builds the confirm view; the 0 passed as mostDownload is not used by that
        // view.
        localCreditsDialog.show(10011, 0, localDialogActionHandler);
      }
    }
    return bool;
  }
}
