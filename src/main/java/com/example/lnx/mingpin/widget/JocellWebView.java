package com.example.lnx.mingpin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView that keeps the links a page opens inside itself instead of handing them to a browser.
 */
public class JocellWebView extends WebView {

    public JocellWebView(Context context) {
        super(context);
    }

    public JocellWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load(String url) {
        setWebViewClient(new WebViewClient());
        loadUrl(url);
    }
}
