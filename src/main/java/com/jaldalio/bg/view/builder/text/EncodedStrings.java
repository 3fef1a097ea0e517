/*
 * Collects the SDK's user-facing texts, intent extra keys and asset image paths as compile-time
 * constants, so screens, dialogs and loaders share one spelling of each. Some names alias others:
 * backButtonImage and dividerImage reuse the wall's images, and DEFAULT_UNIT equals
 * defaultPointsName.
 */
package com.jaldalio.bg.view.builder.text;

/**
 * Every text, extra key and image name the SDK uses, as plain constants. Image names are paths
 * under the app's assets.
 */
public class EncodedStrings {

    /** The wall: title, tabs and images. */
    public static final String WALL_TITLE = "积分墙";
    public static final String TAB_HOT = "热门应用";
    public static final String TAB_RECOMMENDED = "精品推荐";
    public static final String TAB_INSTALLS = "安装记录";
    /**
     * These paths are relative to the assets root; DrawableLoader opens them through the
     * AssetManager and gives null, after logging, when the file is missing.
     */
    public static final String BACK_IMAGE = "bg/back.png";
    public static final String ARROW_IMAGE = "bg/arrow.png";
    public static final String DIVIDER_IMAGE = "bg/divider.png";
    public static final String TAB_DIVIDER_IMAGE = "bg/tab_divider.png";
    public static final String INDICATOR_IMAGE = "bg/indicator.png";

    /** The details screen. */
    public static final String backButtonImage = BACK_IMAGE;
    public static final String dividerImage = DIVIDER_IMAGE;
    public static final String actionImage = "bg/action.png";
    public static final String actionPressedImage = "bg/action_pressed.png";

    /** Countdowns and the tips of the list. */
    public static final String secondUnit = "秒";
    public static final String minuteUnit = "分钟";
    public static final String hourUnit = "小时";
    public static final String limitReachedTip = "已领取";
    /**
     * Holds the same text as completedText; they are separate constants, so editing one leaves the
     * other as it is.
     */
    public static final String limitReachedText = "已完成";
    public static final String notInstalledTip = "应用未安装";
    public static final String downloadedTip = "已下载，点击安装";
    public static final String pendingText = "等待中";
    public static final String completedText = "已完成";
    public static final String readyText = "打开体验";
    public static final String defaultPointsName = "积分";
    /**
     * Another name for defaultPointsName; as a compile-time constant it is copied into the code
     * that uses it.
     */
    public static final String DEFAULT_UNIT = defaultPointsName;
    public static final String REQUEST_FAILED_TEXT = "请求失败，请稍后再试";

    /** The install notice (PTA) and the dialogs. */
    public static final String EXTRA_LIMIT_REACHED = "limitReached";
    public static final String EXTRA_MOST_DOWNLOAD = "mostDownload";
    /**
     * LIMIT_TEXT_PREFIX and LIMIT_TEXT_SUFFIX read as the text around a number of apps.
     */
    public static final String LIMIT_TEXT_PREFIX = "每天最多奖励";
    public static final String LIMIT_TEXT_SUFFIX = "个应用";
    public static final String LIMIT_TEXT_BOTTOM = "今日安装已达上限，明天再来吧";
    public static final String NO_LIMIT_TEXT_TOP = "安装成功";
    public static final String NO_LIMIT_TEXT_BOTTOM = "奖励将稍后到账";
    public static final String CONFIRM_MESSAGE = "余额不足，去积分墙免费赚取吧";
    public static final String CONFIRM_BUTTON_TEXT = "免费赚取";
    public static final String SUCCESS_BUTTON_TEXT = "知道了";
    /**
     * Also the background of ContentViewBuilder's retry button, so changing it changes that button
     * too.
     */
    public static final String BUTTON_BACKGROUND = "bg/button.png";
    public static final String CLOSE_BUTTON_IMAGE = "bg/close.png";

    /** The wall's list, the details screen and their retry views. */
    public static final String EXTRA_AD = "creditsWallAd";
    public static final String EMPTY_TEXT = "暂无任务，请稍后再试";
    public static final String DOWNLOAD_FAILED_TEXT = "下载失败，请检查网络";
    public static final String RETRY_TEXT = "重试";
    public static final String INSTALL_TEXT = "免费下载";
    public static final String OPEN_TEXT = "立即参与";
    public static final String REWARD_TEXT = "奖励：";
}
