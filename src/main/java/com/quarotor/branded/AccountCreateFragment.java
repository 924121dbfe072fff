package com.quarotor.branded;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.databinding.FragmentAccountCreateBinding;

/**
 * The create-profile screen, opened from Settings and the chat sign-in when there is no user yet.
 */
public class AccountCreateFragment extends Fragment {

    public AccountCreateFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentAccountCreateBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).changeTitle("Create Profile");
        }
    }
}
