package com.pellerel.sqz.util;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pellerel.sqz.activity.common.BaseData;
import com.pellerel.sqz.activity.common.UserState;
import com.pellerel.sqz.model.UserSession;

/**
 * The application: holds the logged-in session, saved as JSON in its preferences and read back at
 * start.
 */
public class MyApp extends Application {
	/** The logged-in user, null before registration. */
	public static UserSession user;
	static MyApp instance;
	private SharedPreferences prefs;
	private int xinshouState = UserState.defaultState;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		prefs = getSharedPreferences("session", MODE_PRIVATE);
		user = new Gson().fromJson(prefs.getString("user", null), UserSession.class);
		BaseData.load(this);
	}

	public UserSession getUserSession() {
		return user;
	}

	public void setUserSession(UserSession session) {
		user = session;
	}

	public void saveUserSession() {
		prefs.edit().putString("user", new Gson().toJson(user)).commit();
	}

	/**
	 * A new login starts with the per-user states unknown; the server fills them in.
	 */
	public void onUserLogin() {
		UserState.signInState = UserState.defaultState;
		UserState.xsState = UserState.defaultState;
	}

	public int getXinshouState() {
		return xinshouState;
	}

	public void setXinshouState(int state) {
		xinshouState = state;
	}
}
