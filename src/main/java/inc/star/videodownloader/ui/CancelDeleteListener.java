/*
 * Negative-button handler for the delete confirmation dialog: it only closes the dialog, leaving
 * the file and the grid's item list untouched.
 */
package inc.star.videodownloader.ui;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener owner;

    CancelDeleteListener(DeleteClickListener deleteClickListener) {
        owner = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
