/*
 * Guards preset saving. When the activity's name field is empty it shows an informational alert
 * instead of saving; otherwise it asks the activity to save the preset.
 */
package com.global.whitenoisefree;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.global.whitenoisefree.pro.R;

class EmptyNameChecker implements DialogInterface.OnClickListener {
    EmptyNameChecker(MainActivity mainActivity) {
        activity = mainActivity;
    }

    final MainActivity activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // An empty field blocks the save entirely, and the alert offers only a button that
        // dismisses it.
        if (activity.nameInput.getText().length() == 0) {
            new AlertDialog.Builder(activity, R.style.MyDialogTheme)
                    .setIcon(android.R.drawable.ic_dialog_info).setTitle("Empty name")
                    .setMessage(R.string.understandinput)
                    .setPositiveButton("UNDERSTAND ", new UnderstandDismissListener(this)).show();
        } else {
            activity.savePreset();
        }
    }
}
