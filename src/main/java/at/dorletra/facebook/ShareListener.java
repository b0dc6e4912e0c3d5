/*
 * Marker type for share listeners that declares no methods.
 */
package at.dorletra.facebook;

public interface ShareListener {
}
