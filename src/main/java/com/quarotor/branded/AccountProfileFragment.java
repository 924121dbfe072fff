/*
 * Edits the current Parse user's profile fields. onCreateView fills seven text fields from the
 * user record and wires the Update button. update writes all seven fields back, starts a
 * background save, copies the user data to the installation and then leaves the screen. The
 * binding is a local captured by the click listener and is not kept in a field.
 */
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
 * The user's profile, opened from Settings and after the enterprise login; shows what the user's Parse profile holds,
 * and Update saves it and leaves the screen.
 */
public class AccountProfileFragment extends Fragment {

    public AccountProfileFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FragmentAccountProfileBinding binding = FragmentAccountProfileBinding.inflate(inflater, container, false);

        ParseUser user = ParseUser.getCurrentUser();
        // With no logged-in user, the fields stay empty but the Update button still works.
        if (user != null) {
            // getString gives null for a missing key, and setText(null) shows an empty field.
            binding.nameEditText.setText(user.getString("name"));
            binding.emailEditText.setText(user.getString("emailAddress"));
            binding.nicknameEditText.setText(user.getString("nickname"));
            binding.cityEditText.setText(user.getString("city"));
            binding.phoneEditText.setText(user.getString("phone"));
            binding.zipEditText.setText(user.getString("zip"));
            binding.marketEditText.setText(user.getString("market"));
        }
        binding.updateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                update(binding);
            }
        });
        return binding.getRoot();
    }

    private void update(FragmentAccountProfileBinding binding) {
        ParseUser user = ParseUser.getCurrentUser();
        if (user != null) {
            // Every field is written, including empty ones, so clearing a field stores an empty
            // string instead of removing the key.
            user.put("name", binding.nameEditText.getText().toString());
            user.put("emailAddress", binding.emailEditText.getText().toString());
            user.put("nickname", binding.nicknameEditText.getText().toString());
            user.put("city", binding.cityEditText.getText().toString());
            user.put("phone", binding.phoneEditText.getText().toString());
            user.put("zip", binding.zipEditText.getText().toString());
            user.put("market", binding.marketEditText.getText().toString());
            // No callback is given, so a failed save is not reported on this screen.
            user.saveInBackground();
            // This is called right after the save starts, without waiting for the save to finish.
            BrandedApplication.getContext().saveUserDataToInstallation();
        }

        // The screen is left whether or not a user existed: inside MainActivity it pops its
        // back-stack entry, and in any other host it finishes the whole activity.
        if (getActivity() instanceof MainActivity) {
            getParentFragmentManager().popBackStack();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).changeTitle("Update Profile");
        }
    }
}
