package at.dorletra.alcarapp.activity;

import android.content.Context;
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
    implements org.a.a.b.a_2, org.a.a.b.b
{

    private final org.a.a.b.c viewInjector = new org.a.a.b.c();

    public static ActivityIntentBuilder starterFor(Context context) {
        return new ActivityIntentBuilder(context);
    }

    /**
     * Runs before super.onCreate, so menuItems and the restored flag are ready before
     * MainActivity's own onCreate code runs.
     */
    private void initialize(Bundle savedInstanceState) {
        org.a.a.b.c.a((org.a.a.b.b) this);
        menuItems = DefaultNavigationDrawerAdapter.create(this);
        restoreState(savedInstanceState);
    }

    private void restoreState(Bundle savedInstanceState) {
        // On a first launch there is no saved state, and resolvingError keeps its current value.
        if (savedInstanceState!= null) {
            resolvingError = savedInstanceState.getBoolean(("resolvingGoogleApiErrors"));
        }
    }

    private Fragment findFragment(int id) {
        return f().a(id);
    }

    /**
     * contentFrame and navigationDrawer must both be set before setupNavigationDrawer, which is
     * why it is called last.
     */
    @Override
    public void a(org.a.a.b.a_2 hasViews) {
        contentFrame = ((FrameLayout) hasViews.findViewById(R.id.activityHolder));
        navigationDrawer = ((NavigationDrawerFragment) findFragment(R.id.navigation_drawer));
        setupNavigationDrawer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.a.a.b.c previousViewContainer = org.a.a.b.c.a(viewInjector);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.a.b.c.a(previousViewContainer);
        // The content view is set after super.onCreate and the container restore, so viewInjector
        // binds only then.
        setContentView(R.layout.activity_main);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // below SDK level 5 the back key is routed to onBackPressed() here
        if ((org.a.a.e.a() <5)&&(keyCode == 4)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // This key must match the one read in restoreState, or the flag is lost when the activity
        // is recreated.
        savedInstanceState.putBoolean(("resolvingGoogleApiErrors"), resolvingError);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.a((org.a.a.b.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.a((org.a.a.b.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.a((org.a.a.b.a_2) this);
    }

}
