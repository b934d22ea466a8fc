/*
 * Shows one web page full screen in a WebView built in code, loading the URL taken from the
 * launching intent.
 */
package tv.wat.playersdk;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page of a linear ad that was clicked; Player starts it with the URL in "extraAdURL".
 */
public class AdvertisingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Links of the ad page stay in this view.
        webView.setWebViewClient(new WebViewClient());
        // The WebView is the whole content; there is no layout resource.
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("extraAdURL"));
    }
}
