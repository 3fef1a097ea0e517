package com.pellerel.sqz.activity.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings the server hands over at registration (bskey -> bsvalue), kept in preferences.
 */
public class BaseData {
	public static final Map<String, String> configMap = new HashMap<String, String>();
	private static SharedPreferences prefs;

	/** Reads back what put saved; MyApp calls it at start. */
	public static void load(Context context) {
		prefs = context.getSharedPreferences("basedata", Context.MODE_PRIVATE);
		configMap.clear();
		for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
			configMap.put(e.getKey(), (String) e.getValue());
		}
	}

	public static void put(String key, String value) {
		configMap.put(key, value);
		prefs.edit().putString(key, value).commit();
	}
}
