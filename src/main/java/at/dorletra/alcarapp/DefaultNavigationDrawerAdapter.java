/*
 * Builds a NavigationDrawerAdapter whose settings field is filled from SettingsStore.getInstance
 * for the given context; the constructor is private, so create is the only way to get one.
 */
package at.dorletra.alcarapp;

import android.content.Context;

import at.dorletra.alcarapp.data.SettingsStore;

public final class DefaultNavigationDrawerAdapter extends NavigationDrawerAdapter {

    private Context context;

    private DefaultNavigationDrawerAdapter(Context context) {
        super(context);
        this.context = context;
        loadSettings();
    }

    public static DefaultNavigationDrawerAdapter create(Context context) {
        return new DefaultNavigationDrawerAdapter(context);
    }

    private void loadSettings() {
        this.settings = SettingsStore.getInstance(context);
    }

}
