/*
 * Click handler for a grid cell's delete icon: it keeps the adapter and the cell's position and
 * opens a confirmation dialog whose two buttons get listeners that point back to it.
 */
package inc.star.videodownloader.ui;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final GridPhotoAdapter adapter;
    final int position;

    DeleteClickListener(GridPhotoAdapter gridPhotoAdapter, int position) {
        this.adapter = gridPhotoAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.getContext());
        builder.setMessage("Do you want to delete this Video?");
        // On confirm, that listener reads the adapter and position through this object.
        builder.setPositiveButton("DELETE", new ConfirmDeleteListener(this));
        builder.setNegativeButton("CANCEL", new CancelDeleteListener(this));
        builder.create().show();
    }
}
