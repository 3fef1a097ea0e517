/* Stand-in for the Anwo offer-wall SDK's listener: i() the wall failed to open, j() it opened. */
package com.zkmm.appoffer;

public interface q {
	void i();

	void j();
}
