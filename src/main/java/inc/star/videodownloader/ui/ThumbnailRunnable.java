/*
 * UI-thread step of thumbnail loading: it carries the request's ImageView and the bitmap decoded
 * in the background, and puts the bitmap into that view when run; the task reference is only
 * stored.
 */
package inc.star.videodownloader.ui;

import android.graphics.Bitmap;

class ThumbnailRunnable implements Runnable {
    final GridPhotoAdapter.ThumbnailTask task;
    final GridPhotoAdapter.ThumbnailRequest request;
    final Bitmap bitmap;

    ThumbnailRunnable(GridPhotoAdapter.ThumbnailTask thumbnailTask, GridPhotoAdapter.ThumbnailRequest req, Bitmap bitmap) {
        this.task = thumbnailTask;
        request = req;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        request.image.setImageBitmap(bitmap);
    }
}
