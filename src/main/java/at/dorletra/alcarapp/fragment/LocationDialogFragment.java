package at.dorletra.alcarapp.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;

import at.dorletra.alcarapp.data.LocationItem;

import com.dotzmag.R;

/**
 * Detail dialog for one LocationItem: a two-row action list plus a neutral "add to contacts"
 * button.
 */
public class LocationDialogFragment extends DialogFragment {

	/**
	 * This is set through setLocation, not the arguments. It must be set before the dialog is
	 * shown, because onCreateDialog reads it without a null check; the saved state keeps it when
	 * the dialog is re-created.
	 */
	LocationItem location;
	
	public void setLocation(LocationItem location) {
		this.location = location;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("location", location);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Activity activity = getActivity();
		if (savedInstanceState != null) {
			location = savedInstanceState.getParcelable("location");
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		
		builder.setTitle(this.location.title);
		
		ListView list = new ListView(activity);
		list.setAdapter(new ActionListAdapter(this, activity));
		list.setOnItemClickListener(new ActionItemClickListener(this, activity));
		
		builder.setView(list);
		builder.setNeutralButton(activity.getString(R.string.label_add_to_contacts), new AddContactClickListener(this));
		Dialog result = builder.create();
		// The window exists only after create(), so the animation is set on the built dialog.
		result.getWindow().getAttributes().windowAnimations = R.style.DealerDialogAnimation;
		
		return result;
	}
}
