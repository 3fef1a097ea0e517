/* Stand-in for the Beiduo SDK's points query listener. */
package com.bi.di.listener;

public interface IGetListener {
	void getSuccess(Integer amount, String unit);

	void getFailed(Integer code);
}
