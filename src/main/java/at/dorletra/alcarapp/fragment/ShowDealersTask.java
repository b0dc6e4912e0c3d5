/*
 * Runnable posted to the main thread that adds markers by calling the parent showDealers through
 * superShowDealers.
 */
package at.dorletra.alcarapp.fragment;

import at.dorletra.alcarapp.data.LocationItem;

class ShowDealersTask implements Runnable {
	
	ShowDealersTask(InjectedDealerMapFragment fragment, LocationItem[] items) {
		this.fragment = fragment;
		this.items = items;
	}

	final InjectedDealerMapFragment fragment;
	final LocationItem[] items;
	
	@Override
	public void run() {
		this.fragment.superShowDealers(this.items);
	}
}
