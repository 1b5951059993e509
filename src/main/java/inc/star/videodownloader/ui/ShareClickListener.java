/*
 * Share icon handler: it builds a send intent for a video whose text is the app name, a newline
 * and the configured share text, attaches the item's file as a stream, and opens the system
 * chooser.
 */
package inc.star.videodownloader.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import inc.star.videodownloader.R;
import inc.star.videodownloader.config.AppConfig;

import java.io.File;

class ShareClickListener implements View.OnClickListener {
    final GridPhotoAdapter adapter;
    final int position;

    ShareClickListener(GridPhotoAdapter gridPhotoAdapter, int position) {
        this.adapter = gridPhotoAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("video/*");
        intent.putExtra("android.intent.extra.TEXT", adapter.getContext().getResources().getString(R.string.app_name) + "\n" + AppConfig.shareText);
        intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(adapter.items.get(position).getPath())));
        adapter.getContext().startActivity(Intent.createChooser(intent, "Share Image using"));
    }
}
