/*
 * Supplies the two fixed rows of the location dialog's action list, each a TextView with a left
 * icon. Row 0 shows the location summary with a navigation icon, and row 1 shows the description
 * with a phone icon. ActionItemClickListener relies on the same position order.
 */
package at.dorletra.alcarapp.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dotzmag.R;

class ActionListAdapter extends BaseAdapter {
	
	ActionListAdapter(LocationDialogFragment dialog, Activity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}
	
	final LocationDialogFragment dialog;
	final Activity activity;

	@Override
	public int getCount() {
		// Fixed at two, and it must match the cases in getView, rowText and
		// ActionItemClickListener.
		return 2;
	}

	@Override
	public Object getItem(int position) {
		return this.rowText(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as it is, and only a new TextView gets its size, gravity and
		// padding. Styling therefore belongs inside the null branch, while text and icon are set
		// on every call.
		TextView button = (TextView)convertView;
		Resources resources = dialog.getResources();
		
		if (button == null) {
			button = new TextView(activity);
			button.setMinimumHeight(resources.getDimensionPixelSize(R.dimen.map_dealer_listview_min_height));
			button.setGravity(Gravity.CENTER_VERTICAL);
			int horizontalGap = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin);
			int verticalGap = resources.getDimensionPixelSize(R.dimen.activity_vertical_margin);
			button.setPadding(horizontalGap, verticalGap, horizontalGap, verticalGap);
			button.setCompoundDrawablePadding(horizontalGap);
		}
		
		button.setText(this.rowText(position));
		
		switch (position) {
			case 0:
				button.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_action_navigate), null, null, null);
				break;
			case 1:
				button.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_action_phone_start), null, null, null);
				break;
		}
		
		return button;
	}
	
	/**
	 * Gives the text shown in a row and the adapter's item; any position other than 0 or 1 yields
	 * null.
	 */
	public String rowText(int position) {
		String result = null;
		
		switch (position) {
			case 0:
				result = dialog.location.getSummary().toString();
				break;
			case 1:
				result = dialog.location.description;
				break;
		}
		
		return result;
	}
}
