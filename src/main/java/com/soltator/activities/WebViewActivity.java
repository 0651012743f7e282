package com.soltator.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page at the "web_url" extra inside the app. With "set_result_ok_on_finish" it
 * closes with RESULT_OK, so the screen that opened it hears back.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("web_url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void finish() {
        if (getIntent().getBooleanExtra("set_result_ok_on_finish", false)) {
            setResult(RESULT_OK);
        }
        super.finish();
    }
}
