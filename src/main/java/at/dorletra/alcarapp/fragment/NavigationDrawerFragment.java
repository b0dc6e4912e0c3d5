/*
 * Drives a navigation drawer made of a list of entries in a DrawerLayout, an action bar toggle,
 * and selection reports to the host activity. The host must implement NavigationDrawerCallbacks
 * and be an AppCompatActivity. It must call setUp after the view is created, because setUp
 * supplies the adapter, drawer layout and toggle that most other methods use. selectedPosition,
 * pendingAction and skipCallback are shared by selectItem, the toggle's close handler and the
 * saved-state logic. On first launch the drawer is shown and then closed automatically, which
 * marks it as learned in the default shared preferences.
 */
package at.dorletra.alcarapp.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import at.dorletra.alcarapp.adapter.ContextAdapter;

import com.dotzmag.R;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public class NavigationDrawerFragment extends Fragment {
	private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";
	private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";
    /**
     * -1 means no item has been chosen yet, and setUp then selects position 0.
     */
    private int selectedPosition = -1;
    
	DrawerLayout drawerLayout;
	android.support.v7.app.ActionBarDrawerToggle drawerToggle;
	ListView drawerListView;
	View fragmentView;
	private ContextAdapter adapter;
	NavigationDrawerCallbacks callbacks;
	/**
	 * Work queued by closeDrawerThenSelect; the toggle's close handler runs it once and then
	 * clears it.
	 */
	PendingAction pendingAction;
	/**
	 * hasSavedState suppresses the first-launch drawer display; skipCallback suppresses the host
	 * notification for the next selectItem call only.
	 */
	private boolean hasSavedState, skipCallback;

    private void resetActionBarNavigation() {
		android.support.v7.app.ActionBar actionBar = getActionBar();

		actionBar.setNavigationMode(android.support.v7.app.ActionBar.NAVIGATION_MODE_STANDARD);
     }

	private android.support.v7.app.ActionBar getActionBar() {
		// Throws ClassCastException if the host is not an AppCompatActivity.
		return ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar();
	}

	/**
	 * With the drawer open, the item is checked only when the toggle's listener runs
	 * pendingAction, and selectItem follows 200 ms later on the drawer layout's queue. With it
	 * closed, both happen at once.
	 */
	public void closeDrawerThenSelect(final int position) {
		if (!isDrawerOpen()) {
			drawerListView.setItemChecked(position, true);
			selectItem(position);
			return;
		}
		pendingAction = new PendingAction() {
			@Override
			public void onDrawerClosed() {
				drawerListView.setItemChecked(position, true);
				drawerLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						selectItem(position);
					}
				}, 200L);
			}
		};
		
		// The toggle registered in setUp receives the close event and runs pendingAction.
		drawerLayout.closeDrawer(fragmentView);
	}

	public boolean isDrawerOpen() {
		// Returns false instead of failing when setUp has not run yet.
		return drawerLayout != null && drawerLayout.isDrawerOpen(fragmentView);
	}

	public void closeDrawer() {
		drawerLayout.closeDrawer(fragmentView);
	}
	
	public void openDrawer() {
		drawerLayout.openDrawer(fragmentView);
	}

	private View footerView;
	boolean drawerLearned;

    public void setUp(int fragmentId, DrawerLayout drawerLayout, ContextAdapter adapter, View footerView) {
    	this.adapter = adapter;
    	this.footerView = footerView;
    	
    	// The adapter must be set before selectItem, which asks it whether the position is
    	// selectable.
    	drawerListView.setAdapter(adapter);
    	
		// On a fresh start, -1 leads to selectItem(0), which notifies the host because 0 differs
		// from -1. After recreation the restored position is selected again, and skipCallback
		// keeps the host from being notified a second time.
		if (selectedPosition != -1) {
			selectItem(selectedPosition);
        } else {
        	selectItem(0);
        }
    		
		fragmentView = getActivity().findViewById(fragmentId);
		
		this.drawerLayout = drawerLayout;
		this.drawerLayout.setFocusableInTouchMode(false);
		this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
		
		android.support.v7.app.ActionBar actionBar = getActionBar();
		
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		
		drawerToggle = new android.support.v7.app.ActionBarDrawerToggle(getActivity(), this.drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);

				// Close events can arrive after the fragment has been removed, when getActivity
				// would be null.
				if (isAdded()) {
					// The first close, including the automatic one after the first-launch display,
					// persists the learned flag so the drawer is not shown again.
					if (!drawerLearned) {
						drawerLearned = true;

						PreferenceManager.getDefaultSharedPreferences(getActivity())
							.edit()
							.putBoolean(PREF_USER_LEARNED_DRAWER, true)
							.apply();
					}
					
					// Cleared after running, so a queued selection happens only once.
					if (pendingAction != null) {
						pendingAction.onDrawerClosed();
						pendingAction = null;
					}
					
					getActivity().supportInvalidateOptionsMenu();
				}
			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				super.onDrawerSlide(drawerView, slideOffset);
				
				// callbacks is null once the fragment is detached.
				if (callbacks != null) {
					callbacks.onDrawerSlide(slideOffset);
				}
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				if (isAdded()) {
					getActivity().supportInvalidateOptionsMenu();
				}
			}
        };

		// Opens the drawer on first launch only, then closes it after the delay set in resources;
		// a restore from saved state skips this.
		if (! drawerLearned && ! hasSavedState) {
            this.drawerLayout.openDrawer(fragmentView);
            
            if (! drawerLearned) {
	    		drawerLayout.postDelayed(new Runnable() {
	    			@Override
	    			public void run() {
	    				Log.d("NavigationDrawerFragmen", "Closing drawer after initially showing to user.");
	    				NavigationDrawerFragment.this.drawerLayout.closeDrawer(fragmentView);
	    			}
	    		}, getResources().getInteger(R.integer.navigationdrawer_initial_close_delay));
            }
		}

		// syncState is deferred to the drawer layout's queue so it runs after the current setup
		// work.
		drawerLayout.post(new Runnable() {
            @Override
			public void run() {
				drawerToggle.syncState();
			}
		});
		
		// Registered last; the delayed close above fires later, so it still reaches the toggle.
		this.drawerLayout.setDrawerListener(drawerToggle);
    }

    public int getSelectedPosition() {
    	return selectedPosition;
    }
	
	public boolean isDrawerLearned() {
		return drawerLearned;
	}

	public void selectItem(int position) {
		// Compared before selectedPosition is updated. A non-selectable position keeps the old
		// selection and check mark but still notifies the host if it differs: with 2 selected,
		// tapping non-selectable 5 reports 5 and leaves 2 selected.
		boolean changed = selectedPosition != position;
		
		if (adapter.isSelectable(position)) {
			selectedPosition = position;

			if (drawerListView != null) {
				drawerListView.setItemChecked(position, true);
			}
			
			if (footerView != null) {
				// The footer is visible only for clickable positions.
				footerView.setVisibility(adapter.isClickable(position) ? View.VISIBLE : View.GONE);
			}
		}

		if (changed && callbacks != null && ! skipCallback) {			
			callbacks.onItemSelected(position);
		}

		// Reset on every call, so the skip covers only the first selection after a restore.
		skipCallback = false;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		try {
			// Rethrown with a message that names the required interface.
			callbacks = (NavigationDrawerCallbacks) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// Requires setUp to have created drawerToggle.
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		drawerLearned = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(PREF_USER_LEARNED_DRAWER, false);
		
		if (savedInstanceState != null) {
			selectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
			hasSavedState = true;
			skipCallback = true;
		}
		
		setHasOptionsMenu(true);
	}

	@Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // If the drawer is open, show the global app actions in the action bar.
        if (drawerLayout != null && isDrawerOpen()) {
            inflater.inflate(R.menu.global, menu);

            // While the drawer is open, the action bar returns to standard navigation mode.
            resetActionBarNavigation();
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated layout is the ListView itself, which is returned as the fragment's view.
		drawerListView = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);

		drawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectItem(position);
			}
		});

		return drawerListView;
	}

	@Override
    public void onDetach() {
        super.onDetach();
        
        // selectItem and the slide handler check for null, so events after detach reach no
        // activity.
        this.callbacks = null;
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle consumes the home button press that opens and closes the drawer.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// Read back in onCreate, which also sets hasSavedState and skipCallback.
		outState.putInt(STATE_SELECTED_POSITION, selectedPosition);
	}
}
