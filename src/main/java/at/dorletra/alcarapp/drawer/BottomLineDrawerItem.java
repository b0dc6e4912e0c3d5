/*
 * Drawer row with an extra bottomLine view that a subclass must assign; GONE hides it without
 * reserving space.
 */
package at.dorletra.alcarapp.drawer;

import android.content.Context;
import android.view.View;

public class BottomLineDrawerItem extends CheckableDrawerItem {
    View bottomLine;

    public BottomLineDrawerItem(Context context) {
        super(context);
    }

    public void setBottomLineVisible(boolean visible) {
        bottomLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
