package at.dorletra.alcarapp.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import at.dorletra.alcarapp.fragment.BaseWebFragment;

import com.dotzmag.R;

public final class AdventCalendarActivity_
    extends SimpleActivity
    implements org.a.a.b.a_2, org.a.a.b.b
{

    private final org.a.a.b.c viewInjector = new org.a.a.b.c();

    private void initialize(Bundle savedInstanceState) {
        org.a.a.b.c.a((org.a.a.b.b) this);
    }

    private Fragment findFragment(int id) {
        return f().a(id);
    }

    public static AdventCalendarStarter starterFor(Fragment fragment) {
        return new AdventCalendarStarter(fragment);
    }

    /**
     * webFragment must be assigned before loadCalendar, which calls setUrl on it.
     */
    @Override
    public void a(org.a.a.b.a_2 hasViews) {
        webFragment = ((BaseWebFragment) findFragment(R.id.webFragment));
        loadCalendar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewInjector is swapped in while initialize and super.onCreate run, then the previous
        // container is put back. The content view is set only after the restore.
        org.a.a.b.c previousViewContainer = org.a.a.b.c.a(viewInjector);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.a.b.c.a(previousViewContainer);
        setContentView(R.layout.activity_advent_calendar);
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
    public void setContentView(int layoutResID) {
        // Every setContentView variant hands this activity to viewInjector after the layout is
        // set, so the lookups see the new views.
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
