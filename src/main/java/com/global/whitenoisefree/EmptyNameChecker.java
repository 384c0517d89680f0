package com.global.whitenoisefree;

import android.content.DialogInterface;
import android.support.v7.app.ad;

import com.global.whitenoisefree.pro.R;

/**
 * Guards saving a preset against an empty name field.
 */
class EmptyNameChecker implements DialogInterface.OnClickListener {
    EmptyNameChecker(MainActivity mainActivity) {
        activity = mainActivity;
    }

    final MainActivity activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // An empty name shows an info dialog and saves nothing; any other text saves the preset.
        if (activity.nameInput.getText().length() == 0) {
            new ad(activity, R.style.MyDialogTheme).b(android.R.drawable.ic_dialog_info).a("Empty name").a(R.string.understandinput).a("UNDERSTAND ", new UnderstandDismissListener(this)).c();
        } else {
            activity.savePreset();
        }
    }
}
