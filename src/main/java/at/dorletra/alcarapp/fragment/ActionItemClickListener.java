/*
 * Handles taps on the two rows of a location dialog's action list. Row 0 opens a maps or
 * navigation app at the dialog's location. Row 1 opens the phone dialer with the location's
 * description as the number.
 */
package at.dorletra.alcarapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;

class ActionItemClickListener implements AdapterView.OnItemClickListener {

	final LocationDialogFragment dialog;
	final Activity activity;
	
	ActionItemClickListener(LocationDialogFragment dialog, Activity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions follow the row order of ActionListAdapter, and any other position does
		// nothing.
		switch (position) {
			case 0:
				// Builds a geo URI of the form geo:0,0?q=lat,lng(label); for example, 48.2 and
				// 16.37 with title "A B" give geo:0,0?q=48.2,16.37(A%20B). The title is
				// URI-encoded so that spaces do not break the query.
				Intent navigationIntent = new Intent(android.content.Intent.ACTION_VIEW, 
						android.net.Uri.parse("geo:0,0?q="+Double.toString(dialog.location.latitude)
								+","+Double.toString(dialog.location.longitude)
								+"("+Uri.encode(dialog.location.title)+")"));
				
				navigationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				dialog.startActivity(navigationIntent);
				break;
			case 1:
				TelephonyManager manager = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
				// The dialer opens only when the telephony service reports a line number; when it
				// returns null, the tap is ignored.
				if (manager.getLine1Number() != null) {
					Intent callIntent = new Intent(Intent.ACTION_DIAL);
					callIntent.setData(Uri.parse(String.format("tel:%s", dialog.location.description)));
					dialog.startActivity(callIntent);
				}
				break;
		}
	}
}
