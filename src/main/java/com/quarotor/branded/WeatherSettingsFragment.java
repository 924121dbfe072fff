/*
 * Shows the weather settings layout in the content frame and puts its own title in the shared
 * action bar whenever it resumes.
 */
package com.quarotor.branded;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.databinding.FragmentWeatherSettingsBinding;

/**
 * The weather settings screen, opened from Settings.
 */
public class WeatherSettingsFragment extends Fragment {

    public WeatherSettingsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentWeatherSettingsBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void onResume() {
        // The title is set on each resume, because the action bar is shared and a screen opened on
        // top would have replaced it.
        super.onResume();
        ((MainActivity) getActivity()).changeTitle("Weather Settings");
    }
}
