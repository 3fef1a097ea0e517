/*
 * Activity that shows a short notice after an app install. The director opens it with a boolean
 * extra saying whether the daily limit is reached and, in that case, the limit itself. onCreate
 * builds the layout in code from those extras, using the same green and white nested panels as
 * CreditsDialog but with no button. onResume posts a delayed finish, and onKeyDown intercepts back
 * and home while the notice is visible.
 */
package com.jaldalio.bg.creditswall.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldalio.bg.view.builder.text.EncodedStrings;
import com.jaldalio.bg.view.builder.util.ui.DisplayUtils;

public class PTA extends Activity
{
  /**
   * Set only when the limit extra is true; otherwise it stays 0 and is not shown.
   */
  private int mostDownload;
  long lastKeyTime = 0L;

  public void buildLayout()
  {
    Intent localIntent = getIntent();
    boolean bool = localIntent.getBooleanExtra(EncodedStrings.EXTRA_LIMIT_REACHED, false);
    if (bool)
      this.mostDownload = localIntent.getIntExtra(EncodedStrings.EXTRA_MOST_DOWNLOAD, 6);
    RelativeLayout localRelativeLayout1 = new RelativeLayout(this);
    localRelativeLayout1.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    RelativeLayout localRelativeLayout2 = new RelativeLayout(this);
    localRelativeLayout2.setBackgroundColor(Color.rgb(179, 201, 103));
    RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(this, 290.0F), DisplayUtils.dpToPx(this, 75.0F));
    localLayoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
    localLayoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
    RelativeLayout localRelativeLayout3 = new RelativeLayout(this);
    RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    localLayoutParams2.setMargins(10, 10, 10, 10);
    localRelativeLayout3.setLayoutParams(localLayoutParams2);
    localRelativeLayout3.setBackgroundColor(Color.WHITE);
    TextView localTextView = new TextView(this);
    localTextView.setTextSize(15.0F);
    localTextView.setTextColor(Color.rgb(128, 115, 103));
    RelativeLayout.LayoutParams localLayoutParams3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    localLayoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
    // Unlike in the dialogs, the message is centred vertically in the white panel.
    localLayoutParams3.addRule(RelativeLayout.CENTER_VERTICAL);
    String str;
    if (bool)
      str = EncodedStrings.LIMIT_TEXT_PREFIX + this.mostDownload + EncodedStrings.LIMIT_TEXT_SUFFIX + "\n" + EncodedStrings.LIMIT_TEXT_BOTTOM;
    else
      str = EncodedStrings.NO_LIMIT_TEXT_TOP + "\n" + EncodedStrings.NO_LIMIT_TEXT_BOTTOM;
    localTextView.setText(str);
    localTextView.setGravity(Gravity.CENTER);
    localRelativeLayout3.addView(localTextView, localLayoutParams3);
    localRelativeLayout2.addView(localRelativeLayout3);
    localRelativeLayout1.addView(localRelativeLayout2, localLayoutParams1);
    setContentView(localRelativeLayout1);
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    buildLayout();
  }

  // Back and home keys are swallowed while the notice is shown.
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Returning true consumes them.
    if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME))
      return true;
    return super.onKeyDown(keyCode, event);
  }

  // The notice closes itself after five seconds.
  @Override
  protected void onResume()
  {
    super.onResume();
    // A Handler created on the main thread runs the task there. Each resume posts another one, so
    // coming back within five seconds schedules a second finish.
    new Handler().postDelayed(new FinishActivityTask(this), 5000L);
  }
}
