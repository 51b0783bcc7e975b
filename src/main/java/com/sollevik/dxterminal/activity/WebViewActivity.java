/*
 * Web screen: the title comes from the KEY extra and the page from link(), which subclasses
 * override to supply another address.
 */
package com.sollevik.dxterminal.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sollevik.dxterminal.R;

/** Shows the page at the extra "link" under the title KEY. */
public class WebViewActivity extends BaseActivity {
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ((TextView) findViewById(R.id.web_title)).setText(getIntent().getStringExtra("KEY"));
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        // link() is called during onCreate, so an override must not depend on fields that a
        // subclass sets later in its own onCreate.
        webView.loadUrl(link());
    }

    protected String link() {
        return getIntent().getStringExtra("link");
    }
}
