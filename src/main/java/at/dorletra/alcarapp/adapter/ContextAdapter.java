/*
 * Base list adapter that keeps a Context for subclasses and fixes item lookup: getItem always
 * returns null and each item id equals its position. Subclasses supply the count and views and say
 * per row whether it is selectable or clickable; both methods are final, so subclasses cannot
 * return real items or other ids.
 */
package at.dorletra.alcarapp.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

public abstract class ContextAdapter extends BaseAdapter {

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    abstract public boolean isSelectable(int i);

    abstract public boolean isClickable(int i);

    private Context context;


    protected ContextAdapter(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }
}
