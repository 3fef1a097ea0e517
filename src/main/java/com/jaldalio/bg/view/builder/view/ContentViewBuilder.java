/*
 * Builds a white, centered vertical layout with a message over a retry button; the message
 * defaults to DOWNLOAD_FAILED_TEXT, and EmptyViewHelper passes EMPTY_TEXT instead. createView must
 * run before setOnClickListener, because retryButton is only set there; the other order throws
 * NullPointerException. Each createView call makes a new layout and replaces retryButton, so a
 * later listener goes to the newest button only.
 */
package com.jaldalio.bg.view.builder.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldalio.bg.view.builder.text.EncodedStrings;
import com.jaldalio.bg.view.builder.util.ui.DisplayUtils;
import com.jaldalio.bg.view.builder.util.ui.DrawableLoader;

/**
 * A message with a retry button under it: by default the details screen's failed-download view.
 * The button has the id RETRY_ID and reports to the listener given to setOnClickListener.
 */
public class ContentViewBuilder {

    /**
     * Two views built here on one screen carry this same id.
     */
    public static final int RETRY_ID = 310;

    private final Context context;
    private final String message;
    private TextView retryButton;

    public ContentViewBuilder(Context context) {
        this(context, EncodedStrings.DOWNLOAD_FAILED_TEXT);
    }

    public ContentViewBuilder(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public View createView() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextSize(16f);
        messageView.setTextColor(Color.rgb(128, 115, 103));
        messageView.setGravity(Gravity.CENTER);
        layout.addView(messageView);
        retryButton = new TextView(context);
        retryButton.setId(RETRY_ID);
        retryButton.setText(EncodedStrings.RETRY_TEXT);
        retryButton.setTextColor(Color.WHITE);
        retryButton.setGravity(Gravity.CENTER);
        // When the asset is missing the loader returns null, and the button is left without a
        // background.
        retryButton.setBackgroundDrawable(DrawableLoader.load(context, EncodedStrings.BUTTON_BACKGROUND));
        // Sizes are given in dp and converted: at density 2.0, 120 by 35 dp gives 240 by 70
        // pixels, and the 15 dp top margin gives 30.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(context, 120), DisplayUtils.dpToPx(context, 35));
        params.topMargin = DisplayUtils.dpToPx(context, 15);
        layout.addView(retryButton, params);
        return layout;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }
}
