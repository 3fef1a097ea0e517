package com.pellerel.sqz.activity.common;

/**
 * States of the new-user tasks and of today's sign-in.
 */
public class UserState {
	/** Not known yet (the server has not answered). */
	public static final int defaultState = -1;
	/** Task done. */
	public static final int clearedState = 1;
	public static final int SIGNED_IN = 1;

	public static int xsState = defaultState, infoState = defaultState,
			pwdState = defaultState, qdState = defaultState, fxState = defaultState,
			tstState = defaultState, cstState = defaultState,
			signInState = defaultState;
}
