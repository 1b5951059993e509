/*
 * Card tap handler that forwards the position captured when the cell was built to the grid
 * adapter's listener.
 */
package inc.star.videodownloader.ui;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final GridPhotoAdapter adapter;
    final int position;

    ItemClickListener(GridPhotoAdapter gridPhotoAdapter, int position) {
        this.adapter = gridPhotoAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(position);
    }
}
