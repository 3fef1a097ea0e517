/*
 * Plain mutable holder for the app name, package, action and credit amount handed to a
 * CreditsCallBackListener. The field defaults are replaced by whatever the constructor receives,
 * including null, so the getters can return null.
 */
package com.jaldalio.bg.creditswall.model;

public class CallBackModel
{
  private String action = "";
  private String appName = "";
  private String appPackage = "";
  private int credits = 0;

  /**
   * Parameter order is name, package, action, credits, which differs from the field order.
   */
  public CallBackModel(String appName, String appPackage, String action, int credits)
  {
    this.action = action;
    this.appPackage = appPackage;
    this.appName = appName;
    this.credits = credits;
  }

  public String getAction()
  {
    return this.action;
  }

  public String getAppName()
  {
    return this.appName;
  }

  public String getAppPackage()
  {
    return this.appPackage;
  }

  public int getCredits()
  {
    return this.credits;
  }

  public void setAction(String paramString)
  {
    this.action = paramString;
  }

  public void setAppName(String paramString)
  {
    this.appName = paramString;
  }

  public void setAppPackage(String paramString)
  {
    this.appPackage = paramString;
  }

  public void setCredits(int paramInt)
  {
    this.credits = paramInt;
  }
}
