/*
 * Builds one of two small notices in code and shows it inside an AlertDialog. show stores the
 * DialogCallback, picks the layout by type and replaces the dialog window's content with it. Click
 * listeners built with this instance handle the buttons, and scheduleDismiss closes the dialog
 * later from a Timer thread. Both layouts share the same nesting: a full-screen RelativeLayout, a
 * centred green 290x75 dp panel, and a white inner panel holding a message and one button.
 */
package com.jaldalio.bg.creditswall.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldalio.bg.view.builder.util.LogUtils;
import com.jaldalio.bg.view.builder.text.EncodedStrings;
import com.jaldalio.bg.view.builder.util.ui.DisplayUtils;
import com.jaldalio.bg.view.builder.util.ui.DrawableUtils;

import java.util.Timer;

public class CreditsDialog
{
  static CreditsDialog instance;
  /**
   * Replaced on every show call, even when the type builds no view.
   */
  DialogCallback callback;
  private Context context;
  /**
   * Created only when show builds a view, so it stays null until a success or confirm dialog has
   * been shown.
   */
  Dialog dialog;

  public CreditsDialog(Context paramContext)
  {
    this.context = paramContext;
  }

  private View buildConfirmView()
  {
    RelativeLayout localRelativeLayout1 = new RelativeLayout(this.context);
    localRelativeLayout1.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    RelativeLayout localRelativeLayout2 = new RelativeLayout(this.context);
    // The green panel shows only as a frame, because the white inner panel is inset by its
    // margins.
    localRelativeLayout2.setBackgroundColor(Color.rgb(179, 201, 103));
    RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(this.context, 290.0F), DisplayUtils.dpToPx(this.context, 75.0F));
    localLayoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
    localLayoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
    RelativeLayout localRelativeLayout3 = new RelativeLayout(this.context);
    RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    // Margins are raw pixels, not dp, so the green border is 10 px wide at every screen density.
    localLayoutParams2.setMargins(10, 10, 10, 10);
    localRelativeLayout3.setLayoutParams(localLayoutParams2);
    localRelativeLayout3.setBackgroundColor(Color.WHITE);
    TextView localTextView1 = new TextView(this.context);
    localTextView1.setTextColor(Color.rgb(128, 115, 103));
    localTextView1.setTextSize(15.0F);
    // Gives the message a fixed view id; buildSuccessView uses the same value.
    localTextView1.setId(124);
    RelativeLayout.LayoutParams localLayoutParams3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    localLayoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
    localLayoutParams3.setMargins(0, 10, 0, 0);
    localTextView1.setText(EncodedStrings.CONFIRM_MESSAGE);
    localTextView1.setGravity(Gravity.CENTER);
    TextView localTextView2 = new TextView(this.context);
    localTextView2.setText(EncodedStrings.CONFIRM_BUTTON_TEXT);
    localTextView2.setTextSize(13.0F);
    localTextView2.setTextColor(Color.WHITE);
    localTextView2.setGravity(Gravity.CENTER);
    localTextView2.setBackgroundDrawable(DrawableUtils.createDrawable(this.context, EncodedStrings.BUTTON_BACKGROUND));
    // The action button is 160x25 dp, centred at the bottom of the white panel, 3 px above its
    // edge.
    RelativeLayout.LayoutParams localLayoutParams4 = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(this.context, 160.0F), DisplayUtils.dpToPx(this.context, 25.0F));
    localLayoutParams4.addRule(RelativeLayout.CENTER_HORIZONTAL);
    localLayoutParams4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    localLayoutParams4.setMargins(0, 0, 0, 3);
    // Clicks on the action button go to ConfirmClickListener, which receives this dialog.
    localTextView2.setOnClickListener(new ConfirmClickListener(this));
    localTextView1.setGravity(Gravity.CENTER);
    Button localButton = new Button(this.context);
    // The close button is a 20x20 dp square at the top right of the green panel.
    RelativeLayout.LayoutParams localLayoutParams5 = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(this.context, 20.0F), DisplayUtils.dpToPx(this.context, 20.0F));
    localLayoutParams5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    localButton.setBackgroundDrawable(DrawableUtils.createDrawable(this.context, EncodedStrings.CLOSE_BUTTON_IMAGE));
    localButton.setOnClickListener(new CloseClickListener(this));
    localRelativeLayout3.addView(localTextView1, localLayoutParams3);
    localRelativeLayout3.addView(localTextView2, localLayoutParams4);
    localRelativeLayout2.addView(localRelativeLayout3);
    // Added after the white panel, so it is drawn above it where the two overlap.
    localRelativeLayout2.addView(localButton, localLayoutParams5);
    localRelativeLayout1.addView(localRelativeLayout2, localLayoutParams1);
    // Returns the outer full-screen layout with all children attached and no parent yet.
    return localRelativeLayout1;
  }

  /**
   * Uses the same nesting and sizes as the confirm view, but builds the message from mostDownload,
   * sends button clicks to SuccessClickListener and adds no close button.
   */
  private View buildSuccessView(int mostDownload)
  {
    RelativeLayout localRelativeLayout1 = new RelativeLayout(this.context);
    localRelativeLayout1.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    RelativeLayout localRelativeLayout2 = new RelativeLayout(this.context);
    localRelativeLayout2.setBackgroundColor(Color.rgb(179, 201, 103));
    RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(this.context, 290.0F), DisplayUtils.dpToPx(this.context, 75.0F));
    localLayoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
    localLayoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
    RelativeLayout localRelativeLayout3 = new RelativeLayout(this.context);
    RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    localLayoutParams2.setMargins(10, 10, 10, 10);
    localRelativeLayout3.setLayoutParams(localLayoutParams2);
    localRelativeLayout3.setBackgroundColor(Color.WHITE);
    TextView localTextView1 = new TextView(this.context);
    localTextView1.setId(124);
    RelativeLayout.LayoutParams localLayoutParams3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    localLayoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
    localLayoutParams3.setMargins(0, 10, 0, 0);
    // Example: mostDownload 6 gives LIMIT_TEXT_PREFIX + "6" + LIMIT_TEXT_SUFFIX.
    String str = EncodedStrings.LIMIT_TEXT_PREFIX + mostDownload + EncodedStrings.LIMIT_TEXT_SUFFIX;
    localTextView1.setTextSize(15.0F);
    localTextView1.setTextColor(Color.rgb(128, 115, 103));
    localTextView1.setText(str);
    TextView localTextView2 = new TextView(this.context);
    localTextView2.setText(EncodedStrings.SUCCESS_BUTTON_TEXT);
    localTextView2.setTextSize(13.0F);
    localTextView2.setTextColor(Color.WHITE);
    localTextView2.setGravity(Gravity.CENTER);
    localTextView2.setBackgroundDrawable(DrawableUtils.createDrawable(this.context, EncodedStrings.BUTTON_BACKGROUND));
    RelativeLayout.LayoutParams localLayoutParams4 = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(this.context, 160.0F), DisplayUtils.dpToPx(this.context, 25.0F));
    localLayoutParams4.addRule(RelativeLayout.CENTER_HORIZONTAL);
    localLayoutParams4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    localLayoutParams4.setMargins(0, 0, 0, 3);
    // Clicks on the button go to SuccessClickListener, which receives this dialog.
    localTextView2.setOnClickListener(new SuccessClickListener(this));
    localTextView1.setGravity(Gravity.CENTER);
    localRelativeLayout3.addView(localTextView1, localLayoutParams3);
    localRelativeLayout3.addView(localTextView2, localLayoutParams4);
    localRelativeLayout2.addView(localRelativeLayout3);
    localRelativeLayout1.addView(localRelativeLayout2, localLayoutParams1);
    return localRelativeLayout1;
  }

  /**
   * Each call creates a new Timer. The task runs on that Timer's own thread after paramLong
   * milliseconds and then cancels the Timer, so its thread ends.
   */
  public void scheduleDismiss(long paramLong)
  {
    // The DismissTask is given the Timer itself so it can stop it. With a delay of 0 the task is
    // queued to run at once on the Timer thread.
    Timer localTimer = new Timer();
    localTimer.schedule(new DismissTask(this, localTimer), paramLong);
  }

  // 10010 shows the success view, 10011 the confirm view; other types show nothing.
  public void show(int type, int mostDownload, DialogCallback paramDialogCallback)
  {
    this.callback = paramDialogCallback;
    LogUtils.log("dialog", "showDialog");
    View localView = null;
    // Any type other than the two constants leaves localView null, so no dialog is created and
    // this.dialog keeps its previous value.
    if (type == 10010)
      localView = buildSuccessView(mostDownload);
    else if (type == 10011)
      localView = buildConfirmView();
    if (localView != null)
    {
      this.dialog = new AlertDialog.Builder(this.context).create();
      // Only outside touches are stopped from closing it; cancelable stays at the builder's
      // default.
      this.dialog.setCanceledOnTouchOutside(false);
      // The window is fetched before show(); it is the same Window object afterwards.
      Window localWindow = this.dialog.getWindow();
      this.dialog.show();
      // Set after show(), once the AlertDialog has installed its own layout, so this view replaces
      // that layout in the window.
      localWindow.setContentView(localView);
    }
  }
}
