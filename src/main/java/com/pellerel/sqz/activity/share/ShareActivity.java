package com.pellerel.sqz.activity.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Hands the link, subject and text to the system share sheet and closes.
 */
public class ShareActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent in = getIntent();
		// shareText already ends with shareTargetURL; a text share carries no image (shareImgURL)
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_SUBJECT, in.getStringExtra("shareSubject"))
				.putExtra(Intent.EXTRA_TEXT, in.getStringExtra("shareText"));
		startActivity(Intent.createChooser(send, "分享到"));
		finish();
	}
}
