package com.jaldalio.bg.view.builder.model.ad.node;

/**
 * The wall's settings from the ad server: the daily cap of rewarded installs.
 */
public class SettingNode {

    private String mostDownload;

    public String getMostDownload() {
        return mostDownload;
    }
}
