package com.jaldalio.bg.cover.view.tableplaque;

import android.graphics.drawable.Drawable;

import com.jaldalio.bg.view.builder.net.callback.NodeHandle;
import com.jaldalio.bg.view.builder.model.ad.bean.TableplaqueAdInfo;

/**
 * Receives the events of a tableplaque ad. Every callback except onAdClick carries the NodeHandle
 * of the ad it concerns.
 */
public interface TableplaqueAdListener {

    /**
     * Callback when the ad is ready
     */
    public void onAdReady(NodeHandle ad);

    /**
     * Callback when the ad image is ready
     */
    public void onAdImageReady(NodeHandle ad, TableplaqueAdInfo ti, Drawable drawable);

    /**
     * Callback when the user clicks the ad
     * @param item
     */
    public void onAdClick(TableplaqueAdInfo item);

    /**
     * Callback when the ad is dismissed
     */
    public void onAdDismissed(NodeHandle ad);

}
