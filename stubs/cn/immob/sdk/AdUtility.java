/*
 * Stand-in for the Limei SDK's score calls. The user's score starts at 0; only a test sets it
 * (setScore()); spending takes it off.
 */
package cn.immob.sdk;

import android.content.Context;

import cn.immob.sdk.listener.AdUtilityListener;

public class AdUtility {
	private static int score;

	/** For tests: the score the user has earned on the wall. */
	public static void setScore(int s) {
		score = s;
	}

	public static void getScore(String adUnitId, Context ctx, AdUtilityListener l, Object extra) {
		l.onReceiveScore(1, score);
	}

	public static void reducScore(String adUnitId, Context ctx, AdUtilityListener l, int amount, Object extra) {
		if (amount > score) {
			l.onReceiveScoreFailed(2, "积分不足");
			return;
		}
		score -= amount;
		l.onReceiveScore(2, score);
	}
}
