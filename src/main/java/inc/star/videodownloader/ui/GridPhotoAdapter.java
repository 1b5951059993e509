/*
 * Array adapter for the grid of saved videos: each cell shows the title, a thumbnail built off the
 * main thread, and card, delete and share controls whose listeners hold this adapter and the
 * cell's position. The items list is shared with those listener classes, which read paths from it
 * and remove entries, and removals are reported through GridItemListener.onItemRemoved. A
 * thumbnail flows from ThumbnailTask, which decodes in the background, to ThumbnailRunnable, which
 * sets it on the UI thread.
 */
package inc.star.videodownloader.ui;

import android.app.Activity;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import inc.star.videodownloader.R;
import inc.star.videodownloader.model.DownloadedVideo;

import java.util.ArrayList;

public class GridPhotoAdapter extends ArrayAdapter<DownloadedVideo> {
    private final Activity activity;
    ArrayList<DownloadedVideo> items = new ArrayList<>();
    GridItemListener listener;
    private int columns;
    private int layoutRes;

    public GridPhotoAdapter(Activity activity, ArrayList<DownloadedVideo> items, int columns, int layoutRes, GridItemListener listener) {
        super(activity, layoutRes, items);
        this.activity = activity;
        this.items = items;
        this.columns = columns;
        this.layoutRes = layoutRes;
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new cell is inflated on every call and the recycled view is ignored, so each bind also
        // starts a fresh thumbnail task.
        View inflate = activity.getLayoutInflater().inflate(layoutRes, null, true);
        ImageView imageView = inflate.findViewById(R.id.item_image);
        CardView cardView = inflate.findViewById(R.id.crd_Main);
        ((TextView) inflate.findViewById(R.id.itemTitle)).setText(items.get(position).getTitle());
        // Any exception from starting the task is swallowed, leaving the image empty.
        try {
            new ThumbnailTask().execute(new ThumbnailRequest[]{new ThumbnailRequest(imageView, (items.get(position)).getPath())});
        } catch (Exception e) {
        }

        cardView.setOnClickListener(new ItemClickListener(this, position));


        ((ImageView) inflate.findViewById(R.id.delete)).setOnClickListener(new DeleteClickListener(this, position));
        ((ImageView) inflate.findViewById(R.id.share)).setOnClickListener(new ShareClickListener(this, position));
        return inflate;
    }

    /**
     * The host implements this interface: onItemRemoved gets the deleted position after the file
     * and entry are gone, and onItemClick gets the position of a tapped card.
     */
    public interface GridItemListener {
        void onItemRemoved(int position);

        void onItemClick(int position);
    }

    class ThumbnailRequest {
        public ImageView image;
        public String path;

        public ThumbnailRequest(ImageView image, String path) {
            this.image = image;
            this.path = path;
        }
    }

    /**
     * Only the first request passed to execute is handled, and the declared String progress type
     * is never published.
     */
    class ThumbnailTask extends AsyncTask<ThumbnailRequest, String, Void> {
        private ThumbnailTask() {
        }

        @Override
        protected Void doInBackground(ThumbnailRequest... requests) {
            ThumbnailRequest request = requests[0];
            // The thumbnail is decoded here on the worker thread, while the view may only be
            // touched on the UI thread, hence the hop through runOnUiThread. createVideoThumbnail
            // can yield null for a file it cannot read, and then the image is simply cleared.
            activity.runOnUiThread(new ThumbnailRunnable(this, request, ThumbnailUtils.createVideoThumbnail(request.path, MediaStore.Video.Thumbnails.MINI_KIND)));
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
