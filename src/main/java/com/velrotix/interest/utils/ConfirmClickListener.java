/*
 * Positive-button handler for the update dialog: it closes the dialog and then asks the
 * UpdateChecker to start the download.
 */
package com.velrotix.interest.utils;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final UpdateChecker checker;

    ConfirmClickListener(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        checker.startDownload();
    }
}
