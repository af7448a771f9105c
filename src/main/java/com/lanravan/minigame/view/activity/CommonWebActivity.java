/*
 * Shows a full-screen WebView whose title and page come from the title and url strings in the
 * key_url bundle extra.
 */
package com.lanravan.minigame.view.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.xuexiang.xpage.base.XPageActivity;

public class CommonWebActivity extends XPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The starting intent must carry this bundle.
        Bundle bundle = getIntent().getBundleExtra("key_url");
        WebView webView = new WebView(this);
        setContentView(webView);
        setTitle(bundle.getString("title"));
        webView.loadUrl(bundle.getString("url"));
    }
}
