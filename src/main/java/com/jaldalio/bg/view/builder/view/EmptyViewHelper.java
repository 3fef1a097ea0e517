package com.jaldalio.bg.view.builder.view;

import android.app.Activity;
import android.view.View;

import com.jaldalio.bg.view.builder.text.EncodedStrings;

/**
 * The wall's empty view: a message and a retry button (id ContentViewBuilder.RETRY_ID) whose taps
 * go to the listener, the wall itself.
 */
public class EmptyViewHelper {

    private final ContentViewBuilder builder;
    private final View view;

    public EmptyViewHelper(Activity activity) {
        builder = new ContentViewBuilder(activity, EncodedStrings.EMPTY_TEXT);
        view = builder.createView();
    }

    public View getView() {
        return view;
    }

    public void setListener(View.OnClickListener listener) {
        builder.setOnClickListener(listener);
    }
}
