package com.quarotor.branded;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.parse.ParseUser;
import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.databinding.FragmentAccountProfileBinding;

/**
 * The user's profile, opened from Settings and after the enterprise login; shows what the user's Parse profile holds.
 */
public class AccountProfileFragment extends Fragment {

    public AccountProfileFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentAccountProfileBinding binding = FragmentAccountProfileBinding.inflate(inflater, container, false);

        ParseUser user = ParseUser.getCurrentUser();
        if (user != null) {
            binding.nameEditText.setText(user.getString("name"));
            binding.emailEditText.setText(user.getString("emailAddress"));
            binding.nicknameEditText.setText(user.getString("nickname"));
            binding.cityEditText.setText(user.getString("city"));
            binding.phoneEditText.setText(user.getString("phone"));
            binding.zipEditText.setText(user.getString("zip"));
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).changeTitle("Update Profile");
        }
    }
}
