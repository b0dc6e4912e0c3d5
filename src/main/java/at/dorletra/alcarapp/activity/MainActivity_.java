/*
 * Adds view binding and state handling around MainActivity. In onCreate this activity's notifier
 * is current while initialize registers the listener, builds the drawer menu items and restores
 * resolvingError, all before super.onCreate runs. Setting activity_main afterwards notifies
 * onViewChanged, which binds the content frame and drawer fragment and then calls
 * setupNavigationDrawer. resolvingError is saved under the same key in onSaveInstanceState, so it
 * survives recreation. starterFor returns an intent builder for this activity.
 */
package at.dorletra.alcarapp.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import at.dorletra.alcarapp.DefaultNavigationDrawerAdapter;
import at.dorletra.alcarapp.fragment.NavigationDrawerFragment;

import com.dotzmag.R;

public final class MainActivity_
    extends MainActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static MainActivityIntentBuilder starterFor(Context context) {
        return new MainActivityIntentBuilder(context);
    }

    private void initialize(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Built before super.onCreate and before the layout, so the menu items exist when
        // setupNavigationDrawer runs.
        menuItems = DefaultNavigationDrawerAdapter.create(this);
        restoreState(savedInstanceState);
    }

    private void restoreState(Bundle savedInstanceState) {
        // The bundle is null on a first start, leaving resolvingError at its field default.
        if (savedInstanceState!= null) {
            // This key must match the one written in onSaveInstanceState.
            resolvingError = savedInstanceState.getBoolean("resolvingGoogleApiErrors");
        }
    }

    private Fragment findFragment(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // The content frame is looked up in the view hierarchy, while the drawer is a fragment
        // found through the fragment manager.
        contentFrame = ((FrameLayout) hasViews.findViewById(R.id.activityHolder));
        navigationDrawer = ((NavigationDrawerFragment) findFragment(R.id.navigation_drawer));
        // Runs only after both the frame and the drawer fragment are bound.
        setupNavigationDrawer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previous notifier so it can be restored after
        // super.onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewContainer = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewContainer);
        // Setting the layout triggers onViewChanged, which finishes the drawer setup.
        setContentView(R.layout.activity_main);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // below SDK level 5 the back key is routed to onBackPressed() here
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() <Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Read back by restoreState on recreation.
        savedInstanceState.putBoolean("resolvingGoogleApiErrors", resolvingError);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

}
