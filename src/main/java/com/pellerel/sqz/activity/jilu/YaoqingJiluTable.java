/*
 * Serializable record type; JiluActivity displays its toString label as the screen text.
 */
package com.pellerel.sqz.activity.jilu;

import java.io.Serializable;

/**
 * Records of invited friends.
 */
public class YaoqingJiluTable implements Serializable {
	@Override
	public String toString() {
		return "邀请记录";
	}
}
