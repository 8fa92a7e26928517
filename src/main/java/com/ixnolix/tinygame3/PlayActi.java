/*
 * Reads the game from Util's static holder, so Util.setPlayGame must run before this activity is
 * created; Play2Acti adds nothing, so both players run this code.
 */
package com.ixnolix.tinygame3;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Plays the selected game's page full screen. Util's dialog shows the game's name until the page
 * has finished loading. The manifest plays these ("y") games in landscape.
 */
public class PlayActi extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        PlayG playGame = Util.getPlayGame();
        final Util util = new Util(this);
        util.showDialog(playGame.getName());
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting any WebViewClient keeps pages the game navigates to inside this WebView instead
        // of handing them to a browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                util.offDialog();
            }
        });
        webView.loadUrl(playGame.getUrl());
    }
}
