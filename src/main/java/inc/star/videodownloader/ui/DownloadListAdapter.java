/*
 * Adapter listing download options, one row per entry in names, each row showing "MP4 " plus the
 * name and "Size " plus the matching size. names and sizes are parallel: row i reads both at index
 * i, so sizes needs at least as many entries as names. For example, names ["720p"] and sizes ["5
 * MB"] give one row reading "MP4 720p" and "Size 5 MB".
 */
package inc.star.videodownloader.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import inc.star.videodownloader.R;

import java.util.ArrayList;

public class DownloadListAdapter extends BaseAdapter {
    ArrayList<String> sizes = new ArrayList<>();
    ArrayList<String> names = new ArrayList<>();
    private Activity activity;

    public DownloadListAdapter( Activity activity, ArrayList<String> names, ArrayList<String> sizes) {
        this.activity = activity;
        this.names = names;
        this.sizes = sizes;
    }

    public int getCount() {
        return names.size();
    }


    @Override
    public Object getItem(int position) {
        return names.get(position) ;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View vi;
        // Inflates only when no recycled view is offered; both texts are reset on each call.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.downlist_row, null);

        } else {
            vi = convertView;
        }
        TextView txt1 = vi.findViewById(R.id.message);
        TextView txt2 = vi.findViewById(R.id.receiver);
        txt2.setText("MP4 " + names.get(position));
        txt1.setText("Size " + sizes.get(position));
        return vi;
    }
}
