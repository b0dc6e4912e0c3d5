/*
 * Passes a tapped row's ETN to the list fragment's callback.
 */
package at.dorletra.alcarapp.fragment;

import android.view.View;
import android.widget.AdapterView;

import at.dorletra.alcarapp.data.ETN;

class NumberItemClickListener implements AdapterView.OnItemClickListener {
	
	final NumberListFragment list;

	NumberItemClickListener(NumberListFragment list) {
		this.list = list;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
		Object obj = list.getListAdapter().getItem(position);
		// Rows whose adapter item is not an ETN are ignored, so only ETN rows report a selection.
		if (obj instanceof ETN)
			list.callback.onNumberSelected((ETN)obj);
	}
}
