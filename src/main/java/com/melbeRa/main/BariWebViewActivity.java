/*
 * Builds a WebView in code, puts it in the content area and loads the URL read from the intent
 * extra whose key is urlKey. Subclasses change that key.
 */
package com.melbeRa.main;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/**
 * Shows the web page whose URL it is handed in the extra named by urlKey.
 */
public class BariWebViewActivity extends SecondBase {

	/**
	 * Subclasses reassign this in an instance initializer, which runs at construction, before
	 * onCreate reads it.
	 */
	protected String urlKey = "B_KEY_URL";
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content area sebase_layout_content is looked up after this call, so it must come
		// first.
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		// Links open inside this screen rather than in a browser.
		webView.setWebViewClient(new WebViewClient());
		((LinearLayout) findViewById(R.id.sebase_layout_content)).addView(webView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		webView.loadUrl(getIntent().getStringExtra(urlKey));
	}
}
