/* Stand-in for the Beiduo SDK's points spend listener. */
package com.bi.di.listener;

public interface IReduceListener {
	void reduceSuccess(Integer remaining);

	void reduceFailed(Integer code);
}
