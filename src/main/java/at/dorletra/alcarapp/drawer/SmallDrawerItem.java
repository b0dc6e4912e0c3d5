/*
 * Builds a smaller drawer row from view_drawer_item_small and wires its icon, label and bottomLine
 * through the AndroidAnnotations view-changed callback. The constructor registers this view on its
 * own private notifier. onFinishInflate inflates the layout once and fires that notifier, and
 * onViewChanged finds the child views and calls refresh.
 */
package at.dorletra.alcarapp.drawer;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dotzmag.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SmallDrawerItem extends BottomLineDrawerItem implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public SmallDrawerItem(Context context) {
        super(context);
        init();
    }

    /**
     * Calls onFinishInflate by hand because a view built in code gets no such call from an
     * inflater.
     */
    public static BottomLineDrawerItem create(Context context) {
        SmallDrawerItem drawerItem = new SmallDrawerItem(context);
        drawerItem.onFinishInflate();
        return drawerItem;
    }

    // Registers this view for view-changed callbacks on its own notifier.
    private void init() {
        // The private injector is current only during registration, and the previous notifier is
        // restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.label = (TextView) hasViews.findViewById(android.R.id.text1);
        this.icon = (ImageView) hasViews.findViewById(android.R.id.icon);
        // bottomLine has to be found here before setBottomLineVisible can be used.
        this.bottomLine = hasViews.findViewById(R.id.bottomLine);
        refresh();
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.view_drawer_item_small, this);
            this.injector.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }
}
