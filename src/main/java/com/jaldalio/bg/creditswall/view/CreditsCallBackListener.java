/*
 * Single callback that receives a CallBackModel describing an app, an action and credits.
 */
package com.jaldalio.bg.creditswall.view;

import com.jaldalio.bg.creditswall.model.CallBackModel;

public abstract interface CreditsCallBackListener
{
  public abstract void callBack(CallBackModel paramCallBackModel);
}
