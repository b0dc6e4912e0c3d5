/*
 * Builds a drawer row from the view_drawer_item layout and wires its icon and label through the
 * AndroidAnnotations view-changed callback. The constructor registers this view on its own private
 * notifier. onFinishInflate then inflates the layout once and fires that notifier, and
 * onViewChanged looks up text1 and icon and calls refresh.
 */
package at.dorletra.alcarapp.drawer;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dotzmag.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DrawerItem extends CheckableDrawerItem implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public DrawerItem(Context context) {
        super(context);
        init();
    }

    /**
     * A view built in code gets no onFinishInflate from a layout inflater, so it is called here to
     * inflate and wire the children at once.
     */
    public static CheckableDrawerItem create(Context context) {
        DrawerItem drawerItem = new DrawerItem(context);
        drawerItem.onFinishInflate();
        return drawerItem;
    }

    // Registers this view for view-changed callbacks on its own notifier.
    private void init() {
        // registerOnViewChangedListener adds to the current static notifier, so injector is made
        // current only for that call and the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.label = (TextView) hasViews.findViewById(android.R.id.text1);
        this.icon = (ImageView) hasViews.findViewById(android.R.id.icon);
        refresh();
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second call from adding another copy of the layout, since inflate
        // attaches children to this view.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.view_drawer_item, this);
            this.injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
