/*
 * Extends AdInfo with the display and reward data of one credits-wall ad; the id, name, package
 * and status come from AdInfo. getAdId turns the nullable id into an int, and getDownloadKey
 * builds on it, joining that int and the package name, so one key names the download of each ad
 * and app pair. The number fields are Integers and stay null until set, except ctaType.
 */
package com.jaldalio.bg.view.builder.model.ad.bean;

/**
 * An ad of the credits wall. adType is the wall's tab (1 or 2); ctaType 1 asks the user to open
 * or register, 2 to install the app. The tip and action texts are set by the loader for display.
 */
public class CreditsWallAdInfo extends AdInfo {

    private Integer adType;
    private Integer pageIndex;
    /**
     * A primitive int, unlike the other numbers here, so it is 0 rather than null when never set,
     * and 0 matches neither ctaType value named above.
     */
    private int ctaType;
    /**
     * Integer, so code that unboxes it into an int throws NullPointerException while it is still
     * null.
     */
    private Integer credits;
    private String text;
    private String description;
    private String size;
    private String iconUrl;
    private String leftImageUrl;
    private String rightImageUrl;
    private String downloadUrl;
    private Integer defaultStatus;
    private Integer installState;
    private Integer limitCount;
    private String tipText;
    private String actionText;

    /**
     * The same value as getId(), as an int so that ads compare with ==.
     */
    public int getAdId() {
        // A null id gives 0, so all ads without an id share 0 and compare equal under ==; getId()
        // is read twice, once for the test and once for the value.
        return getId() == null ? 0 : getId();
    }

    /**
     * Names the download of this ad's file; the details screen stores the file's path under it.
     */
    public String getDownloadKey() {
        // Example: id 42 and package com.example.app give "42_com.example.app"; a null id gives a
        // key starting "0_", and a null package name gives the text "null" after the underscore,
        // by Java string concatenation.
        return getAdId() + "_" + getPackageName();
    }

    public Integer getAdType() {
        return adType;
    }

    public void setAdType(Integer adType) {
        this.adType = adType;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getCtaType() {
        return ctaType;
    }

    public void setCtaType(int ctaType) {
        this.ctaType = ctaType;
    }

    public Integer getCredits() {
        return credits;
    }

    public void setCredits(Integer credits) {
        this.credits = credits;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLeftImageUrl() {
        return leftImageUrl;
    }

    public void setLeftImageUrl(String leftImageUrl) {
        this.leftImageUrl = leftImageUrl;
    }

    public String getRightImageUrl() {
        return rightImageUrl;
    }

    public void setRightImageUrl(String rightImageUrl) {
        this.rightImageUrl = rightImageUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public Integer getDefaultStatus() {
        return defaultStatus;
    }

    public void setDefaultStatus(Integer defaultStatus) {
        this.defaultStatus = defaultStatus;
    }

    public Integer getInstallState() {
        return installState;
    }

    public void setInstallState(Integer installState) {
        this.installState = installState;
    }

    public Integer getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(Integer limitCount) {
        this.limitCount = limitCount;
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public String getActionText() {
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }
}
