/* Stand-in for the DianJin SDK's listener: a(status, response) for states, a(amount) for an award. */
package com.zhidong.j;

public interface a_2 {
	void a(int statusCode, String response);

	void a(long amount);
}
