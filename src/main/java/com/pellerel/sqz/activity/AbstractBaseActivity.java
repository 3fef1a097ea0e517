package com.pellerel.sqz.activity;

import android.app.Activity;

/**
 * Base of the app's own screens.
 */
public abstract class AbstractBaseActivity extends Activity {
}
