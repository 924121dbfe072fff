/*
 * Shows the name of the show being chatted about and keeps it current. A Realm opened on attach
 * and closed on destroy supplies the on-air record. While resumed, the fragment marks the chat
 * screen as open in BrandedApplication and listens for ParseReceiver's message broadcasts.
 */
package com.quarotor.branded;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.quarotor.branded.activity.MainActivity;
import com.quarotor.branded.databinding.FragmentChatBinding;
import com.quarotor.branded.model.OnAir;
import com.quarotor.branded.parsepush.ParseReceiver;

import io.realm.Realm;

/**
 * The live chat screen, after the chat sign-in (ChatLoginFragment): the show of the deep link
 * (argument deepLinkShowName), else the show on the air; a chat push while it shows (ParseReceiver) names the show.
 */
public class ChatFragment extends Fragment {

    private Realm realm;
    private FragmentChatBinding binding;

    /**
     * Only broadcasts carrying a deepLinkShowName extra change the name; any others are ignored.
     * It is registered only between onResume and onPause, while the view binding exists.
     */
    private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("deepLinkShowName")) {
                binding.showNameTextView.setText(intent.getStringExtra("deepLinkShowName"));
            }
        }
    };

    public ChatFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        realm = Realm.getDefaultInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentChatBinding.inflate(inflater, container, false);
        // The deep-link argument comes first. Without it the first OnAir record's name is used,
        // and with neither the text is set to null and shows empty.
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
        // Registered in onResume and unregistered in onPause, so each resume adds exactly one
        // registration. RECEIVER_NOT_EXPORTED keeps out broadcasts sent by other apps.
        IntentFilter filter = new IntentFilter(ParseReceiver.ACTION_RESP_MESSAGE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ContextCompat.registerReceiver(getActivity(), messageReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause, so the flag is true only while this screen is resumed.
        BrandedApplication.getContext().setOnChatScreen(false);
        getActivity().unregisterReceiver(messageReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
    }
}
