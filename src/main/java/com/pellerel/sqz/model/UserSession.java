/*
 * Holds the registered user's uid, coin balance and profile strings. MyApp turns it to and from
 * JSON with Gson, so these fields make up the saved session.
 */
package com.pellerel.sqz.model;

/**
 * The logged-in user as the server registered it.
 */
public class UserSession {
	private Long uid;
	private long balance;
	private String nickname, qq, phone, alipay, email, password;

	public void setUid(Long uid) {
		this.uid = uid;
	}

	/**
	 * getUserId, getId and getUserNum all return the same uid; ServerApi sends getUserId's value
	 * as the uid form field, and it stays null until setUid runs.
	 */
	public Long getUserId() {
		return uid;
	}

	public Long getId() {
		return uid;
	}

	public Long getUserNum() {
		return uid;
	}

	public long getBalance() {
		return balance;
	}

	public void setBalance(long balance) {
		this.balance = balance;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
