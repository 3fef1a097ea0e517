/*
 * Serializable ranking type; PaiHangActivity displays its toString label as the screen text.
 */
package com.pellerel.sqz.activity.paihang;

import java.io.Serializable;

/**
 * Ranking by total income.
 */
public class YueZongShouRuPaiHang implements Serializable {
	@Override
	public String toString() {
		return "总收入排行";
	}
}
