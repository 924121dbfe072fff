/*
 * Shows the alarm list screen, inflated from its view binding, and sets the activity title each
 * time the fragment resumes.
 */
package com.quarotor.branded;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.databinding.FragmentAlarmListBinding;

/**
 * The alarm clock screen, opened from Settings.
 */
public class AlarmListFragment extends Fragment {

    public AlarmListFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentAlarmListBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void onResume() {
        // The cast is unconditional, so this fragment must be hosted by a MainActivity.
        super.onResume();
        ((MainActivity) getActivity()).changeTitle("Alarm Clock");
    }
}
