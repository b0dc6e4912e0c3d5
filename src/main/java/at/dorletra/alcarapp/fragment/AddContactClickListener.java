/*
 * Opens the system insert-contact screen prefilled from the dialog's location: the title as
 * company, the summary as postal address and the description as phone number. It is attached to
 * the dialog's neutral button.
 */
package at.dorletra.alcarapp.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;

class AddContactClickListener implements DialogInterface.OnClickListener {

	final LocationDialogFragment dialog;
	
	AddContactClickListener(LocationDialogFragment dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(android.content.Intent.ACTION_INSERT);
        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
        
        intent.putExtra(ContactsContract.Intents.Insert.COMPANY, this.dialog.location.title);
        intent.putExtra(ContactsContract.Intents.Insert.POSTAL, this.dialog.location.getSummary());
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, this.dialog.location.description);
        this.dialog.startActivity(intent);
	}
}
