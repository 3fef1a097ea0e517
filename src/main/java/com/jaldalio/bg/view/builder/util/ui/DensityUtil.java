package com.jaldalio.bg.view.builder.util.ui;

import android.content.Context;

/**
 * Name used by the details screen for DisplayUtils.dpToPx.
 */
public class DensityUtil {

    public static int dipToPx(Context context, float dp) {
        return DisplayUtils.dpToPx(context, dp);
    }
}
