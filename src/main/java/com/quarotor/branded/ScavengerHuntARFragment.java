/*
 * Shows the title of one challenge, looked up in Realm by the objectId argument, over the
 * token-hunt layout, and titles the screen when it resumes. The Realm is opened when the fragment
 * attaches and closed in onDestroy, so it outlives the view.
 */
package com.quarotor.branded;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.databinding.ScavengerHuntArBinding;
import com.quarotor.branded.model.ScavengerHuntChallenge;

import io.realm.Realm;

/**
 * The token hunt of an "ar" challenge (argument objectId), opened from ScavengerHuntActionFragment.
 */
public class ScavengerHuntARFragment extends Fragment {

    private Realm realm;

    public ScavengerHuntARFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        realm = Realm.getDefaultInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScavengerHuntArBinding binding = ScavengerHuntArBinding.inflate(inflater, container, false);
        // With no arguments objectId is null. When no challenge matches, the marker label keeps
        // its layout text.
        String objectId = getArguments() != null ? getArguments().getString("objectId") : null;
        ScavengerHuntChallenge challenge = realm.where(ScavengerHuntChallenge.class).equalTo("objectId", objectId).findFirst();
        if (challenge != null) {
            binding.markerLabel.setText(challenge.getChallengeTitle());
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).changeTitle("Find the Token");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the getDefaultInstance call in onAttach. Each such call opens a reference
        // that must be closed once.
        realm.close();
    }
}
