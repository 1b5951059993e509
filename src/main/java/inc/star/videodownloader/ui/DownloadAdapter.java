/*
 * Adapter for a list of videos, each shown as a preview image and a title, backed by two parallel
 * lists: paths feeds the image loader and titles feeds the text. The row count comes from paths,
 * so titles must hold at least as many entries, or getView throws IndexOutOfBoundsException. The
 * image loader is built on the application context and fetches each row's preview from its path.
 */
package inc.star.videodownloader.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import inc.star.videodownloader.R;
import inc.star.videodownloader.image.ImageLoader;

import java.util.ArrayList;

public class DownloadAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    public ImageLoader imageLoader;
    ArrayList<String> paths = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();
    private Activity activity;

    public DownloadAdapter( Activity activity, ArrayList<String> paths, ArrayList<String> titles) {
        this.activity = activity;
        this.paths = paths;
        this.titles = titles;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(this.activity.getApplicationContext());
    }



    public int getCount() {
        return paths.size();
    }
    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the path or title at that
        // position.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled row is reused when one is offered, and only fresh rows are inflated; the
        // title and image request are set on every call, so a reused row is rebound to the new
        // position.
        if (convertView == null)
            vi = inflater.inflate(R.layout.yt_dialog_custom, null);

        ImageView imageView = vi.findViewById(R.id.yt_preview);
        TextView title = vi.findViewById(R.id.yt_preview_title1);
        title.setText(titles.get(position));
        imageLoader.displayImage(paths.get(position), imageView);
        return vi;
    }
}
