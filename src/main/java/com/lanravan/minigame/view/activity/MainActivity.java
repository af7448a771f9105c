/*
 * An XPageActivity with no behaviour of its own; the splash screen opens it when a login is
 * stored.
 */
package com.lanravan.minigame.view.activity;

import com.xuexiang.xpage.base.XPageActivity;

public class MainActivity extends XPageActivity {
}
