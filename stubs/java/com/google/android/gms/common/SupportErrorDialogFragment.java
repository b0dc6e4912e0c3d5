/*
 * Stand-in for Google Play services' SupportErrorDialogFragment: a plain dialog naming the error
 * code passed under "dialog_error".
 */
package com.google.android.gms.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class SupportErrorDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("Google Play services error " + getArguments().getInt("dialog_error"))
                .create();
    }
}
