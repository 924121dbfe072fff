package com.quarotor.branded;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.databinding.FragmentChatBinding;
import com.quarotor.branded.model.OnAir;

import io.realm.Realm;

/**
 * The live chat screen, after the chat sign-in (ChatLoginFragment): the show of the deep link
 * (argument deepLinkShowName), else the show on the air.
 */
public class ChatFragment extends Fragment {

    private Realm realm;

    public ChatFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        realm = Realm.getDefaultInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentChatBinding binding = FragmentChatBinding.inflate(inflater, container, false);
        String showName = getArguments() != null ? getArguments().getString("deepLinkShowName") : null;
        OnAir onAir = realm.where(OnAir.class).findFirst();
        if (showName == null && onAir != null) {
            showName = onAir.getName();
        }
        binding.showNameTextView.setText(showName);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).changeTitle("Live Chat");
        BrandedApplication.getContext().setOnChatScreen(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        BrandedApplication.getContext().setOnChatScreen(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
    }
}
