package com.jaldalio.bg.view.builder.model.ad.bean;

/**
 * An interstitial ("tableplaque") ad, as named by TableplaqueAdListener.
 */
public class TableplaqueAdInfo extends AdInfo {
}
