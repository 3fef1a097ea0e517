package com.jaldalio.bg.view.builder.common.util;

import android.content.Context;

import com.jaldalio.bg.view.builder.util.ui.DisplayUtils;

/**
 * Name used by the wall screen for DisplayUtils.dpToPx.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        return DisplayUtils.dpToPx(context, dp);
    }
}
