/*
 * Lets a user verify a phone number with an SMS code and register through the server. Two requests
 * drive the screen. requestVerifyCode asks the server to send a code, then starts a 120-second
 * countdown that keeps the get-code button disabled. submitRegistration posts the number, the code
 * and an optional referral id; on success it fills the app's user session, updates preferences,
 * loads server settings and task states, and opens the main screen. The last send time, the number
 * and a send count live in this activity's preferences, so a reopened screen resumes the countdown
 * and keeps the six-send limit.
 */
package com.pellerel.sqz.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pellerel.sqz.R;
import com.pellerel.sqz.activity.common.BaseData;
import com.pellerel.sqz.activity.common.UserState;
import com.pellerel.sqz.model.UserSession;
import com.pellerel.sqz.util.ApiCallback;
import com.pellerel.sqz.util.MyApp;
import com.pellerel.sqz.util.ProgressDialogs;
import com.pellerel.sqz.util.ServerApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 手机验证界面
 */
public class ShoujiYanzhengActivity extends Activity implements View.OnClickListener {
	/**
	 * Built on the thread that creates the activity, so work posted to it runs on the UI thread;
	 * most server callback branches post through it before touching views.
	 */
	Handler handler = new Handler();
	EditText phoneInput, codeInput;
	Button getCodeButton;
	private Button submitButton;
	private Button loginButton;
	SharedPreferences prefs;
	/**
	 * Loaded from and saved to GETYZM_CISHU; only a successful send raises it, and nothing in this
	 * file lowers it.
	 */
	int sendCount;// 已经获取验证码的次数，达到6次后不能再获取
	/**
	 * At most one countdown runs at a time: startCountdown cancels the previous timer, and
	 * onDestroy cancels the current one.
	 */
	Timer countdownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shouji_yanzheng);
		((TextView) findViewById(R.id.titlebar_text)).setText("手机号码验证");
		findViewById(R.id.titlebar_leftBtn).setOnClickListener(this);// 返回按钮
		phoneInput = findViewById(R.id.shouji_yanzheng_input1);
		codeInput = findViewById(R.id.shouji_yanzheng_input2);
		getCodeButton = findViewById(R.id.shouji_yanzheng_button2);
		submitButton = findViewById(R.id.shouji_yanzheng_button3);
		loginButton = findViewById(R.id.shouji_yanzheng_button4);
		getCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);

		// Private preferences from getPreferences belong to this activity alone, so these keys are
		// not shared with other screens.
		prefs = this.getPreferences(MODE_PRIVATE);
		sendCount = prefs.getInt("GETYZM_CISHU", 0);
		long lastSendTime = prefs.getLong("GETYZM_TIME", 0);
		// Worked example: a code was sent 45,300 ms ago, which is under 120000, so the number is
		// restored and startCountdown(120 - 45) runs with 75, showing 74 at once. The cast applies
		// before the division, and a missing time reads as 0, which makes interval large and skips
		// the restore.
		long interval = System.currentTimeMillis() - lastSendTime;
		if (interval < 120000) {// 距上次发送验证码不足2分钟
			String phone = prefs.getString("GETYZM_SHOUJI", "");
			phoneInput.setText(phone);
			// 继续剩余的倒计时
			startCountdown(120 - (int) interval / 1000);
		}
	}

	/**
	 * 前往登录界面
	 */
	private void goToLogin() {
		// finish removes this screen, so Back from the login screen does not return here.
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
		this.finish();
	}

	/**
	 * 启动获取验证码倒计时
	 * 
	 * @param seconds 倒计时秒数
	 */
	private void startCountdown(final int seconds) {
		// The button is disabled before the timer starts, and the old timer is cancelled so two
		// tasks never write the label at the same time.
		disableGetCodeButton();
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		countdownTimer = new Timer();
		countdownTimer.schedule(new TimerTask() {
			// The first run fires at once and decrements before posting, so the button shows seconds-1
			// at once and re-enables after seconds-1 seconds, e.g. 119 s for 120.
			int secondsLeft = seconds;

			@Override
			public void run() {
				secondsLeft--;
				// TimerTask.run executes on the Timer's own thread, so the button is changed
				// through handler instead.
				handler.post(new Runnable() {
					@Override
					public void run() {
						getCodeButton.setText("重新获取(" + secondsLeft + ")");
						// At zero the timer stops and enableGetCodeButton restores the label, so
						// the text never shows a negative count.
						if (secondsLeft <= 0) {
							countdownTimer.cancel();
							enableGetCodeButton();
						}
					}
				});
			}
		}, 0, 1000);
	}

	/**
	 * 获取验证码失败
	 * 
	 * @param msg 失败原因
	 */
	private void showGetCodeError(final String msg) {
		// Transport errors and unknown send states both end here; after the toast the screen
		// finishes, so the user must reopen it to try again.
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(ShoujiYanzhengActivity.this,
						"获取验证码失败，失败原因：" + msg, Toast.LENGTH_LONG).show();
				ShoujiYanzhengActivity.this.finish();
			}
		});
	}

	/**
	 * 禁用重新获取按钮
	 */
	private void disableGetCodeButton() {
		getCodeButton.setEnabled(false);
		getCodeButton.setTextColor(Color.LTGRAY);
	}

	/**
	 * 启用重新获取按钮
	 */
	final void enableGetCodeButton() {
		getCodeButton.setEnabled(true);
		getCodeButton.setTextColor(Color.WHITE);
		// Replaces the countdown text that startCountdown wrote into the label.
		getCodeButton.setText("获取验证码");
	}

	/**
	 * 获取验证码
	 */
	private void requestVerifyCode() {
		// Only emptiness and a length of 11 characters are checked locally; the server judges the
		// format and answers with state 1.
		String phone = phoneInput.getText().toString().trim();
		if (phone == null || phone.equals("")) {// 手机号为空
			phoneInput.setError("手机号码不能为空");
			phoneInput.requestFocus();
			return;
		}
		if (phone.length() != 11) {// 手机号不正确
			phoneInput.setError("请输入正确的手机号码");
			phoneInput.requestFocus();
			return;
		}
		// Six successful sends are allowed; the seventh attempt is refused before any request is
		// made.
		if (sendCount >= 6) {// 获取次数过多
			Toast.makeText(this, "您获取验证码次数过多，请联系客服解决", Toast.LENGTH_LONG)
					.show();
			return;
		}

		// 禁用重新获取验证码按钮
		disableGetCodeButton();

		// 上送服务器数据
		Map<String, String> params = new HashMap<String, String>();
		params.put("phonenum", phone);
		// The button stays disabled until the reply arrives: a sent code restarts the countdown,
		// states 1 and 2 re-enable the button, and any other outcome closes the screen.
		ServerApi.request("userm!czyzm.action", params, new ApiCallback() {
			@Override
			public void onError(String msg) {
				showGetCodeError(msg);
			}

			@Override
			public void onSuccess(JSONObject result) {
				// A missing st reads as 0 and falls through to the final branch.
				int state = result.optInt("st", 0);
				if (state == 4 || state == 3) {// 验证码发送成功
					startCountdown(120);
					// The time and number are stored so that onCreate can resume the countdown for
					// this number if the screen is reopened within two minutes.
					prefs.edit()
							.putLong("GETYZM_TIME", System.currentTimeMillis())
							.commit();
					prefs.edit().putString("GETYZM_SHOUJI", phone).commit();
					sendCount++;
					prefs.edit().putInt("GETYZM_CISHU", sendCount).commit();
				} else if (state == 1) {// 电话号码格式不正确
					handler.post(new Runnable() {
						@Override
						public void run() {
							phoneInput.setError("手机号码格式不正确");
							phoneInput.requestFocus();
							enableGetCodeButton();
						}
					});
				} else if (state == 2) {// 手机号已经被注册
					handler.post(new Runnable() {
						@Override
						public void run() {
							phoneInput.setError("此号码已被注册");
							phoneInput.requestFocus();
							enableGetCodeButton();
							Toast.makeText(ShoujiYanzhengActivity.this,
									"手机号码已被注册，请更换手机号码，如有疑问请联系客服",
									Toast.LENGTH_LONG).show();
						}
					});
				} else {
					showGetCodeError("服务器开小差了，稍候再试吧");
				}
			}
		});
	}

	/**
	 * 提交注册信息
	 */
	private void submitRegistration() {
		// 验证手机号码
		String phone = phoneInput.getText().toString().trim();
		if (phone == null || phone.equals("")) {
			phoneInput.setError("手机号码不能为空");
			phoneInput.requestFocus();
			return;
		}
		if (phone.length() != 11) {
			phoneInput.setError("请输入正确的手机号码");
			phoneInput.requestFocus();
			return;
		}
		// 验证验证码
		String code = codeInput.getText().toString().trim();
		// The code is only checked for emptiness; the server reports a wrong code as state 2.
		if (code == null || code.equals("")) {
			codeInput.setError("验证码不能为空");
			codeInput.requestFocus();
			return;
		}

		// The dialog is dismissed in onError and at the start of onSuccess, so every reply closes
		// it.
		ProgressDialogs.show(this, "处理中");
		
		//设置默认的新手任务状态
		((MyApp) this.getApplication()).setXinshouState(UserState.defaultState);
		
		// 读取推荐码
		String tuid = null;
		// The referral id is the first line of the bundled asset tuid.d; if the asset can't be
		// read or is empty, tuid stays null and no tuid parameter is sent.
		try {
			InputStream in = getAssets().open("tuid.d");
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			tuid = br.readLine();
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// 创建数据
		Map<String, String> params = new HashMap<String, String>();
		if (tuid != null) {
			params.put("tuid", tuid);
		}
		params.put("phonenum", phone);
		params.put("yzcode", code);
		// 上送服务器数据
		ServerApi.request("userm!adduser.action", params, new ApiCallback() {
			@Override
			public void onError(final String msg) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						ProgressDialogs.dismiss();
						Toast.makeText(
								ShoujiYanzhengActivity.this,
								msg + "--"
										+ getResources().getString(
												R.string.server_error),
								Toast.LENGTH_LONG).show();
					}
				});
			}

			@Override
			public void onSuccess(JSONObject result) {
				try {
					ProgressDialogs.dismiss();
					// A missing "st" throws here and ends in the unknown-error message below.
					int state = result.getInt("st");
					// States 1 and 3 both count as registered; the state is passed on to
					// MainActivity as the st extra.
					if (state == 1 || state == 3) {// 注册成功
						// 创建用户session
						((MyApp) getApplication())
								.setUserSession(new UserSession());
						((MyApp) getApplication()).getUserSession().setUid(
								Long.valueOf(result.getLong("uid")));
						((MyApp) getApplication()).getUserSession().setBalance(
								result.getLong("yue"));
						// Falls back to the uid as text when nc is absent.
						String nickname = result.optString("nc",
								"" + result.getLong("uid"));
						// Android's optString returns the text "null" for a JSON null, so that
						// text is treated as unset; the same mapping follows for qq, sj, alipay
						// and email.
						if (nickname.trim().equals("null")) {// 用户没有设置昵称
							nickname = "";
						}
						((MyApp) getApplication()).getUserSession().setNickname(
								nickname);
						String qq = result.optString("qq", "");
						if (qq.trim().equals("null")) {// 用户没有设置QQ
							qq = "";
						}
						((MyApp) getApplication()).getUserSession().setQq(qq);
						String shoujihaoma = result.optString("sj", "");
						if (shoujihaoma.trim().equals("null")) {// 用户没有设置手机号码
							shoujihaoma = "";
						}
						((MyApp) getApplication()).getUserSession().setPhone(
								shoujihaoma);
						String zhifubao = result.optString("alipay", "");
						if (zhifubao.trim().equals("null")) {// 用户没有设置支付宝
							zhifubao = "";
						}
						((MyApp) getApplication()).getUserSession().setAlipay(zhifubao);
						String youxiang = result.optString("email", "");
						if (youxiang.trim().equals("null")) {// 用户没有设置邮箱
							youxiang = "";
						}
						((MyApp) getApplication()).getUserSession().setEmail(youxiang);
						prefs.edit()
								.putString(
										"userNum",
										""
												+ ((MyApp) getApplication())
														.getUserSession().getUserNum())
								.commit();
						// Writing null removes the userPwd key, so no saved password outlives this
						// registration; the session password is cleared as well.
						prefs.edit().putString("userPwd", null).commit();
						((MyApp) getApplication()).getUserSession().setPassword(null);
						((MyApp) getApplication()).saveUserSession();
						((MyApp) getApplication()).onUserLogin();

						// 加载默认设置
						try {
							// Each entry needs bsvalue. An entry without it throws, which keeps
							// the entries already stored and skips the rest; a missing bskey is
							// stored under the empty key.
							JSONArray baseInfoList = result
									.getJSONArray("baseilist");
							for (int i = 0; i < baseInfoList.length(); i++) {
								JSONObject entry = baseInfoList.getJSONObject(i);
								String bskey = entry.optString("bskey");
								String bsvalue = entry.getString("bsvalue");
								BaseData.put(bskey, bsvalue);
								Log.i(bskey + "信息", bsvalue);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						//加载新手任务状态
						Log.i("新手任务",((MyApp)ShoujiYanzhengActivity.this.getApplicationContext()).getXinshouState()+","+UserState.defaultState);
						// Compares against the default that submitRegistration set before the
						// request. If the state still equals it, the server's task states are
						// fetched; otherwise every task field gets clearedState.
						if (((MyApp)ShoujiYanzhengActivity.this.getApplicationContext()).getXinshouState()==UserState.defaultState) {
							// This request is not awaited, so MainActivity is started while it
							// runs and UserState may be filled in after the main screen opens.
							ServerApi.request("xinshou!init.action", null, new ApiCallback() {
								@Override											
								public void onSuccess(JSONObject result) {
									try {
										if (result.getInt("st")==1) {
											// Any field missing from the reply falls back to
											// defaultState, except xsstate, which falls back to 0.
											UserState.xsState = result.optInt("xsstate",0);
											UserState.infoState = result.optInt("uinfo",UserState.defaultState);
											UserState.pwdState = result.optInt("upwd",UserState.defaultState);
											UserState.qdState = result.optInt("uqd",UserState.defaultState);
											UserState.fxState = result.optInt("ufx",UserState.defaultState);
											UserState.tstState = result.optInt("utst",UserState.defaultState);
											UserState.cstState = result.optInt("ucst",UserState.defaultState);
											((MyApp)ShoujiYanzhengActivity.this.getApplicationContext()).setXinshouState(UserState.xsState);
										}
									} catch (Exception e) {
										e.printStackTrace();
										// This screen has finished by now, so the message is a toast.
										Toast.makeText(getApplicationContext(),
												R.string.xinshou_message2, Toast.LENGTH_LONG).show();
									}
								}
								@Override
								public void onError(String msg) {
									handler.post(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(getApplicationContext(),
													R.string.server_error, Toast.LENGTH_LONG).show();
										}
									});
								}
							});
						}else {
							UserState.xsState = UserState.clearedState;
							UserState.infoState = UserState.clearedState;
							UserState.pwdState = UserState.clearedState;
							UserState.qdState = UserState.clearedState;
							UserState.fxState = UserState.clearedState;
							UserState.tstState = UserState.clearedState;
							UserState.cstState = UserState.clearedState;
						}
						

						// 切换到主界面
						Intent intent = new Intent(
								ShoujiYanzhengActivity.this,
								MainActivity.class);
						// isNew tells MainActivity that the session comes from a fresh
						// registration.
						intent.putExtra("isNew", true);
						intent.putExtra("st", state);
						startActivity(intent);
						ShoujiYanzhengActivity.this.finish();
					} else if (state == 2) {// 验证码不正确
						// The entered values stay in place, so the user can correct the code and
						// submit again.
						handler.post(new Runnable() {
							@Override
							public void run() {
								codeInput.setError("验证码不正确");
								codeInput.requestFocus();
							}
						});
					} else {
						handler.post(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(ShoujiYanzhengActivity.this,
										R.string.unknown_error,
										Toast.LENGTH_LONG).show();
							}
						});
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A reply without a field it needs is reported, and the user can submit again.
					Toast.makeText(ShoujiYanzhengActivity.this,
							R.string.unknown_error, Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id; Back only finishes the screen, and the stored countdown stays in
		// preferences.
		switch (v.getId()) {
		case R.id.titlebar_leftBtn:// 返回按钮
			finish();
			break;
		case R.id.shouji_yanzheng_button2:// 获取验证码按钮
			this.requestVerifyCode();
			break;
		case R.id.shouji_yanzheng_button3:// 提交按钮
			this.submitRegistration();
			break;
		case R.id.shouji_yanzheng_button4:// 前往登录按钮
			this.goToLogin();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the timer so its thread no longer posts label updates for a destroyed screen.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		super.onDestroy();
	}
}
