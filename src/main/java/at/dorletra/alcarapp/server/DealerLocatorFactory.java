/*
 * Keeps one DealerLocator for the whole app, built lazily from the application context, and moves
 * each HTTP send onto an AndroidAnnotations background thread. getInstance creates and initializes
 * it on first use; later calls return it and ignore their context argument.
 */
package at.dorletra.alcarapp.server;

import android.content.Context;

import org.apache.http.client.ResponseHandler;

/**
 * Singleton {@link DealerLocator} that sends its requests in the background.
 */
public final class DealerLocatorFactory extends DealerLocator {
    private static DealerLocatorFactory instance = null;
    private Context appContext = null;

    private DealerLocatorFactory(Context context) {
        appContext = context;
    }

    public static DealerLocatorFactory getInstance(Context context) {
        if (instance == null) {
            // The view-change notifier is cleared during construction and the previous one
            // restored afterwards.
            org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(null);
            // The application context is kept instead of the caller's, so the singleton is not
            // tied to one activity.
            instance = new DealerLocatorFactory(context.getApplicationContext());
            instance.initializeWithContext();
            org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        return instance;
    }

    private void initializeWithContext() {
        context = appContext;
        initialize();
    }

    @Override
    public void sendRequest(final String body, final ResponseHandler handler) {
        // The base sendRequest, including response parsing and the dealers callback, runs on the
        // background thread; any Throwable goes to the default uncaught exception handler.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    DealerLocatorFactory.super.sendRequest(body, handler);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                            Thread.currentThread(), e);
                }
            }
        });
    }
}
