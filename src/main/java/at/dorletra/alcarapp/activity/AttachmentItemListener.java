/*
 * Forwards taps on the drawer attachment view to the navigation drawer, which closes and then
 * selects that position unless it is already selected.
 */
package at.dorletra.alcarapp.activity;

import at.dorletra.alcarapp.DrawerItemListener;

class AttachmentItemListener implements DrawerItemListener {
    final MainActivity mainActivity;

    AttachmentItemListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onItemSelected(int position) {
        if (mainActivity.navigationDrawer.getSelectedPosition() != position) {
            mainActivity.navigationDrawer.closeDrawerThenSelect(position);
        }
    }
}
