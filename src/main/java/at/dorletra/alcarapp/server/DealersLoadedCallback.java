/*
 * Receives the dealers found near a requested position, as an array.
 */
package at.dorletra.alcarapp.server;

import at.dorletra.alcarapp.data.LocationItem;

public interface DealersLoadedCallback {
    public void onDealersLoaded(LocationItem[] dealers);
}
