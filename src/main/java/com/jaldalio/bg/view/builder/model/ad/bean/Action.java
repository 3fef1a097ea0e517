/*
 * Holds one reported event as a mutable bean with a getter and setter for each field; ActionNode
 * carries a list of these inside the RootNode that goes to the ad server as JSON.
 */
package com.jaldalio.bg.view.builder.model.ad.bean;

/**
 * One event reported to the ad server: 3 an ad was shown, 4 it was clicked, 7 its app was
 * installed.
 */
public class Action {

    private Integer adId;
    /**
     * The class comment gives the values 3, 4 and 7; as an Integer it stays null until set.
     */
    private Integer type;
    private Integer status;
    private String packageName;
    private String appName;

    public Integer getAdId() {
        return adId;
    }

    public void setAdId(Integer adId) {
        this.adId = adId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
