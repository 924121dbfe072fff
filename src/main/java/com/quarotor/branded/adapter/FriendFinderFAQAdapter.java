/*
 * Supplies rows for a list of FAQ entries, each held as a map from question text to answer text.
 * setData swaps in the list, and getCount treats a null list as empty. getView reuses row views
 * through a ViewHolder tag, applies the thin body font to the question and writes the map's
 * question and answer into the row.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FriendFinderFAQAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater = null;
    private List<Map<String, String>> faqsArray = new ArrayList<Map<String, String>>();
    private ViewHolder mHolder = null;

    public FriendFinderFAQAdapter(Context c) {
        mContext = c;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Stores the caller's list by reference; notifyDataSetChanged is not called here, so the
     * caller has to trigger the refresh.
     */
    public void setData(List<Map<String, String>> data) {
        faqsArray = data;
    }

    public int getCount() {
        int retVal = 0;
        if (faqsArray == null) {
            retVal = 0;
        } else {
            retVal = faqsArray.size();
        }
        return retVal;
    }

    public Object getItem(int position) {
        Object retVal = null;
        // position has to be inside the list, because get throws for an out-of-range index before
        // the null check on the element is reached.
        if (faqsArray == null || faqsArray.get(position) == null) {
            retVal = null;
        } else {
            retVal = faqsArray.get(position);
        }
        return retVal;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            mHolder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.list_row_friend_finder_faq, parent, false);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // Views are looked up on every call, including for reused rows, so the holder only saves
        // creating a new holder object.
        mHolder.question = convertView.findViewById(R.id.question);
        mHolder.answer = convertView.findViewById(R.id.answer);

        Typeface font = FontManager.getInstance().getBodyFontThin();

        mHolder.question.setTypeface(font);

        Map<String, String> faq = faqsArray.get(position);

        // Each key becomes the question and its value the answer. With several keys the last one
        // iterated stays on screen, and an empty map leaves whatever text the reused row already
        // held.
        for (String question : faq.keySet()) {
            mHolder.question.setText(question);

            String answer = faq.get(question);

            mHolder.answer.setText(answer);
        }

        return convertView;
    }


    private final class ViewHolder {
        TextView question;
        TextView answer;
    }
}
