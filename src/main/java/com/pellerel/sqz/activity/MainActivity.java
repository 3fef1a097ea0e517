package com.pellerel.sqz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.pellerel.sqz.util.MyApp;

/**
 * The launcher: registration when no session is saved, else the earning panel.
 */
public class MainActivity extends Activity {
	private IMainContent content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (MyApp.user == null) {
			startActivity(new Intent(this, ShoujiYanzhengActivity.class));
			finish();
			return;
		}
		// isNew and st come from registration (st 1 or 3)
		Log.i("MainActivity", "isNew=" + getIntent().getBooleanExtra("isNew", false)
				+ ",st=" + getIntent().getIntExtra("st", 0));
		content = new ZhuanqianMainContent(this);
		setTitle(content.getTitle());
		setContentView(content.getView());
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// back from a wall or job: reload the panel
		content.refresh();
	}
}
