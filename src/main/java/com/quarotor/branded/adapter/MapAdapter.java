/*
 * Supplies rows for a list of map locations, each showing its label in the thin body font. setData
 * stores the list, and getCount and getItem treat a null list as empty or absent. getView reuses
 * row views through a ViewHolder tag and fills the single title view for each position.
 */
package com.quarotor.branded.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarotor.branded.R;
import com.quarotor.branded.helper.FontManager;
import com.quarotor.branded.model.MapLocation;

import java.util.List;

public class MapAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater = null;
    private List<MapLocation> mapLocationData = null;
    private ViewHolder mHolder = null;

    public MapAdapter(Context c) {
        mContext = c;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Kept by reference; notifyDataSetChanged is not called here, so the caller has to trigger the
     * refresh.
     */
    public void setData(List<MapLocation> mapLocationData) {
        this.mapLocationData = mapLocationData;
    }

    public int getCount() {
        int retVal = 0;

        if (mapLocationData == null) {
            retVal = 0;
        } else {
            retVal = mapLocationData.size();
        }

        return retVal;
    }

    public Object getItem(int position) {
        Object retVal = null;

        // An index outside the list throws from get before the null check on the element is
        // reached.
        if (mapLocationData == null || mapLocationData.get(position) == null) {
            retVal = null;
        } else {
            retVal = mapLocationData.get(position);
        }

        return retVal;
    }

    public long getItemId(int position) {
        return position;
    }


    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            mHolder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.list_row_map, parent, false);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // Looked up again on every call, including for reused rows.
        mHolder.landmarkTitle = convertView.findViewById(R.id.title);

        Typeface font = FontManager.getInstance().getBodyFontThin();

        mHolder.landmarkTitle.setTypeface(font);

        MapLocation item = mapLocationData.get(position);

        // A null entry leaves the reused row's previous label in place.
        if (item != null) {
            mHolder.landmarkTitle.setText(item.getLabel());
        }

        return convertView;
    }

    private final class ViewHolder {
        TextView landmarkTitle;
    }
}
