/*
 * Tests the phone registration screen against AppServer, and in one case against a local
 * HttpServer that takes over AppServer's port. Every screen opened is kept so that @After can
 * destroy it. The send button's countdown text, its disabled state, the send count and the number
 * come back from the activity's private preferences, which a reopened screen reads too. Submitting
 * the right code must save a session and settings and open MainActivity. The other tests cover
 * field errors, failed or partial replies, the send limit and the server's answers for each
 * number.
 */
package com.pellerel.sqz.activity;

import static com.pellerel.sqz.AppTestKit.newPhone;
import static com.pellerel.sqz.AppTestKit.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pellerel.sqz.R;
import com.pellerel.sqz.activity.common.BaseData;
import com.pellerel.sqz.activity.common.UserState;
import com.pellerel.sqz.util.MyApp;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ShoujiYanzhengActivityTest {
	/**
	 * Created with each test instance, so the server is started before any screen sends requests.
	 */
	private final AppServer server = AppServer.start();
	/**
	 * Controllers of every opened screen, destroyed after each test.
	 */
	private final List<ActivityController<?>> opened = new ArrayList<>();

	private ShoujiYanzhengActivity open() {
		ActivityController<ShoujiYanzhengActivity> c = Robolectric.buildActivity(
				ShoujiYanzhengActivity.class).setup();
		opened.add(c);
		return c.get();
	}

	private SharedPreferences prefs() {
		// The file getPreferences uses: getLocalClassName strips the app package, giving
		// activity.ShoujiYanzhengActivity.
		return RuntimeEnvironment.getApplication().getSharedPreferences(
				"activity.ShoujiYanzhengActivity", 0);
	}

	private static String text(android.widget.TextView v) {
		// String.valueOf turns a null text into "null" instead of throwing.
		return String.valueOf(v.getText());
	}

	private static String error(android.widget.EditText v) {
		// A missing error reads as "null", so comparisons with it never throw.
		return String.valueOf(v.getError());
	}

	@After
	public void stopTimers() {
		for (ActivityController<?> c : opened) {
			c.destroy();
		}
	}

	@Test
	public void getCodeSendsSmsAndCountsDownAgainOnReopen() {
		ShoujiYanzhengActivity a = open();
		String phone = newPhone();
		a.phoneInput.setText(phone);
		a.getCodeButton.performClick();
		// Waits until the button shows a countdown between 110 and 119, out of two minutes.
		waitFor(() -> text(a.getCodeButton).startsWith("重新获取(11"));
		assertFalse(a.getCodeButton.isEnabled());
		// The server holds a 4 to 6 digit code for this number.
		assertTrue(server.lastSms(phone).matches("\\d{4,6}"));
		// GETYZM_CISHU counts sends, and is 1 after the first.
		assertEquals(1, prefs().getInt("GETYZM_CISHU", 0));
		ShoujiYanzhengActivity b = open();
		// A reopened screen restores the number and picks up the countdown from the saved send
		// time.
		assertEquals(phone, text(b.phoneInput));
		waitFor(() -> text(b.getCodeButton).startsWith("重新获取(11"));
		assertFalse(b.getCodeButton.isEnabled());
	}

	@Test
	public void rightCodeCreatesSavedSessionAndOpensMain() {
		ShoujiYanzhengActivity a = open();
		String phone = newPhone();
		a.phoneInput.setText(phone);
		a.getCodeButton.performClick();
		// sendCount is read straight from the activity; it reaches 1 once the send has finished.
		waitFor(() -> a.sendCount == 1);
		a.codeInput.setText(server.lastSms(phone));
		a.findViewById(R.id.shouji_yanzheng_button3).performClick();
		// The screen must finish, and UserState must leave its default.
		waitFor(() -> a.isFinishing() && UserState.xsState != UserState.defaultState);
		assertEquals(0, UserState.infoState);
		Intent main = shadowOf(a).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// MainActivity is told the user is new, with st set to 1.
		assertTrue(main.getBooleanExtra("isNew", false));
		assertEquals(1, main.getIntExtra("st", 0));
		Long uid = MyApp.user.getUserId();
		// a restart reads the session and the settings back
		MyApp.user = null;
		BaseData.configMap.clear();
		RuntimeEnvironment.getApplication().onCreate();
		assertEquals(uid, MyApp.user.getId());
		// A new user starts with a balance of 100, and the JSON shows an empty alipay field right
		// after the phone.
		assertEquals(100, MyApp.user.getBalance());
		assertTrue(new Gson().toJson(MyApp.user).contains("\"phone\":\"" + phone + "\",\"alipay\":\"\""));
		// Setting 11 reloads as the string 1,2,3,4.
		assertEquals("1,2,3,4", BaseData.configMap.get("11"));
		assertEquals("赚钱", Robolectric.buildActivity(MainActivity.class, main).setup().get().getTitle());

		ShoujiYanzhengActivity b = open();
		// The title bar's left button closes the screen; button4 opens LoginActivity.
		b.findViewById(R.id.titlebar_leftBtn).performClick();
		assertTrue(b.isFinishing());
		ShoujiYanzhengActivity c = open();
		c.findViewById(R.id.shouji_yanzheng_button4).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(c).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void fieldChecks() {
		ShoujiYanzhengActivity a = open();
		// Checked straight after the click, without waiting, so this error is set on the click
		// itself.
		a.getCodeButton.performClick();
		assertEquals("手机号码不能为空", error(a.phoneInput));
		// Seven digits are too short and give the format error, from both the send and the submit
		// buttons.
		a.phoneInput.setText("1390000");
		a.getCodeButton.performClick();
		assertEquals("请输入正确的手机号码", error(a.phoneInput));
		a.findViewById(R.id.shouji_yanzheng_button3).performClick();
		assertEquals("请输入正确的手机号码", error(a.phoneInput));
		a.phoneInput.setText("");
		a.findViewById(R.id.shouji_yanzheng_button3).performClick();
		assertEquals("手机号码不能为空", error(a.phoneInput));
		// With a valid number, an empty code is refused on the click itself. A wrong code needs
		// waitFor, because the server decides it.
		a.phoneInput.setText(newPhone());
		a.findViewById(R.id.shouji_yanzheng_button3).performClick();
		assertEquals("验证码不能为空", error(a.codeInput));
		a.codeInput.setText("1234");
		a.findViewById(R.id.shouji_yanzheng_button3).performClick();
		waitFor(() -> "验证码不正确".equals(error(a.codeInput)));
		// A rejected code creates no session.
		assertNull(MyApp.user);
	}

	@Test
	public void failedSubmitShowsErrorAndClosesDialog() {
		ShoujiYanzhengActivity a = open();
		a.phoneInput.setText(newPhone());
		a.codeInput.setText("1234");
		// With the server stopped, the submit fails. The toast ends with "--" followed by the
		// server_error text, and the progress dialog closes.
		AppServer.stop();
		try {
			a.findViewById(R.id.shouji_yanzheng_button3).performClick();
			Dialog progress = ShadowDialog.getLatestDialog();
			waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith(
					"--" + a.getString(R.string.server_error)));
			assertFalse(progress.isShowing());
			a.findViewById(R.id.shouji_yanzheng_button3).performClick();
			Dialog again = ShadowDialog.getLatestDialog();
			// The failing request still shows a toast after its dialog was dismissed, making two
			// in all.
			again.onBackPressed();// back closes it while the request runs
			assertFalse(again.isShowing());
			waitFor(() -> ShadowToast.shownToastCount() == 2);
		} finally {
			// Started again in finally, so later tests find the server.
			AppServer.start();
		}
	}

	/** Stops AppServer and answers on its port with the given JSON for each action. */
	private static HttpServer replying(Map<String, String> answers) throws IOException {
		AppServer.stop();
		// Bound to AppServer.PORT on loopback, so the app's requests reach it unchanged.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", AppServer.PORT), 0);
		http.createContext("/", ex -> {
			String path = ex.getRequestURI().getPath();
			// The action is the last path segment, e.g. /a/userm!adduser.action gives
			// userm!adduser.action.
			byte[] json = answers.get(path.substring(path.lastIndexOf('/') + 1)).getBytes(StandardCharsets.UTF_8);
			// The length is the byte count of the UTF-8 body, not the string length.
			ex.sendResponseHeaders(200, json.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(json);
			}
		});
		http.start();
		return http;
	}

	@Test
	public void incompleteRepliesShowMessages() throws IOException {
		ShoujiYanzhengActivity a = open();
		a.phoneInput.setText(newPhone());
		a.codeInput.setText("1234");
		Map<String, String> answers = new ConcurrentHashMap<>();
		answers.put("userm!adduser.action", "{\"st\":1}");// no uid
		HttpServer http = replying(answers);
		try {
			a.findViewById(R.id.shouji_yanzheng_button3).performClick();
			// A reply without uid gives the unknown_error toast, and the screen stays open.
			waitFor(() -> a.getString(R.string.unknown_error).equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(a.isFinishing());
			answers.put("userm!adduser.action", "{\"st\":1,\"uid\":7,\"yue\":0}");
			answers.put("xinshou!init.action", "{}");// no st
			a.findViewById(R.id.shouji_yanzheng_button3).performClick();
			// Once the user has been added, an init reply without st shows xinshou_message2, and
			// the screen still finishes.
			waitFor(() -> a.getString(R.string.xinshou_message2).equals(ShadowToast.getTextOfLatestToast()));
			assertTrue(a.isFinishing());
		} finally {
			// The replacement is stopped first, freeing the port for AppServer.
			http.stop(0);
			AppServer.start();
		}
	}

	@Test
	public void sendLimitOfSix() {
		// Starting from 5 sends, one more is allowed (count 6). The next tap only shows the limit
		// toast, and the count stays at 6.
		prefs().edit().putInt("GETYZM_CISHU", 5).commit();
		ShoujiYanzhengActivity a = open();
		String phone = newPhone();
		a.phoneInput.setText(phone);
		a.getCodeButton.performClick();
		waitFor(() -> a.sendCount == 6);
		a.getCodeButton.performClick();
		assertEquals("您获取验证码次数过多，请联系客服解决", ShadowToast.getTextOfLatestToast());
		assertEquals(6, prefs().getInt("GETYZM_CISHU", 0));
	}

	@Test
	public void countdownResumesOnlyWithinTwoMinutes() {
		// A send 45.5 s ago leaves about 74 s of the 120 s countdown, so the label shows 70 to 74
		// depending on how long the wait takes.
		prefs().edit().putLong("GETYZM_TIME", System.currentTimeMillis() - 45500)
				.putString("GETYZM_SHOUJI", "13900000000").commit();
		ShoujiYanzhengActivity a = open();
		assertEquals("13900000000", text(a.phoneInput));
		waitFor(() -> text(a.getCodeButton).matches("重新获取\\(7[0-4]\\)"));
		// 121 s ago is past two minutes, so a new screen neither restores the number nor disables
		// the button.
		prefs().edit().putLong("GETYZM_TIME", System.currentTimeMillis() - 121000).commit();
		ShoujiYanzhengActivity b = open();
		assertEquals("", text(b.phoneInput));
		assertTrue(b.getCodeButton.isEnabled());
	}

	@Test
	public void serverStates() {
		ShoujiYanzhengActivity a = open();
		a.phoneInput.setText("1390000000x");// 1: bad number
		a.getCodeButton.performClick();
		waitFor(() -> "手机号码格式不正确".equals(error(a.phoneInput)));
		// A number the server rejects leaves the button enabled.
		assertTrue(a.getCodeButton.isEnabled());
		String phone = newPhone();// 4 then 3: sent, sent again
		a.phoneInput.setText(phone);
		a.getCodeButton.performClick();
		waitFor(() -> a.sendCount == 1);
		String first = server.lastSms(phone);
		a.getCodeButton.performClick();
		waitFor(() -> a.sendCount == 2);
		// A second send for the same number produces a new code.
		assertNotEquals(first, server.lastSms(phone));
		String taken = newPhone();// 2: number taken
		a.phoneInput.setText(taken);
		a.getCodeButton.performClick();
		waitFor(() -> a.sendCount == 3);
		a.codeInput.setText(server.lastSms(taken));
		a.findViewById(R.id.shouji_yanzheng_button3).performClick();
		// Registering takes the number, so a later send for it is refused.
		waitFor(() -> MyApp.user != null && UserState.xsState != UserState.defaultState);
		ShoujiYanzhengActivity b = open();
		b.phoneInput.setText(taken);
		b.getCodeButton.performClick();
		waitFor(() -> "此号码已被注册".equals(error(b.phoneInput)));
		assertTrue(b.getCodeButton.isEnabled());
	}
}
