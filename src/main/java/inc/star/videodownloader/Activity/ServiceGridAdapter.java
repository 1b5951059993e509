/*
 * Adapter for a grid of services in which row i shows iconIds.get(i) and labels.get(i). A row
 * whose label matches a known service name, ignoring case, gets that service's background colour.
 * The count comes from iconIds alone, so labels must hold at least as many entries or getView
 * throws.
 */
package inc.star.videodownloader.Activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import inc.star.videodownloader.R;

import java.util.ArrayList;

public class ServiceGridAdapter extends BaseAdapter {
    private Activity activity;
    ArrayList<Integer> iconIds;
    ArrayList<String> labels;

    public ServiceGridAdapter(Activity activity, ArrayList<Integer> iconIds, ArrayList<String> labels) {
        super();
        this.activity = activity;
        this.iconIds = iconIds;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return iconIds.size();
    }

    @Override
    public Object getItem(int i) {
        return iconIds.get(i);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = convertView;
        // Reuses convertView when the grid recycles a row, and inflates grid_row only when none is
        // given.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.grid_row, null);
        }
        // GridRowHolder's fields are static, so all rows and adapters share them. They are
        // reassigned on every call and only hold the views of the row bound last.
        GridRowHolder.label = (TextView) rowView.findViewById(R.id.gridrtext1);
        LinearLayout llmain = (LinearLayout) rowView.findViewById(R.id.ssid);
        // A recycled row whose label matches none of these names keeps the background it had
        // before.
        if (labels.get(position).equalsIgnoreCase("instagram"))
            llmain.setBackgroundResource(R.color.insta);
        if (labels.get(position).equalsIgnoreCase("facebook"))
            llmain.setBackgroundResource(R.color.facebook);
        if (labels.get(position).equalsIgnoreCase("vimeo"))
            llmain.setBackgroundResource(R.color.vimeo);
        if (labels.get(position).equalsIgnoreCase("dailymotion"))
            llmain.setBackgroundResource(R.color.dailymotion);
        if (labels.get(position).equalsIgnoreCase("vine"))
            llmain.setBackgroundResource(R.color.vine);

        // Tune PK reuses the dailymotion colour.
        if (labels.get(position).equalsIgnoreCase("Tune PK"))
            llmain.setBackgroundResource(R.color.dailymotion);
        if (labels.get(position).equalsIgnoreCase("Download"))
            llmain.setBackgroundResource(R.color.mrpopat);
        if (labels.get(position).equalsIgnoreCase("dailytube"))
            llmain.setBackgroundResource(R.color.dailytube);
        GridRowHolder.icon = (ImageView) rowView.findViewById(R.id.gridrimage);
        GridRowHolder.label.setText(labels.get(position));
        GridRowHolder.icon.setImageResource(iconIds.get(position));
        return rowView;
    }

    /**
     * Holds the icon and label views of the most recently bound row in static fields.
     */
    public static class GridRowHolder {
        public static ImageView icon;
        public static TextView label;

    }
}
