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
	public static void setScore(int newScore) {
		score = newScore;
	}

	public static void getScore(String adUnitId, Context ctx, AdUtilityListener listener, Object extra) {
		listener.onReceiveScore(1, score);
	}

	public static void reducScore(String adUnitId, Context ctx, AdUtilityListener listener, int amount, Object extra) {
		if (amount > score) {
			listener.onReceiveScoreFailed(2, "积分不足");
			return;
		}
		score -= amount;
		listener.onReceiveScore(2, score);
	}
}
