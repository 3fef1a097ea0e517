/* Stand-in for the Limei SDK's score listener: status 1 answers a query, 2 a spend. */
package cn.immob.sdk.listener;

public interface AdUtilityListener {
	void onReceiveScore(int status, int score);

	void onReceiveScoreFailed(int status, String statusDesc);
}
