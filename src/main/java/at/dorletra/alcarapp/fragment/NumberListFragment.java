/*
 * Lists ETN numbers passed in the arguments, grouped by code, and reports a tapped number to the
 * host activity. The numbers arrive as a parcelable list. Once the activity is created, they are
 * grouped into a map from code to list and given to EtnListAdapter. A click listener then forwards
 * ETN rows to callback, which is the host while attached and a no-op otherwise.
 */
package at.dorletra.alcarapp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;

import at.dorletra.alcarapp.adapter.EtnListAdapter;
import at.dorletra.alcarapp.data.ETN;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NumberListFragment extends ListFragment 
	implements RefreshableFragment {

	public static NumberListFragment newInstance(ArrayList numbers) {
		Bundle args = new Bundle();
		args.putParcelableArrayList(ARG_NUMBERS, numbers);
		
		NumberListFragment result = new InjectedNumberListFragment();
		result.setArguments(args);
		
		return result;
	}
	
	/**
	 * Keeps input order within each group; for example, codes A, B, A give A with the first and
	 * third numbers, and B with the second. Group order follows the HashMap and is not fixed. A
	 * null code becomes its own key.
	 */
	private Map groupByCode(ArrayList numbers) {
		HashMap result = new HashMap();
		
		for (Object obj : numbers) {
			ETN number = (ETN)obj;
			String code = number.getCode();
			
			if (!result.containsKey(code)) 
				result.put(code, new ArrayList<Object>());
			
			((List)result.get(code)).add(number);
		}
		
		return result;
	}
	
	@Override
	public void setRefreshCallback(RefreshCallback refreshCallback) {
		this.refreshCallback = refreshCallback;
	}
	
	@Override 
	public Fragment asFragment() {
		return this;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Expects the list stored by newInstance, so getArguments must not be null here.
		ArrayList numbers = getArguments().getParcelableArrayList(ARG_NUMBERS);
		EtnListAdapter adapter = new EtnListAdapter(getActivity(), groupByCode(numbers)); 
		
		this.setListAdapter(adapter);
		this.getListView().setOnItemClickListener(new NumberItemClickListener(this));
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		if (!(activity instanceof NumberSelectedCallback))
			throw new IllegalArgumentException("parent activity must implement callbacks");
		
		callback = (NumberSelectedCallback)activity;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		
		callback = NO_OP_CALLBACK;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Runs the refresh callback on every resume.
		if (this.refreshCallback != null)
			this.refreshCallback.onRefresh();
	}
	
	private RefreshCallback refreshCallback;
	/**
	 * Never null: it holds the host after onAttach and the no-op after onDetach.
	 */
	NumberSelectedCallback callback = NO_OP_CALLBACK;
	
	private static final String ARG_NUMBERS = "arg_numbers";
	private static final NumberSelectedCallback NO_OP_CALLBACK = new NoOpNumberCallback();
}
