package com.jaldalio.bg.view.builder.util.ui;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

/**
 * Builds a background that changes with the view's state from asset images. A null name leaves
 * that state out; the normal image shows in every other state.
 */
public class SelectorFactory {

    public static StateListDrawable create(Context context, String normal, String pressed, String focused, String selected) {
        StateListDrawable drawable = new StateListDrawable();
        String[] names = {pressed, focused, selected};
        int[] states = {android.R.attr.state_pressed, android.R.attr.state_focused, android.R.attr.state_selected};
        for (int i = 0; i < names.length; i++) {
            if (names[i] != null)
                drawable.addState(new int[]{states[i]}, DrawableLoader.load(context, names[i]));
        }
        drawable.addState(StateSet.WILD_CARD, DrawableLoader.load(context, normal));
        return drawable;
    }
}
