/*
 * Specialises the shared BusinessDirector for the credits wall and registers itself as director
 * type 4, so getInstance returns one shared object. init prepares billing and the launch intent
 * and marks the director ready. The request methods build RootNodes and send them under
 * StorageKeys keys. Results come back through onResponse, where an answered action schedules a
 * credit through CreditsCache. Install notices from the base class save the ad, mark the package
 * installed and open PTA with the daily-limit state, and onSetting stores the server's per-day
 * limit.
 */
package com.jaldalio.bg.creditswall.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.jaldalio.bg.creditswall.CLA;
import com.jaldalio.bg.creditswall.daily.CreditsCache;
import com.jaldalio.bg.creditswall.daily.CreditsStorage;
import com.jaldalio.bg.creditswall.daily.DailyCreditChecker;
import com.jaldalio.bg.creditswall.data.CreditsAdRepository;
import com.jaldalio.bg.view.builder.AdSearchParams;
import com.jaldalio.bg.view.builder.config.StorageKeys;
import com.jaldalio.bg.view.builder.director.BusinessDirector;
import com.jaldalio.bg.view.builder.model.ad.bean.Action;
import com.jaldalio.bg.view.builder.model.ad.bean.AdInfo;
import com.jaldalio.bg.view.builder.model.ad.bean.CreditsWallAdInfo;
import com.jaldalio.bg.view.builder.model.ad.node.ActionNode;
import com.jaldalio.bg.view.builder.model.ad.node.RootNode;
import com.jaldalio.bg.view.builder.model.ad.node.SettingNode;
import com.jaldalio.bg.view.builder.net.NodeDispatcher;
import com.jaldalio.bg.view.builder.net.callback.NodeHandle;
import com.jaldalio.bg.view.builder.net.callback.NodeListener;
import com.jaldalio.bg.view.builder.text.EncodedStrings;
import com.google.gson.reflect.TypeToken;
import com.srapp.assist.BillingContext;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CreditsWallBusinssDirector extends BusinessDirector<CreditsWallAdInfo>
{
  /**
   * Built in init; launchWall uses it only once isReady is true, which init sets at the same time.
   */
  private Intent launchIntent;

  private CreditsWallBusinssDirector()
  {
  }

  public static CreditsWallBusinssDirector getInstance()
  {
    // Looks up type 4 in the base-class registry, creating and registering the director on the
    // first call.
    CreditsWallBusinssDirector localCreditsWallBusinssDirector = (CreditsWallBusinssDirector)getDirector(4);
    if (localCreditsWallBusinssDirector == null)
    {
      localCreditsWallBusinssDirector = new CreditsWallBusinssDirector();
      putDirector(4, localCreditsWallBusinssDirector);
    }
    return localCreditsWallBusinssDirector;
  }

  @Override
  public void onResponse(NodeHandle handle, int type, RootNode<?> request, RootNode<?> response)
  {
    // The base handling runs first; the credit logic below reacts only to type 7 requests whose
    // action list is non-empty.
    super.onResponse(handle, type, request, response);
    if ((type == 7) && (request != null) && (request.getActionNode().getActions() != null) && (request.getActionNode().getActions().size() != 0))
    {
      // Only the first action is used. Its ad id must be non-null because it is unboxed, and the
      // ad is marked registered before the outcome is known.
      Action localAction = request.getActionNode().getActions().get(0);
      if (localAction != null)
      {
        CreditsStorage.getInstance(getContext()).setRegistered(localAction.getAdId().intValue());
        // A failure needs all three: a handle, a code other than 200 and success false. A null
        // handle falls through to the response checks.
        if ((handle != null) && (handle.code != 200) && (!handle.success))
        {
          if (getContext() != null)
            Toast.makeText(getContext(), EncodedStrings.REQUEST_FAILED_TEXT, Toast.LENGTH_LONG).show();
        }
        else if ((response != null) && (response.getBody() != null))
        {
          // A credit is scheduled only when the body has both an id and a credit amount, with the
          // daily-limit flag true and the body's wait value.
          if ((response.getBody().getId() != null) && (response.getBody().getCredits() != null))
            CreditsCache.scheduleCredit(getContext(), true, response.getBody().getCredits(), response.getBody().getWait(), localAction.getAdId(), localAction.getPackageName(), localAction.getAppName(), StorageKeys.CREDIT_ACTION);
        }
        else if ((response != null) && (response.getBody() == null))
        {
          // With a response but no body the ad is marked registered again; a null response does
          // nothing more.
          CreditsStorage.getInstance(getContext()).setRegistered(localAction.getAdId().intValue());
        }
      }
    }
  }

  @Override
  protected void registerHandlers(NodeDispatcher paramNodeDispatcher)
  {
    paramNodeDispatcher.register(new CreditsAdRepository());
  }

  @Override
  public void onAdInstalled(AdInfo paramAdInfo)
  {
    super.onAdInstalled(paramAdInfo);
    // Ads with status 1, a null status or no package name are ignored; any other status goes on to
    // be saved and announced.
    if ((paramAdInfo != null) && (paramAdInfo.getStatus() != null) && (paramAdInfo.getStatus().intValue() != 1) && (paramAdInfo.getPackageName() != null))
    {
      // The ad is saved and its package marked installed before the notice is started.
      addAdToStorage(paramAdInfo.getPackageName());
      CreditsStorage.getInstance(getContext()).setInstalled(paramAdInfo.getPackageName());
      if (getContext() != null)
      {
        Intent localIntent = new Intent(getContext(), PTA.class);
        // A new task lets the director's context start the activity even when it is not an
        // Activity.
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This check also runs the daily date update, so the limit is judged against the count for
        // the current date.
        if (DailyCreditChecker.isDailyLimitReached(getContext()))
        {
          localIntent.putExtra(EncodedStrings.EXTRA_LIMIT_REACHED, true);
          // The limit is passed only when it is reached; PTA reads it only in that case.
          localIntent.putExtra(EncodedStrings.EXTRA_MOST_DOWNLOAD, CreditsStorage.getInstance(getContext()).getMostDownload());
          getContext().startActivity(localIntent);
        }
        else
        {
          localIntent.putExtra(EncodedStrings.EXTRA_LIMIT_REACHED, false);
          getContext().startActivity(localIntent);
        }
      }
    }
  }

  @Override
  public void onSetting(SettingNode paramSettingNode)
  {
    super.onSetting(paramSettingNode);
    // Example: "6" stores 6. "abc" throws NumberFormatException, which is printed and leaves the
    // stored limit unchanged. Empty or null values are skipped.
    if ((paramSettingNode != null) && (!TextUtils.isEmpty(paramSettingNode.getMostDownload())))
      try
      {
        int i = Integer.parseInt(paramSettingNode.getMostDownload());
        CreditsStorage.getInstance(getContext()).setMostDownload(i);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
  }

  public void addAdToStorage(String paramString)
  {
    // Looks up the loaded ad with this package; if none is found, nothing is saved.
    CreditsWallAdInfo localCreditsWallAdInfo = CreditsAdRepository.findAd(getInstance(), paramString);
    if (localCreditsWallAdInfo != null)
    {
      List<CreditsWallAdInfo> localList = CreditsStorage.getInstance(getContext()).getSavedAdList();
      if (localList != null)
      {
        boolean bool = false;
        // Duplicates are found by package name. If a saved ad already has "a.b", a second "a.b" is
        // not added, but the list is still saved back.
        for (int i = 0; i < localList.size(); i++)
          if (TextUtils.equals(localList.get(i).getPackageName(), localCreditsWallAdInfo.getPackageName()))
            bool = true;
        if (!bool)
          localList.add(localCreditsWallAdInfo);
      }
      else
      {
        localList = new ArrayList<CreditsWallAdInfo>();
        localList.add(localCreditsWallAdInfo);
      }
      // Saved on both branches, so a first install creates the stored list with one entry.
      CreditsStorage.getInstance(getContext()).saveInstallAds(localList);
    }
  }

  @Override
  public void onAdChanged(AdInfo paramAdInfo)
  {
    super.onAdChanged(paramAdInfo);
  }

  @Override
  public int getDirectorType()
  {
    return 4;
  }

  @Override
  public void reportAd(AdInfo paramAdInfo)
  {
    // paramAdInfo must not be null. The report carries its id, type 4 and its package, and a no-op
    // listener ignores the result.
    request(StorageKeys.KEY_REPORT, createReportNode(paramAdInfo.getId(), 4, paramAdInfo.getPackageName()), new NoopDirectorListenerA(this), false);
  }

  @Override
  public Type getListType()
  {
    // The TypeToken subclass keeps the element type List<CreditsWallAdInfo>, which erasure would
    // otherwise lose.
    return new AdListTypeToken(this).getType();
  }

  @Override
  public TypeToken<RootNode<CreditsWallAdInfo>> getNodeTypeToken()
  {
    return new AdNodeTypeToken(this);
  }

  public void launchWall()
  {
    if (isReady())
    {
      // onOpen runs before the activity starts; when the director is not ready, nothing happens,
      // not even onOpen.
      onOpen();
      getContext().startActivity(this.launchIntent);
    }
  }

  public void loadActionNode(int adId, NodeListener paramNodeListener)
  {
    // Sent under KEY_QUERY with a status node for the given ad id; the caller's listener gets the
    // result.
    request(StorageKeys.KEY_QUERY, createStatusNode(adId), paramNodeListener, false);
  }

  public void loadAdForPackage(String packageName, String keyword, Integer adType, int page, NodeListener paramNodeListener)
  {
    // adType must not be null; it is unboxed here.
    RootNode<CreditsWallAdInfo> localRootNode = createAdNode(adType.intValue());
    // The search parameters take the boxed adType, the page, and the package and keyword filters.
    localRootNode.setParams(AdSearchParams.build(getContext(), adType, page, packageName, keyword));
    request(StorageKeys.KEY_REPORT, localRootNode, paramNodeListener, false);
  }

  public void loadAdWithParams(int adType, int page, NodeListener paramNodeListener)
  {
    RootNode<CreditsWallAdInfo> localRootNode = createAdNode(adType);
    // adType both builds the node and becomes its ad type.
    localRootNode.getBody().setCategory(adType);
    localRootNode.getBody().setPageIndex(page);
    // Sent under KEY_LOAD, while the package search uses KEY_REPORT.
    request(StorageKeys.KEY_LOAD, localRootNode, paramNodeListener, false);
  }

  @Override
  public int init(Context paramContext, String paramString)
  {
    // The base init runs first, and its return value is passed back unchanged.
    int i = super.init(paramContext, paramString);
    if (paramContext != null)
    {
      // Readiness is set only when a context is given, after billing and the launch intent are
      // prepared, so isReady stays false after a null-context init.
      BillingContext.getInstance(getContext()).init();
      this.launchIntent = new Intent();
      this.launchIntent.setClass(paramContext, CLA.class);
      this.launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      setReady(true);
    }
    // Runs even with a null context, after readiness is settled.
    CreditsCache.restorePendingCredits(paramContext);
    return i;
  }

  public void submitAdActions(List<CreditsWallAdInfo> paramList)
  {
    if (paramList != null)
    {
      ActionNode localActionNode = new ActionNode();
      List<Action> localArrayList = new ArrayList<Action>();
      for (int i = 0; i < paramList.size(); i++)
      {
        AdInfo localAdInfo = paramList.get(i);
        Action localAction = new Action();
        localAction.setAdId(localAdInfo.getId());
        // Each ad becomes an action with type 3 and status 1 that carries only its id.
        localAction.setType(Integer.valueOf(3));
        localAction.setStatus(Integer.valueOf(1));
        localArrayList.add(localAction);
      }
      localActionNode.setActions(localArrayList);
      // An empty list still sends a request with no actions, a null list sends nothing, and the
      // result is ignored.
      request(StorageKeys.KEY_REPORT, createActionRootNode(localActionNode), new NoopDirectorListenerB(this), false);
    }
  }
}
