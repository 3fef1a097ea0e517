/*
 * Replacement for the app's server: registration by SMS code (the "SMS" is a log line), users with
 * their balance, new-user task states, one sign-in a day, the wall's exchange rate and score reports.
 * Form-encoded POSTs on http://127.0.0.1:18080/<action>, JSON answers.
 */
package appserver;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Handles each POST by parsing the form body into a map, taking the action from the last path
 * segment and answering from synchronized answer(), which shares the code, phone and uid maps. An
 * unknown action gives 404 with no body. A code must be requested before adduser, which removes
 * it. The three per-user actions need the uid of a registered user, else st 0. stop() drops all
 * users.
 */
public class AppServer {
	public static final int PORT = 18080;
	/** Balance of a new user. */
	static final long START_BALANCE = 100;
	static final long SIGN_BONUS = 10;
	/** Coins per credit of the wall. */
	static final int EXCHANGE_RATE = 10;
	/** Config 11: the interstitial ad codes the app picks from. */
	static final String INTERSTITIALS = "1,2,3,4";

	private static AppServer instance;

	static class User {
		long uid;
		long balance = START_BALANCE;
		String phone, nickname, qq, alipay, email, inviter;
		LocalDate signedOn;
	}

	private final Map<String, String> codes = new HashMap<>();
	private final Map<String, User> byPhone = new HashMap<>();
	private final Map<Long, User> users = new HashMap<>();
	private final Random random = new Random();
	private long nextUid = 10001;
	private HttpServer http;

	/** Starts the server once; later calls return the running one. */
	public static synchronized AppServer start() {
		if (instance == null) {
			try {
				AppServer server = new AppServer();
				server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
				server.http.createContext("/", server::handle);
				server.http.start();
				instance = server;
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			System.out.println("AppServer listening on http://127.0.0.1:" + PORT + "/");
		}
		return instance;
	}

	/** Makes the server unreachable (as a test needs it); the next start() is a new, empty one. */
	public static synchronized void stop() {
		if (instance != null) {
			instance.http.stop(0);
			instance = null;
		}
	}

	public static void main(String[] args) {
		start();
	}

	/** The last code sent to the phone, or null. */
	public synchronized String lastSms(String phone) {
		return codes.get(phone);
	}

	private void handle(HttpExchange ex) throws IOException {
		Map<String, String> params = new HashMap<>();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				params.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
			}
		}
		String path = ex.getRequestURI().getPath();
		Map<String, Object> out = answer(path.substring(path.lastIndexOf('/') + 1), params);
		byte[] json = new GsonBuilder().serializeNulls().create().toJson(out)
				.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : json.length);
		try (OutputStream os = ex.getResponseBody()) {
			if (out != null) {
				os.write(json);
			}
		}
	}

	synchronized Map<String, Object> answer(String action, Map<String, String> params) {
		Map<String, Object> reply = new LinkedHashMap<>();
		String phone = params.get("phonenum");
		User user = null;
		try {
			user = users.get(Long.valueOf(params.get("uid")));
		} catch (NumberFormatException e) {
			// no or bad uid: user stays null
		}
		switch (action) {
		case "userm!czyzm.action":
			if (phone == null || !phone.matches("\\d{11}")) {
				reply.put("st", 1);
			} else if (byPhone.containsKey(phone)) {
				reply.put("st", 2);
			} else {
				reply.put("st", codes.containsKey(phone) ? 3 : 4);
				// The code runs from 1000 + 0 = 1000 to 1000 + 998999 = 999999, so it has four to
				// six digits, and a new request replaces the earlier code.
				String code = String.valueOf(1000 + random.nextInt(999000));
				codes.put(phone, code);
				System.out.println("AppServer SMS to " + phone + ": 您的验证码是 " + code);
			}
			return reply;
		case "userm!adduser.action":
			String code = phone == null ? null : codes.get(phone);
			if (code == null || !code.equals(params.get("yzcode"))) {
				reply.put("st", 2);
				return reply;
			}
			codes.remove(phone);
			user = new User();
			user.uid = nextUid++;
			user.phone = phone;
			user.inviter = params.get("tuid");
			users.put(user.uid, user);
			byPhone.put(phone, user);
			reply.put("st", 1);
			reply.put("uid", user.uid);
			reply.put("yue", user.balance);
			reply.put("nc", user.nickname);
			reply.put("qq", user.qq);
			reply.put("sj", user.phone);
			reply.put("alipay", user.alipay);
			reply.put("email", user.email);
			reply.put("baseilist", List.of(Map.of("bskey", "11", "bsvalue", INTERSTITIALS)));
			return reply;
		case "userm!dmonline.action":
			reply.put("st", 1);
			reply.put("dmonline", EXCHANGE_RATE);
			return reply;
		case "xinshou!init.action":
		case "sign!init.action":
		case "score!add.action":
			break;
		default:
			return null;
		}
		if (user == null) {
			reply.put("st", 0);
			return reply;
		}
		LocalDate today = LocalDate.now();
		if (action.equals("xinshou!init.action")) {
			// 1 done, 0 to do; nothing the app sends sets a password or completes utst/ucst
			int info = user.nickname != null && user.qq != null ? 1 : 0;
			int signedToday = today.equals(user.signedOn) ? 1 : 0;
			int invited = 0;
			for (User other : users.values()) {
				if (String.valueOf(user.uid).equals(other.inviter)) {
					invited = 1;
				}
			}
			reply.put("st", 1);
			reply.put("xsstate", info & signedToday & invited);
			reply.put("uinfo", info);
			reply.put("upwd", 0);
			reply.put("uqd", signedToday);
			reply.put("ufx", invited);
			reply.put("utst", 0);
			reply.put("ucst", 0);
		} else if (action.equals("sign!init.action")) {
			if (today.equals(user.signedOn)) {
				reply.put("st", 3);
			} else {
				user.signedOn = today;
				user.balance += SIGN_BONUS;
				reply.put("st", 1);
			}
			reply.put("yue", user.balance);
		} else {
			int jifen;
			try {
				jifen = Integer.parseInt(params.get("jifen"));
			} catch (NumberFormatException e) {
				jifen = 0;
			}
			if (jifen <= 0) {
				reply.put("st", 0);
				return reply;
			}
			user.balance += jifen;
			System.out.println("AppServer score: uid " + user.uid + " +" + jifen + " (" + params.get("qudao") + ")");
			reply.put("st", 1);
			reply.put("yue", user.balance);
		}
		return reply;
	}
}
