/*
 * Completes the first camera animation. When it finishes or is cancelled, the callback starts
 * tracking camera moves and loads dealers near the fix position.
 */
package at.dorletra.alcarapp.fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.CancelableCallback;
import com.google.android.gms.maps.model.LatLng;

class MapCameraCallback implements CancelableCallback {

	final DealerMapFragment fragment;
	final GoogleMap map;
	final LatLng position;
	
	MapCameraCallback(DealerMapFragment fragment, GoogleMap map, LatLng position) {
		this.fragment = fragment;
		this.map = map;
		this.position = position;
	}
	
	@Override
	public void onCancel() {
		// The camera listener is set only here, so the first animation triggers no dealer loads of
		// its own. Both outcomes do the same thing, so a cancelled animation still loads dealers.
		this.map.setOnCameraChangeListener(this.fragment);
		this.fragment.loadDealersNear(this.position);
	}

	@Override
	public void onFinish() {
		this.map.setOnCameraChangeListener(this.fragment);
		this.fragment.loadDealersNear(this.position);
	}
}
