/*
 * Runs each ad wall activity with a registered user and checks that it opens its wall class: by
 * the next started activity for activity classes, and by a static open field read through
 * reflection for the others. A pause and resume must then finish the screen. Points handed over by
 * the walls must raise MyApp.user's balance and print a line with the amount and a two-digit
 * channel, which the test captures from System.out. The last test covers a zero score, a refused
 * score and a wall that is switched off.
 */
package com.pellerel.sqz.activity.ad;

import static com.pellerel.sqz.AppTestKit.registerUser;
import static com.pellerel.sqz.AppTestKit.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bi.di.BeiduoPlatform;
import com.dtnkingmak.publisher.AppConnect;
import com.jaldalio.bg.creditswall.CLA;
import com.jaldalio.bg.creditswall.daily.CreditsCache;
import com.jaldalio.bg.creditswall.view.CreditsWall;
import com.pellerel.sqz.chukong.MyChukongActivity;
import com.pellerel.sqz.limei.MyLimeiActivity;
import com.pellerel.sqz.model.UserSession;
import com.pellerel.sqz.util.MyApp;
import com.wjfbianss.f;
import com.zhidong.a_2;
import com.zkmm.appoffer.aa;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import adserver.AdServer;
import appserver.AppServer;
import cn.dm.android.DMOfferWall;
import cn.guomob.android.intwal.OpenIntegralWall;
import cn.immob.sdk.AdUtility;
import net.miidiwall.SDK.AdWall;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

	/** The wall is open: its stand-in's flag, or its screen was started. */
	private static boolean opened(Class<?> wall) {
		if (Activity.class.isAssignableFrom(wall)) {
			// Peek rather than get, so the started intent stays queued while waitFor polls again.
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
			return next != null && next.getComponent().getClassName().equals(wall.getName());
		}
		try {
			// A public static field, read with a null target.
			return wall.getField("open").getBoolean(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Replaces the timeout message with the label, so a failure names the wall.
	 */
	private static void check(String what, BooleanSupplier cond) {
		try {
			waitFor(cond);
		} catch (AssertionError e) {
			throw new AssertionError(what);
		}
	}

	private static <T extends Activity> ActivityController<T> start(Class<T> c) {
		// Cleared first, so a screen started by an earlier wall cannot satisfy the next check.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		return Robolectric.buildActivity(c).setup();
	}

	@Test
	public void eachWallOpensAtStartAndClosesWhenUserComesBack() throws Exception {
		AdServer.start();
		registerUser();
		// Pairs of a wall activity and the class it opens; the last pair leads to the credits
		// wall.
		Class<?>[][] walls = { { AnwoAdActivityFu.class, aa.class },
				{ BeiduoAdActivity.class, BeiduoPlatform.class },
				{ ChukongAdActivityFu.class, MyChukongActivity.class },
				{ DatouniaoAdActivity.class, AppConnect.class }, { DianJinAdActivity.class, a_2.class },
				{ DianleAdActivityFu.class, f.class }, { DuomentAdActivity.class, DMOfferWall.class },
				{ GuomengAdActivityFu.class, OpenIntegralWall.class },
				{ LimeiAdActivityFu.class, MyLimeiActivity.class }, { MidiAdActivityFu.class, AdWall.class },
				{ BayilaoyeAdActivity.class, CLA.class } };
		for (Class<?>[] wall : walls) {
			// The flag is reset, so only this start can set it.
			if (!Activity.class.isAssignableFrom(wall[1]))
				wall[1].getField("open").setBoolean(null, false);
			ActivityController<? extends Activity> c = start(wall[0].asSubclass(Activity.class));
			check(wall[0].getSimpleName() + " opens", () -> opened(wall[1]));
			assertFalse(c.get().isFinishing());
			// Pause then resume plays the user coming back from the wall, which must finish the
			// screen.
			c.pause().resume();
			check(wall[0].getSimpleName() + " closes", () -> c.get().isFinishing());
		}
		// the wall's exchange rate is the server's dmonline
		assertEquals(10, CreditsWall.getInstance().getExchangeRate(RuntimeEnvironment.getApplication()), 0);
	}

	@Test
	public void wallScoresReachServerWithChannelAndGrowBalance() throws Exception {
		AdServer.start();
		registerUser();
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// Output is captured so the printed award line can be matched, and it is restored in
		// finally.
		System.setOut(new PrintStream(log, true));
		try {
			// collected when the screen goes: spent on the wall, then reported
			BeiduoPlatform.setPoints(30);
			AppConnect.setPoints(4);
			AdUtility.setScore(6);
			// Each row holds an activity, the expected balance increase and the printed channel,
			// e.g. the first row expects "+30 (09)".
			Object[][] walls = { { BeiduoAdActivity.class, 30, "09" },
					{ DatouniaoAdActivity.class, 4, "36" }, { LimeiAdActivityFu.class, 6, "18" },
					{ DianJinAdActivity.class, 7, "34" }, { BayilaoyeAdActivity.class, 5, "45" } };
			for (Object[] wall : walls) {
				long before = MyApp.user.getBalance();
				ActivityController<? extends Activity> c = start(((Class<?>) wall[0]).asSubclass(Activity.class));
				// Points arrive three ways: through a direct award, through credits added once the
				// credits wall is open, or through points preset on the wall and collected when
				// the screen is torn down.
				if (wall[0] == DianJinAdActivity.class) {
					a_2.award(7);
				} else if (wall[0] == BayilaoyeAdActivity.class) {
					check("credits wall opens", () -> opened(CLA.class));
					CreditsWall.getInstance().addCredits(c.get(), 5);
				} else {
					c.pause().stop().destroy();
				}
				check(wall[0] + " award", () -> MyApp.user.getBalance() == before + (Integer) wall[1]);
				assertTrue(log.toString(), log.toString().contains("+" + wall[1] + " (" + wall[2] + ")"));
			}
			// a new process: the credit due before it ended is granted by init, at the rate of 10
			CreditsWall.getInstance().setListener(null);
			// 3 credits at the rate of 10 must add 30 to the balance.
			CreditsCache.saveCredit(RuntimeEnvironment.getApplication(), 501, 0, 3, false, "com.demo.a", "A", "install");
			long restoredFrom = MyApp.user.getBalance();
			start(BayilaoyeAdActivity.class);
			check("restored credit", () -> MyApp.user.getBalance() == restoredFrom + 30);
		} finally {
			System.setOut(out);
		}
	}

	@Test
	public void zeroScoreSendsNothingAndErrorsShowTheirText() {
		AppServer.start();
		UserSession stranger = new UserSession();
		stranger.setUid(1L);
		MyApp.user = stranger;
		// the server refuses this user: anything sent would show an error
		ChukongAdActivityFu zero = start(ChukongAdActivityFu.class).get();
		// A score of 0 finishes the screen at once and shows no toast, so only the refused 5
		// produces one.
		zero.awardScore(0);
		assertTrue(zero.isFinishing());
		ChukongAdActivityFu five = start(ChukongAdActivityFu.class).get();
		five.awardScore(5);
		check("score refused", () -> five.isFinishing());
		assertEquals("积分提交失败", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowToast.shownToastCount());

		// With the toggle off, the screen finishes during setup and shows the toast checked below;
		// the toggle is turned back on right away.
		AdWall.setToggle(false);
		Activity midi = start(MidiAdActivityFu.class).get();
		AdWall.setToggle(true);
		assertTrue(midi.isFinishing());
		assertEquals("积分墙关闭", ShadowToast.getTextOfLatestToast());
	}
}
