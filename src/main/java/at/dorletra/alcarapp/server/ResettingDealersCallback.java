/*
 * Wraps a caller's callback: clears the locator's busy flag first, so a new request can start,
 * then forwards the results.
 */
package at.dorletra.alcarapp.server;

import at.dorletra.alcarapp.data.LocationItem;

class ResettingDealersCallback implements DealersLoadedCallback {
    final DealersLoadedCallback callback;
    final DealerLocator locator;

    ResettingDealersCallback(DealerLocator locator, DealersLoadedCallback callback) {
        this.locator = locator;
        this.callback = callback;
    }

    @Override
    public void onDealersLoaded(LocationItem[] items) {
        locator.requestInProgress = false;
        // An empty result never reaches the caller.
        if (items.length > 0) {
            callback.onDealersLoaded(items);
        }
    }
}
