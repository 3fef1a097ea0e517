package com.jaldalio.bg.view.builder.util.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Name used by the dialogs for DrawableLoader.load.
 */
public class DrawableUtils {

    public static Drawable createDrawable(Context context, String name) {
        return DrawableLoader.load(context, name);
    }
}
