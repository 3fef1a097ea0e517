/*
 * Single-method callback, taking no arguments, to run when an ad is closed.
 */
package com.jaldalio.bg.cover.view.tableplaque;

public interface AdCloseCallback {

    /**
     * 广告关闭回调接口
     */
    public void onClose();

}
