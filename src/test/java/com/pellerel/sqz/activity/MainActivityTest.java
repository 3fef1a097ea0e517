/*
 * Checks MainActivity's two states. With no session it finishes and opens the registration screen,
 * and with a session set by login it builds its panel. Two buttons swap the list in the panel's
 * container. The wall list's last entry opens a wall activity, the job list's third entry opens
 * JobActivity with the job class as an extra, and returning to the screen replaces the wall list's
 * adapter.
 */
package com.pellerel.sqz.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import com.pellerel.sqz.R;
import com.pellerel.sqz.activity.ad.BayilaoyeAdActivity;
import com.pellerel.sqz.activity.job.JobActivity;
import com.pellerel.sqz.activity.job.QiandaoJob;
import com.pellerel.sqz.model.UserSession;
import com.pellerel.sqz.util.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static void login() {
		UserSession s = new UserSession();
		// Only a uid is set, which is enough for MainActivity to stay open.
		s.setUid(7L);
		((MyApp) RuntimeEnvironment.getApplication()).setUserSession(s);
	}

	@Test
	public void startOpensRegistrationThenMainPanel() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(a.isFinishing());
		assertEquals(ShoujiYanzhengActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		login();
		MainActivity b = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertFalse(b.isFinishing());
		assertEquals("赚钱", b.getTitle());
		assertNotNull(b.findViewById(R.id.zhuanqian_item_main_container));
	}

	@Test
	public void mainPanelListsWallsAndJobs() {
		login();
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity a = c.get();
		android.view.ViewGroup box = a.findViewById(R.id.zhuanqian_item_main_container);
		Button download = a.findViewById(R.id.zhuanqian_item_btn1);
		Button browse = a.findViewById(R.id.zhuanqian_item_btn2);
		ListView walls = (ListView) box.getChildAt(0);
		// Eleven wall entries; clicking position 10, the last one, starts BayilaoyeAdActivity.
		assertEquals(11, walls.getAdapter().getCount());
		walls.performItemClick(null, 10, 10);
		assertEquals(BayilaoyeAdActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		browse.performClick();
		// The selected button's text turns 0xffff6600, and the other goes back to 0xff000000.
		assertEquals(0xffff6600, browse.getCurrentTextColor());
		assertEquals(0xff000000, download.getCurrentTextColor());
		// The container's first child is read again after the switch, and it is now the job list.
		ListView jobs = (ListView) box.getChildAt(0);
		assertEquals(5, jobs.getAdapter().getCount());
		assertEquals("每日签到", jobs.getAdapter().getItem(2));
		jobs.performItemClick(null, 2, 2);
		Intent job = shadowOf(a).getNextStartedActivity();
		assertEquals(JobActivity.class.getName(), job.getComponent().getClassName());
		// The job is passed as a Class object in the serializable extra.
		assertEquals(QiandaoJob.class, job.getSerializableExtra("jobType"));

		download.performClick();
		assertEquals(0xffff6600, download.getCurrentTextColor());
		// Switching back reuses the same wall ListView rather than building a new one.
		assertSame(walls, box.getChildAt(0));
		Object adapter = walls.getAdapter();
		// Going through restart and resume reloads the list, which shows up as a new adapter.
		c.pause().stop().restart().start().resume();// back on the main screen: reloaded
		assertNotSame(adapter, walls.getAdapter());
	}
}
