/*
 * main runs the launch test through JUnitCore, prints any failure traces, and exits with 0 on
 * success or 1 on failure. launch starts both local servers and resolves the launcher activity. It
 * then builds each screen in turn and prints its class, title and visible texts. It moves on to
 * the next started activity only while the current screen is finishing, so the walk stops at the
 * first screen that stays open.
 */
package com.pellerel.sqz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adserver.AdServer;
import appserver.AppServer;

/**
 * Starts the app as the host would: the server replacements from stubs/, then the manifest's
 * launcher activity under Robolectric, following the screens it hands on to, and prints the texts
 * each screen shows. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	public static void main(String[] args) {
		// Must be set before runClasses, so the Robolectric runner sees it when it starts.
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result result = JUnitCore.runClasses(Start.class);
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void launch() throws Exception {
		AppServer.start();
		AdServer.start();
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// Setting the package on the intent limits resolution to this app's own launcher entry.
		ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
		intent.setClassName(app, launcher.activityInfo.name);
		while (intent != null) {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
			// Idling runs the work the screen posted during setup before its views are read.
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("== " + cls.getName() + " (" + activity.getTitle() + ")");
			print(activity.getWindow().getDecorView());
			// A finishing screen hands on to the activity it started, and a screen that stays up
			// ends the walk. A finishing screen that started nothing also yields null and ends it.
			intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
		}
	}

	private static void print(View view) {
		// A hidden view is skipped together with all its children, whether it is INVISIBLE or
		// GONE.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// Empty text falls back to the hint, so empty input fields print their prompt.
			CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
			if (shown != null && shown.length() > 0) {
				System.out.println(shown);
			}
		}
		// Recursion is depth first, so texts print in layout order.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
