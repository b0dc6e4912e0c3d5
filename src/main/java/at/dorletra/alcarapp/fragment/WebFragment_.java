/*
 * Concrete web fragment that inflates the web layout and reads data, url, zoom flag and assets
 * path from its arguments. Once the view exists, it binds the WebView and progress bar and then
 * calls setupWebView. Arguments are read first and saved state second, so values saved at the last
 * recreation override the original arguments. The same four keys are written on save, so a url set
 * through setUrl survives recreation.
 */
package at.dorletra.alcarapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dotzmag.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebFragment_
    extends BaseWebFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's view is used if it supplies one; otherwise the web layout is inflated
        // without attaching it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_web, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Static entry point that returns a new WebFragmentBuilder on each call.
     */
    public static WebFragmentBuilder loadContent() {
        return new WebFragmentBuilder();
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only while init_ and super.onCreate run, so the
        // registration in init_ lands on it.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
        // Runs after loadArguments: arguments with url A, followed by setUrl(B) and a recreation,
        // end with url B.
        restoreState(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("data", data);
        bundle.putString("url", url);
        bundle.putBoolean("isZoomable", zoomable);
        bundle.putString("assetsBasePath", assetsBasePath);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState!= null) {
            data = savedInstanceState.getString("data");
            url = savedInstanceState.getString("url");
            zoomable = savedInstanceState.getBoolean("isZoomable");
            // A bundle written by onSaveInstanceState holds all four keys, so each field gets its
            // saved value.
            assetsBasePath = savedInstanceState.getString("assetsBasePath");
        }
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("data")) {
                data = args_.getString("data");
            }
            if (args_.containsKey("url")) {
                url = args_.getString("url");
            }
            if (args_.containsKey("isZoomable")) {
                zoomable = args_.getBoolean("isZoomable");
            }
            if (args_.containsKey("assetsBasePath")) {
                assetsBasePath = args_.getString("assetsBasePath");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both views must be bound before setupWebView, which uses them directly.
        webView = ((WebView) hasViews.findViewById(R.id.webView));
        progressBar = ((ProgressBar) hasViews.findViewById(R.id.progressBar));
        setupWebView();
    }

}
