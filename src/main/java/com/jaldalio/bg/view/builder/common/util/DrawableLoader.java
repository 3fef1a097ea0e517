package com.jaldalio.bg.view.builder.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Name used by the wall screen for util.ui.DrawableLoader.
 */
public class DrawableLoader {

    public static Drawable load(Context context, String name) {
        return com.jaldalio.bg.view.builder.util.ui.DrawableLoader.load(context, name);
    }
}
