/*
 * Gives out one lazily created SettingsStore bound to the application context rather than the
 * caller's context. getInstance builds it on the first call only and copies that context into the
 * inherited field through bindContext.
 */
package at.dorletra.alcarapp.data;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsStore extends PreferenceStore {
    private static SettingsStore instance = null;
    private Context appContext;

    private SettingsStore(Context context) {
        super();
        appContext = context;
    }

    public static SettingsStore getInstance(Context context) {
        if (instance == null) {
            // The current OnViewChangedNotifier is cleared while the store is built and restored
            // afterwards, leaving any notifier a view has set in place.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new SettingsStore(context.getApplicationContext());
            instance.bindContext();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        return instance;
    }

    /**
     * Hook up the context variable from the base class this class extends with the correct context supplied here.
     */
    private void bindContext() {
        this.context = this.appContext;
    }
}
