/*
 * Lists the alert channels stored in the default Realm, under a header. The Realm is opened in
 * onAttach and closed in onDestroy, and every view built in between reads from it. onCreateView
 * copies the query results into a list and builds a ListView by hand, with an adapter that
 * inflates or reuses row bindings. The title is set on resume.
 */
package com.quarotor.branded;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.databinding.ListRowAlertsSettingsBinding;
import com.quarotor.branded.databinding.ListRowAlertsSettingsHeaderBinding;
import com.quarotor.branded.model.AlertChannel;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * The alert settings screen, opened from Settings: the push alert channels the site offers.
 */
public class AlertsSettingsFragment extends Fragment {

    /**
     * This Realm is open from onAttach until onDestroy; the listed channels are read through it.
     */
    private Realm realm;

    public AlertsSettingsFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        realm = Realm.getDefaultInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The results are copied into a list when the view is built, so later Realm changes appear
        // only when the view is created again.
        final List<AlertChannel> channels = new ArrayList<>(realm.where(AlertChannel.class).findAll());

        ListView listView = new ListView(getActivity());
        ListRowAlertsSettingsHeaderBinding header = ListRowAlertsSettingsHeaderBinding.inflate(inflater, listView, false);
        header.headerTextView.setText("Alerts");
        // The final false makes the header unselectable, and the header does not count as a data
        // position.
        listView.addHeaderView(header.getRoot(), null, false);
        // The resource ID 0 is never used, because getView below builds every row itself.
        listView.setAdapter(new ArrayAdapter<AlertChannel>(getActivity(), 0, channels) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // A recycled row is rebound instead of inflated again.
                ListRowAlertsSettingsBinding row = convertView == null
                        ? ListRowAlertsSettingsBinding.inflate(inflater, parent, false)
                        : ListRowAlertsSettingsBinding.bind(convertView);
                // The ListView wraps the adapter to account for the header, so position here
                // already excludes it; for example, 0 is the first channel.
                row.alertSettingTextView.setText(channels.get(position).getName());
                return row.getRoot();
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).changeTitle("Alert Settings");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This closes the Realm opened in onAttach, after the views that read from it are gone.
        realm.close();
    }
}
