/*
 * Fragment that shows either inline HTML or a URL in a WebView, with a progress bar that follows
 * page loads. Subclasses bind webView and progressBar and then call setupWebView. onResume
 * registers the fragment as the host's back interceptor and loads content, and onDetach
 * unregisters it. Back presses walk the web history and reload the inline HTML once that history
 * runs out.
 */
package at.dorletra.alcarapp.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import at.dorletra.alcarapp.activity.BackInterceptor;
import at.dorletra.alcarapp.activity.BackInterceptorRegistry;

public class BaseWebFragment extends BaseFragment implements BackInterceptor {
	protected WebView webView;
	protected ProgressBar progressBar;
	protected String data = null;
	protected String url = null;
	protected boolean zoomable = false;
	protected String assetsBasePath = "";

	/**
	 * Inline data wins over url when both are set, and nothing happens before the WebView is
	 * bound.
	 */
	private void loadContent() {
		if (webView != null) {
			if (data != null) {
				webView.loadDataWithBaseURL(String.format("file:///android_asset/%s", assetsBasePath), data, "text/html", "utf-8", null);
			}
			else if (url != null) {
				// The URL is percent-decoded before loading.
				webView.loadUrl(Uri.decode(url));
			}
		}
	}

	public void setUrl(String url) {
		this.url = url;
		// Clearing data makes the new url the one loadContent uses.
		data = null;
		loadContent();
	}

	@Override
	public boolean handleBackPress() {
		boolean handled = false;

		// Returns false, leaving the press to the host, when there is no history or the current
		// page is about:blank.
		if (webView.canGoBack() && ! webView.getUrl().equals("about:blank")) {
			webView.goBack();
			handled = true;

			// Go back to (local) content if web history is exhausted.
			if (! webView.canGoBack() && data != null) {
				loadContent();
			}
		}

		return handled;
	}

	@SuppressLint("SetJavaScriptEnabled")
	protected void setupWebView() {
		progressBar.setVisibility(View.GONE);

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setLoadWithOverviewMode(zoomable);
		settings.setUseWideViewPort(zoomable);
		settings.setBuiltInZoomControls(zoomable);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

				progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				android.support.v4.app.FragmentActivity activity = BaseWebFragment.this.getActivity();

				if (activity != null && description != null) {
					Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// mailto links are handed to an ACTION_SENDTO intent, and every other link stays
				// in this WebView.
				if (url.startsWith("mailto:")) {
					startActivityForResult(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)), 0);
				}
				else {
					view.loadUrl(url);
				}

				// True tells the WebView the load was handled here in both branches.
				return true;
			}
		});
	}

	@Override
	public void onDetach() {
		((BackInterceptorRegistry) getActivity()).unregisterBackInterceptor();

		super.onDetach();
	}

	/**
	 * The host must implement BackInterceptorRegistry, or the cast throws. Registering on resume
	 * keeps this page the interceptor after a replaced page detaches and unregisters.
	 */
	@Override
	public void onResume() {
		super.onResume();
		((BackInterceptorRegistry) getActivity()).registerBackInterceptor(this);

		loadContent();
	}
}
