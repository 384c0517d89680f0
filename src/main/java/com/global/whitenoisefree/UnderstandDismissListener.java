/*
 * Button handler for the empty-name alert built by EmptyNameChecker; a click only dismisses that
 * alert and saves nothing.
 */
package com.global.whitenoisefree;

import android.content.DialogInterface;

class UnderstandDismissListener implements DialogInterface.OnClickListener {
    final EmptyNameChecker checker;

    UnderstandDismissListener(EmptyNameChecker emptyNameChecker) {
        checker = emptyNameChecker;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
