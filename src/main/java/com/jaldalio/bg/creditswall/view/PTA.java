package com.jaldalio.bg.creditswall.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldalio.bg.view.builder.text.EncodedStrings;
import com.jaldalio.bg.view.builder.util.ui.DisplayUtils;

/**
 * Notice started after an offer app is installed. It shows one of two texts, chosen by the
 * daily-limit flag.
 */
public class PTA extends Activity
{
  private int mostDownload;
  long lastKeyTime = 0L;

  public void buildLayout()
  {
    Intent localIntent = getIntent();
    boolean bool = localIntent.getBooleanExtra(EncodedStrings.EXTRA_LIMIT_REACHED, false);
    if (bool)
      this.mostDownload = localIntent.getIntExtra(EncodedStrings.EXTRA_MOST_DOWNLOAD, 6);
    RelativeLayout localRelativeLayout1 = new RelativeLayout(this);
    localRelativeLayout1.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
    RelativeLayout localRelativeLayout2 = new RelativeLayout(this);
    localRelativeLayout2.setBackgroundColor(Color.rgb(179, 201, 103));
    // A 290x75 dp green box is centred on screen. The 10 px margins below leave a green border
    // around the white inner panel.
    RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(this, 290.0F), DisplayUtils.dpToPx(this, 75.0F));
    localLayoutParams1.addRule(14);
    localLayoutParams1.addRule(15);
    RelativeLayout localRelativeLayout3 = new RelativeLayout(this);
    RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(-1, -1);
    localLayoutParams2.setMargins(10, 10, 10, 10);
    localRelativeLayout3.setLayoutParams(localLayoutParams2);
    localRelativeLayout3.setBackgroundColor(-1);
    TextView localTextView = new TextView(this);
    localTextView.setTextSize(15.0F);
    localTextView.setTextColor(Color.rgb(128, 115, 103));
    RelativeLayout.LayoutParams localLayoutParams3 = new RelativeLayout.LayoutParams(-2, -2);
    localLayoutParams3.addRule(14);
    localLayoutParams3.addRule(15);
    String str;
    if (bool)
      str = EncodedStrings.LIMIT_TEXT_PREFIX + this.mostDownload + EncodedStrings.LIMIT_TEXT_SUFFIX + "\n" + EncodedStrings.LIMIT_TEXT_BOTTOM;
    else
      str = EncodedStrings.NO_LIMIT_TEXT_TOP + "\n" + EncodedStrings.NO_LIMIT_TEXT_BOTTOM;
    localTextView.setText(str);
    localTextView.setGravity(17);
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
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // 4 is KEYCODE_BACK and 3 is KEYCODE_HOME; returning true consumes them.
    if ((paramInt == 4) || (paramInt == 3))
      return true;
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  // The notice closes itself after five seconds.
  @Override
  protected void onResume()
  {
    super.onResume();
    // Each resume posts another delayed finish on the main thread's looper.
    new Handler().postDelayed(new FinishActivityTask(this), 5000L);
  }
}
