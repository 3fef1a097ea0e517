package com.jaldalio.bg.view.builder.util.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.jaldalio.bg.view.builder.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * The SDK's one image loader: images are PNG files under the app's assets, named by their path
 * (for example "bg/back.png"). A missing image gives null.
 */
public class DrawableLoader {

    public static Drawable load(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return Drawable.createFromStream(in, name);
        } catch (IOException e) {
            LogUtils.log("DrawableLoader", "no image " + name);
            return null;
        }
    }
}
