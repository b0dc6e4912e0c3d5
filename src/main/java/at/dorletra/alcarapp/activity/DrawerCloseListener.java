package at.dorletra.alcarapp.activity;

import at.dorletra.alcarapp.fragment.RefreshCallback;

/**
 * On refresh, closes the drawer, but only when isDrawerLearned reports true.
 */
class DrawerCloseListener implements RefreshCallback {
    final MainActivity mainActivity;

    DrawerCloseListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onRefresh() {
        if (mainActivity.navigationDrawer.isDrawerLearned()) {
            mainActivity.navigationDrawer.closeDrawer();
        }
    }
}
