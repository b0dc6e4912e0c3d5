/*
 * Share listener that holds its sharer and defines no callbacks.
 */
package at.dorletra.facebook;

public class ShareEventListener implements ShareListener {

	final FacebookSharer sharer;

	public ShareEventListener(FacebookSharer facebookSharer) {
		this.sharer = facebookSharer;
	}
	
}
