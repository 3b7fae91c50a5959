/*
 * Builds an intent that carries an asset file name. On create, it loads that file from the app's
 * assets into a WebView and copies each loaded page's title into the toolbar.
 */
package net.lanvotor.ekom.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.lanvotor.ekom.R;

/**
 * Shows an HTML page bundled in the app's assets, such as the terms; the page's title becomes the
 * screen's title.
 */
public class WebViewActivity extends BaseActivity {

    public static Intent newInstance(Context context, String fileName) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // onCreate reads this same "fileName" key, so the two must stay equal.
        intent.putExtra("fileName", fileName);
        return intent;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_web_view;
    }

    @Override
    public boolean isToolbar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs for every page that finishes loading, so a link followed inside the
                // view also replaces the title.
                setTitle(view.getTitle());
            }
        });
        // Without the extra, getStringExtra returns null and the URL ends in "null".
        webView.loadUrl("file:///android_asset/" + getIntent().getStringExtra("fileName"));
    }
}
