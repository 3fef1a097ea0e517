package com.pellerel.sqz.activity.paihang;

import java.io.Serializable;

/**
 * Ranking by tasks of the week.
 */
public class ZhouRenWuPaiHang implements Serializable {
	@Override
	public String toString() {
		return "周任务排行";
	}
}
