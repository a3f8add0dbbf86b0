/*
 * Shows the bundled pp.html asset in a WebView with JavaScript enabled; pressing back finishes
 * this activity and returns to the screen that opened it.
 */
package com.game.wyr_full;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class Policy extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/pp.html");
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}
