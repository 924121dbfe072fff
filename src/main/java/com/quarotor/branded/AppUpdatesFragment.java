/*
 * Shows the app updates layout in MainActivity's content frame, and puts its own title in the
 * shared action bar each time it resumes.
 */
package com.quarotor.branded;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.databinding.FragmentAppUpdatesBinding;

/**
 * The app updates screen, opened from Settings.
 */
public class AppUpdatesFragment extends Fragment {

    public AppUpdatesFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentAppUpdatesBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void onResume() {
        // The title is set on every resume, not once at creation, so it comes back when the user
        // returns here by going back from a later screen.
        super.onResume();
        ((MainActivity) getActivity()).changeTitle("App Updates");
    }
}
