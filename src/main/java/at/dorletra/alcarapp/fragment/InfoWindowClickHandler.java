/*
 * On an info-window tap, looks up the marker's LocationItem. Outside choosing mode, it shows that
 * item's detail dialog. In both modes, it reports the item to the host callbacks.
 */
package at.dorletra.alcarapp.fragment;

import android.support.v4.app.FragmentManager;

import at.dorletra.alcarapp.data.LocationItem;

import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.model.Marker;

class InfoWindowClickHandler implements OnInfoWindowClickListener {

	final DealerMapFragment fragment;
	
	InfoWindowClickHandler(DealerMapFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onInfoWindowClick(Marker marker) {
		// showDealers puts each marker it adds into this map, which is how the lookup finds the
		// item.
		LocationItem location = (LocationItem)this.fragment.markers.get(marker);
		
		if (!this.fragment.choosingMode) {
			FragmentManager manager = this.fragment.getFragmentManager();
			LocationDialogFragment dialog = location.createDetailFragment();
	
			dialog.show(manager, "dealer_dialog_fragment");
		}
		this.fragment.listener.onDealerSelected(location);
	}
}
