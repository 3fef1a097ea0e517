/*
 * Sends a form-encoded POST to the server_url string resource with the action name appended, and
 * hands the parsed JSON answer to an ApiCallback. request copies the parameters, adds the session
 * uid, and runs post on a new thread. The outcome is posted back to the main looper, so callbacks
 * can update views.
 */
package com.pellerel.sqz.util;

import android.os.Handler;
import android.os.Looper;

import com.pellerel.sqz.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Client of the app server: form POSTs to R.string.server_url + action, JSON answers.
 */
public class ServerApi {

	/**
	 * Posts params (plus the logged-in user's uid) on a background thread and calls back on the
	 * main thread.
	 */
	public static void request(String action, Map<String, String> params,
			final ApiCallback cb) {
		// The copy leaves the caller's map untouched while the worker thread reads it; null params
		// give a form holding only uid, or an empty form before login.
		final Map<String, String> form = new HashMap<String, String>();
		if (params != null) {
			form.putAll(params);
		}
		if (MyApp.user != null) {
			// Put after putAll, so it replaces any uid the caller supplied.
			form.put("uid", "" + MyApp.user.getUserId());
		}
		// MyApp.instance must already be set by MyApp.onCreate, or this line fails before any
		// thread starts.
		final String url = MyApp.instance.getString(R.string.server_url) + action;
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				JSONObject result = null;
				String error = null;
				try {
					// Any failure, whether a network error, a non-200 status or an unparsable
					// body, ends up as the exception's toString in error.
					result = new JSONObject(post(url, form));
				} catch (Exception e) {
					error = e.toString();
				}
				final JSONObject res = result;
				final String err = error;
				main.post(new Runnable() {
					@Override
					public void run() {
						// Exactly one callback runs: onSuccess when parsing worked, otherwise
						// onError with the error text.
						if (res != null) {
							cb.onSuccess(res);
						} else {
							cb.onError(err);
						}
					}
				});
			}
		}.start();
	}

	private static String post(String url, Map<String, String> form) throws Exception {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> e : form.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			// Keys and values are URL-encoded as UTF-8, and a null value goes out as the text null
			// through String.valueOf.
			body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = conn.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		// Any status other than 200, such as 500, throws here, and request reports it as an error.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new Exception("HTTP " + conn.getResponseCode());
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		// Reads in 4096-byte chunks until the end of the stream, so the whole body is collected
		// before it is decoded as UTF-8.
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		in.close();
		return buf.toString("UTF-8");
	}
}
