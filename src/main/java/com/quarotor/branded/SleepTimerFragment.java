/*
 * Shows the sleep timer layout in the content frame and titles the shared action bar each time the
 * screen resumes.
 */
package com.quarotor.branded;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.databinding.FragmentSleepTimerBinding;

/**
 * The sleep timer screen (app://sleeptimer).
 */
public class SleepTimerFragment extends Fragment {

    public SleepTimerFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentSleepTimerBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void onResume() {
        // The title is set on resume rather than at creation, so it is restored when the user
        // comes back here from a screen opened on top.
        super.onResume();
        ((MainActivity) getActivity()).changeTitle("Sleep Timer");
    }
}
