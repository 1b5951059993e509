/*
 * Positive-button handler for the delete dialog: it deletes the chosen video file, drops its entry
 * from the grid's shared item list, asks the media scanner to rescan that path, and passes the
 * removed position to the grid listener.
 */
package inc.star.videodownloader.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener owner;

    ConfirmDeleteListener(DeleteClickListener deleteClickListener) {
        owner = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The path is read before the entry is removed below; after the removal, the same position
        // would point at the next item.
        File fdelete = new File(owner.adapter.items.get(owner.position).getPath());
        if (fdelete.exists()) {
            fdelete.delete();
        }
        // The entry is removed even when the file did not exist, so the list and the listener stay
        // in step.
        owner.adapter.items.remove(owner.position);
        owner.adapter.getContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(String.valueOf(fdelete)))));
        owner.adapter.listener.onItemRemoved(owner.position);
        // A notice appears only when this removal emptied the list.
        if (owner.adapter.items.size() == 0) {
            Toast.makeText(owner.adapter.getContext(), "No Video Found...", Toast.LENGTH_LONG).show();
        }
    }
}
