/*
 * waitFor drives Robolectric's main looper in a polling loop, and that loop is how these helpers
 * and the tests see the results of background server calls. registerUser goes through the
 * registration screen end to end. It types a number from newPhone and taps send, then copies the
 * code AppServer recorded for that number, submits it, and tears the screen down once the session
 * has changed.
 */
package com.pellerel.sqz;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.pellerel.sqz.activity.ShoujiYanzhengActivity;
import com.pellerel.sqz.activity.common.UserState;
import com.pellerel.sqz.model.UserSession;
import com.pellerel.sqz.util.MyApp;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Random;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

/** Test helpers: waiting for server answers, registering a user through the app's own screen. */
public class AppTestKit {
	/**
	 * Random start for the number counter, so numbers differ between runs; keeping it below
	 * 90000000 keeps it within eight digits.
	 */
	private static int seq = new Random().nextInt(90000000);

	/** Runs main-thread work until cond holds (10 s at most). */
	public static void waitFor(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling first lets work already posted to the main thread, such as handler messages
			// from background threads, run before the condition is tested.
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				// The short sleep gives background threads time to post more work.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public static String newPhone() {
		// "139" plus the counter padded to eight digits makes an 11-digit number, e.g. seq 42
		// gives 13900000042.
		return String.format("139%08d", seq++);
	}

	/** Registers a new phone number on ShoujiYanzhengActivity against AppServer; sets MyApp.user. */
	public static UserSession registerUser() {
		final AppServer server = AppServer.start();
		final String phone = newPhone();
		ActivityController<ShoujiYanzhengActivity> controller = Robolectric.buildActivity(
				ShoujiYanzhengActivity.class).setup();
		final ShoujiYanzhengActivity activity = controller.get();
		((TextView) activity.findViewById(R.id.shouji_yanzheng_input1)).setText(phone);
		activity.findViewById(R.id.shouji_yanzheng_button2).performClick();
		// Waits for both the SMS on the server and the screen's saved send time, so the countdown
		// state is stored before the code is typed.
		waitFor(() -> server.lastSms(phone) != null
				&& activity.getPreferences(Context.MODE_PRIVATE).getLong("GETYZM_TIME", 0) > 0);
		((TextView) activity.findViewById(R.id.shouji_yanzheng_input2)).setText(server.lastSms(phone));
		// Kept so the new session can be detected by a change of reference.
		final UserSession before = MyApp.user;
		activity.findViewById(R.id.shouji_yanzheng_button3).performClick();
		waitFor(() -> MyApp.user != before && UserState.xsState != UserState.defaultState);
		// Torn down so the screen does not stay alive into the caller's next steps.
		controller.pause().stop().destroy();
		return MyApp.user;
	}
}
