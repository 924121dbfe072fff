/*
 * Builds a landing page from the Landing stored in Realm under the objectId argument that
 * newInstance sets. The title is read while the Realm is open and kept in a field, so onResume can
 * still show it after the Realm is closed.
 */
package com.quarotor.branded;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.databinding.FragmentLandingBinding;
import com.quarotor.branded.model.Landing;

import io.realm.Realm;

/**
 * A landing page (app://landing/<objectId>): the Landing of that id from Realm, its title and image.
 */
public class LandingFragment extends Fragment {

    private String landingTitle;

    public static LandingFragment newInstance(String objectId) {
        LandingFragment fragment = new LandingFragment();
        Bundle args = new Bundle();
        args.putString("objectId", objectId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentLandingBinding binding = FragmentLandingBinding.inflate(inflater, container, false);

        Realm realm = Realm.getDefaultInstance();
        // Relies on the arguments bundle that newInstance attaches.
        Landing landing = realm.where(Landing.class).equalTo("objectId", getArguments().getString("objectId")).findFirst();
        // With no matching Landing the layout's defaults stay and landingTitle remains null, so
        // onResume leaves the action bar title as it was.
        if (landing != null) {
            landingTitle = landing.getLandingTitle();
            binding.titleTextView.setText(landingTitle);
            ImageLoader.getInstance().displayImage(landing.getLandingImage(), binding.imageView);
        }
        // Closed before returning. Managed Realm objects cannot be read after this, which is why
        // the title was copied into a String first.
        realm.close();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (landingTitle != null) {
            ((MainActivity) getActivity()).changeTitle(landingTitle);
        }
    }
}
