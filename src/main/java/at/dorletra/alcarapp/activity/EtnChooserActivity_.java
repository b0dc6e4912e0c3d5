/*
 * Adds view-change notifications, an options menu and Up handling on top of EtnChooserActivity.
 * onCreate makes its own notifier current only while super.onCreate runs; initialize here
 * registers no listener and no layout is set, so every setContentView overload notifies only
 * listeners registered elsewhere in viewInjector. The etn_chooser menu is inflated before the
 * superclass adds its own items, and Up is routed to closeActivity.
 */
package at.dorletra.alcarapp.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.dotzmag.R;

public final class EtnChooserActivity_
    extends EtnChooserActivity
    implements org.androidannotations.api.view.HasViews
{

    /**
     * Collects listeners registered while it is current during onCreate and notifies them after
     * each setContentView overload.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();

    private void initialize(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previously current notifier so it can be restored once
        // super.onCreate has run.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewContainer = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewContainer);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.etn_chooser, menu);
        // Calling super after inflating appends any superclass menu items after the etn_chooser
        // ones.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // below SDK level 5 the back key is routed to onBackPressed() here
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() <Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        // The event still goes to super after onBackPressed, so normal key handling continues.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up is handled by the superclass's closeActivity; returning true stops further menu
            // handling.
            this.closeActivity();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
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
