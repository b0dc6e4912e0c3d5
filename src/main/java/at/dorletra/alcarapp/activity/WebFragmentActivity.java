/*
 * Base for activities hosting a BaseWebFragment, with a single replaceable back interceptor.
 * onBackPressed asks the registered interceptor first and falls back to normal back handling only
 * when none is set or it returns false. loadCalendar points webFragment at a fixed URL, so
 * subclasses must bind webFragment before calling it. onCreate hides the framework action bar's
 * title when one exists.
 */
package at.dorletra.alcarapp.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import at.dorletra.alcarapp.fragment.BaseWebFragment;

public abstract class WebFragmentActivity extends FragmentActivity implements BackInterceptorRegistry {
    BaseWebFragment webFragment;
    /**
     * A single slot: registering replaces any earlier interceptor, and unregistering clears it
     * whoever set it.
     */
    private BackInterceptor backInterceptor;

    @Override
    public void registerBackInterceptor(BackInterceptor backInterceptor) {
        this.backInterceptor = backInterceptor;
    }

    @Override
    public void unregisterBackInterceptor() {
        this.backInterceptor = null;
    }

    protected void loadCalendar() {
        webFragment.setUrl("http://advent-calendar.example/");
    }

    @Override
    public void onBackPressed() {
        // An interceptor returning true consumes the press, so the activity is not closed.
        if (backInterceptor == null || !backInterceptor.handleBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getActionBar();
        // getActionBar returns null when the theme has no framework action bar, so the title is
        // hidden only when one exists.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

}
