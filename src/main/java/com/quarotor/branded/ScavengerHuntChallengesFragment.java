/*
 * Lists every scavenger hunt challenge stored in Realm with its points, drawing completed ones in
 * a separate disabled row. Tapping an open challenge passes its objectId to a new
 * ScavengerHuntActionFragment shown through MainActivity.changeFragment. The action bar shows the
 * navbar title from ScavengerHuntSettings, or a default. A Realm opened on attach and closed on
 * destroy backs both the list and the title.
 */
package com.quarotor.branded;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.databinding.ListRowChallengeBinding;
import com.quarotor.branded.databinding.ListRowChallengeDisabledBinding;
import com.quarotor.branded.databinding.ScavengerHuntChallengesBinding;
import com.quarotor.branded.model.ScavengerHuntChallenge;
import com.quarotor.branded.model.ScavengerHuntSettings;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * The challenges of the scavenger hunt; a tap on one not yet completed opens it (ScavengerHuntActionFragment).
 */
public class ScavengerHuntChallengesFragment extends Fragment {

    private Realm realm;

    public ScavengerHuntChallengesFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        realm = Realm.getDefaultInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScavengerHuntChallengesBinding binding = ScavengerHuntChallengesBinding.inflate(inflater, container, false);
        // Copied into an ArrayList, so the adapter holds a fixed list taken when the view is made.
        // Adapter positions, getItemViewType, isEnabled and the click listener all index this same
        // list.
        final List<ScavengerHuntChallenge> challenges = new ArrayList<>(realm.where(ScavengerHuntChallenge.class).findAll());

        binding.listView.setAdapter(new ArrayAdapter<ScavengerHuntChallenge>(getActivity(), 0, challenges) {
            @Override
            public int getViewTypeCount() {
                // There are two row layouts: type 0 for open challenges and type 1 for completed
                // ones. Declaring both makes ListView hand getView only a recycled row of the same
                // type, so binding convertView to that row class matches its layout.
                return 2;
            }

            @Override
            public int getItemViewType(int position) {
                return challenges.get(position).isCompleted() ? 1 : 0;
            }

            @Override
            public boolean isEnabled(int position) {
                // Completed rows are disabled, so ListView delivers no clicks for them and the
                // click listener below only sees open challenges.
                return !challenges.get(position).isCompleted();
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                ScavengerHuntChallenge challenge = challenges.get(position);
                // For example, a challenge worth 50 points reads "50 PTS".
                String points = challenge.getPoints() + " PTS";
                if (challenge.isCompleted()) {
                    ListRowChallengeDisabledBinding row = convertView == null
                            ? ListRowChallengeDisabledBinding.inflate(inflater, parent, false)
                            : ListRowChallengeDisabledBinding.bind(convertView);
                    row.titleTextView.setText(challenge.getChallengeTitle());
                    row.subTitleTextView.setText("COMPLETED");
                    row.pointsTextView.setText(points);
                    return row.getRoot();
                }
                ListRowChallengeBinding row = convertView == null
                        ? ListRowChallengeBinding.inflate(inflater, parent, false)
                        : ListRowChallengeBinding.bind(convertView);
                row.titleTextView.setText(challenge.getChallengeTitle());
                row.pointsTextView.setText(points);
                return row.getRoot();
            }
        });
        // The position matches an index in challenges because the adapter was built on that list.
        binding.listView.setOnItemClickListener((parent, view, position, id) -> {
            Bundle args = new Bundle();
            args.putString("objectId", challenges.get(position).getObjectId());
            ScavengerHuntActionFragment fragment = new ScavengerHuntActionFragment();
            fragment.setArguments(args);
            ((MainActivity) getActivity()).changeFragment(fragment);
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The default "Scavenger Hunt" is used when there is no settings record or when its navbar
        // title is empty.
        ScavengerHuntSettings settings = realm.where(ScavengerHuntSettings.class).findFirst();
        ((MainActivity) getActivity()).changeTitle(settings != null && !settings.getNavbarTitle().isEmpty()
                ? settings.getNavbarTitle() : "Scavenger Hunt");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
    }
}
