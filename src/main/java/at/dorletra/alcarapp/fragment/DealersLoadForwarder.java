/*
 * Passes dealer results from the locator to the map fragment's showDealers; in the injected
 * fragment, that call posts the marker work to the main thread.
 */
package at.dorletra.alcarapp.fragment;

import at.dorletra.alcarapp.data.LocationItem;
import at.dorletra.alcarapp.server.DealersLoadedCallback;

class DealersLoadForwarder implements DealersLoadedCallback {

	final DealerMapFragment fragment;
	
	DealersLoadForwarder(DealerMapFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onDealersLoaded(LocationItem[] result) {
		this.fragment.showDealers(result);
	}
}
