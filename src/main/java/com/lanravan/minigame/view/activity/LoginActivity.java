/*
 * An XPageActivity with no behaviour of its own; the splash screen leads here.
 */
package com.lanravan.minigame.view.activity;

import com.xuexiang.xpage.base.XPageActivity;

public class LoginActivity extends XPageActivity {
}
