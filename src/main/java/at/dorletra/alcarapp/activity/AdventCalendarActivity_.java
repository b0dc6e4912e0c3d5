/*
 * Wraps SimpleActivity with view binding: onCreate makes this activity's notifier current while
 * initialize registers the activity as its listener and the superclass onCreate runs, then
 * restores the previous notifier and sets the layout. Each setContentView overload calls super and
 * then notifies, so onViewChanged binds webFragment from the layout and calls loadCalendar to
 * point it at the calendar URL. webFragment is therefore set only once a content view exists.
 * starterFor wraps a support fragment in an AdventCalendarStarter.
 */
package at.dorletra.alcarapp.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import at.dorletra.alcarapp.fragment.BaseWebFragment;

import com.dotzmag.R;

public final class AdventCalendarActivity_
    extends SimpleActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Holds the listeners registered while it is current during onCreate, and fires them each time
     * a setContentView overload finishes.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void initialize(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private Fragment findFragment(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    public static AdventCalendarStarter starterFor(Fragment fragment) {
        return new AdventCalendarStarter(fragment);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // The layout must contain a fragment with id webFragment of type BaseWebFragment, and it
        // must be bound here before loadCalendar uses it.
        webFragment = ((BaseWebFragment) findFragment(R.id.webFragment));
        loadCalendar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back once
        // super.onCreate has run.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewContainer = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Registration inside initialize lands in viewInjector only because viewInjector is
        // current at this point.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps registrations made elsewhere from landing in this
        // activity's notifier.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewContainer);
        // This call fires onViewChanged, so the web fragment is bound and the calendar URL set by
        // the end of onCreate.
        setContentView(R.layout.activity_advent_calendar);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // below SDK level 5 the back key is routed to onBackPressed() here
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() <Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        // The super call runs even after onBackPressed, so the key event still goes through normal
        // handling.
        return super.onKeyDown(keyCode, event);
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
