package com.jaldalio.bg.view.builder.util.ui;

import android.content.Context;

/**
 * The SDK's one dp to pixel conversion; DensityUtil and DisplayUtil call it.
 */
public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
