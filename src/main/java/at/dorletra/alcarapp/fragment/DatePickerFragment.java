/*
 * Shows a date picker dialog that starts at a Calendar date passed in the arguments, or at the
 * current date when none was passed. The chosen date goes straight to the hosting activity, which
 * must implement OnDateSetListener.
 */
package at.dorletra.alcarapp.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment {
	
	public static DatePickerFragment newInstance() {
		return new DatePickerFragment();
	}
	
	/**
	 * The Calendar is stored in the arguments bundle as a Serializable, so it survives re-creation
	 * of the fragment.
	 */
	public static DatePickerFragment newInstanceWithDate(Calendar date) {
		Bundle args = new Bundle();
		args.putSerializable(ARG_DATE, date);
		DatePickerFragment result = new DatePickerFragment();
		result.setArguments(args);
		return result;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Calendar now;
		if (getArguments() == null || !getArguments().containsKey(ARG_DATE)) {
			now = Calendar.getInstance();
		}
		else {
			now = (Calendar)getArguments().getSerializable(ARG_DATE);
		}

		final int year = now.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, as DatePickerDialog expects, so no adjustment is made.
		final int month = now.get(Calendar.MONTH);
		final int day = now.get(Calendar.DAY_OF_MONTH);
				
		FragmentActivity activity = getActivity();
		// The host activity receives the result, so a host without OnDateSetListener fails here
		// before any dialog is built.
		if (!(activity instanceof DatePickerDialog.OnDateSetListener))
			throw new IllegalArgumentException("Parent activity must implement DatePickerDialog.OnDateSetListener.");
				
		return new DatePickerDialog(activity, (DatePickerDialog.OnDateSetListener)activity, year, month, day);
	}
	
	static final String ARG_DATE = "arg_date";
}
