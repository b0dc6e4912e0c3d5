/*
 * Adapts the host's location updates to DealerMapFragment.onLocationUpdate; a new one is
 * registered with the host on each onStart.
 */
package at.dorletra.alcarapp.fragment;

import android.location.Location;

class LocationForwarder implements LocationUpdateListener {
	
	final DealerMapFragment fragment;
	
	LocationForwarder(DealerMapFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onLocationChanged(Location location) {
		this.fragment.onLocationUpdate(location);
	}	
}
