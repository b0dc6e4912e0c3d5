/*
 * Drawer row that implements Checkable by copying its checked flag onto the selected state of its
 * icon and label views. Subclasses must assign icon and label before refresh, setChecked or toggle
 * run. refresh applies the stored icon and text resource ids, skipping any that is still -1, and
 * then reapplies the selected state.
 */
package at.dorletra.alcarapp.drawer;

import android.content.Context;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CheckableDrawerItem extends LinearLayout implements Checkable {
    ImageView icon;
    TextView label;
    private boolean checked = false;
    /**
     * -1 means no resource chosen, so refresh leaves that view as it is.
     */
    private int iconResId = -1;
    private int textResId = -1;

    public CheckableDrawerItem(Context context) {
        super(context);
    }

    private void applySelectedState() {
        if (checked) {
            icon.setSelected(true);
            label.setSelected(true);
        } else {
            icon.setSelected(false);
            label.setSelected(false);
        }
    }

    protected void refresh() {
        if (iconResId != -1) {
            icon.setImageResource(iconResId);
        }

        if (textResId != -1) {
            label.setText(textResId);
        }

        applySelectedState();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        applySelectedState();
    }

    public void setIcon(int resid) {
        icon.setImageResource(resid);
    }

    public void setText(int resid) {
        label.setText(resid);
    }

    @Override
    public void toggle() {
        // Goes through setChecked so the views follow the new state.
        setChecked(!checked);
    }
}
