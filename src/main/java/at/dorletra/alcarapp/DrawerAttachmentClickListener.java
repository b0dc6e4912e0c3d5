/*
 * Click handler for the drawer's attachment view; it reports every click to its DrawerItemListener
 * as a selection of SECTION_CONFIGURATOR, whatever view was passed.
 */
package at.dorletra.alcarapp;

import android.view.View;

class DrawerAttachmentClickListener implements View.OnClickListener {

    final NavigationDrawerAdapter adapter;
    final DrawerItemListener listener;

    DrawerAttachmentClickListener(NavigationDrawerAdapter adapter, DrawerItemListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onItemSelected(NavigationDrawerAdapter.SECTION_CONFIGURATOR);
    }

}
