/*
 * Subclass that sets the DealerLocator, runs setupMap when the view is created through the
 * androidannotations view-change notifier, and moves marker creation onto the main thread. During
 * onCreate, its own notifier is installed so that the registration in injectDependencies lands on
 * it. onViewCreated then notifies it, which calls onViewChanged and so setupMap.
 */
package at.dorletra.alcarapp.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.dorletra.alcarapp.data.LocationItem;
import at.dorletra.alcarapp.server.DealerLocatorFactory;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InjectedDealerMapFragment extends DealerMapFragment implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private View rootView;

    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread delivers
     * dealer results.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    
    private void injectDependencies(Bundle savedInstanceState) {
    	this.dealerLocator = DealerLocatorFactory.getInstance(this.getActivity());
    	OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

    /**
     * Lets ShowDealersTask reach the parent's marker code, which this class overrides.
     */
    void superShowDealers(LocationItem[] result) {
		super.showDealers(result);
	}
    
    @Override
	public void onViewChanged(HasViews hasViews) {
		this.setupMap();
	}
    
	// Markers are added on the main thread
	@Override
	public void showDealers(final LocationItem[] result) {
		// Results may arrive off the main thread. The task calls superShowDealers, because calling
		// showDealers again would only post once more.
		mainHandler.post(new ShowDealersTask(this, result));
	}

    @Override
    public View findViewById(int id)
    {
        // Looks up views in the fragment's own view, and gives null before onCreateView or after
        // onDestroyView.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Registration goes to whichever notifier is current, so injector is swapped in first and
        // the previous notifier is put back afterwards.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        // Cleared so that findViewById stops returning views from a destroyed layout.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        injector.notifyViewChanged(this);
    }
    
}
