/*
 * Shows the scavenger hunt terms text from the stored ScavengerHuntSettings under a fixed heading,
 * with a close button that leaves the screen. The Realm it reads from is opened on attach and
 * closed on destroy.
 */
package com.quarotor.branded;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.databinding.ScavengerHuntTermsBinding;
import com.quarotor.branded.model.ScavengerHuntSettings;

import io.realm.Realm;

/**
 * The terms of the scavenger hunt, opened from its sign-up.
 */
public class ScavengerHuntTermsFragment extends Fragment {

    private Realm realm;

    public ScavengerHuntTermsFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        realm = Realm.getDefaultInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScavengerHuntTermsBinding binding = ScavengerHuntTermsBinding.inflate(inflater, container, false);
        binding.titleTextView.setText("Terms & Conditions");
        ScavengerHuntSettings settings = realm.where(ScavengerHuntSettings.class).findFirst();
        // Without a settings record the terms view keeps its layout text.
        if (settings != null) {
            binding.termsTextView.setText(settings.getTerms());
        }
        // Popping the back stack undoes the transaction that opened this screen and returns to the
        // screen below. If that empties the stack, MainActivity shows its home view again.
        binding.closeButton.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).changeTitle("Terms & Conditions");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
    }
}
