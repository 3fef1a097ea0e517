/* Stand-in for the Dianle SDK's listener for setting the wall's total: a(msg, total) or c(error). */
package com.wjfbianss;

public interface aa {
	void a(String msg, long total);

	void c(String error);
}
