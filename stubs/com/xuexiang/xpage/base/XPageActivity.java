package com.xuexiang.xpage.base;

import android.app.Activity;

/**
 * Stand-in for XPage's XPageActivity (not served): the activity that hosts the app's screens.
 */
public class XPageActivity extends Activity {
}
