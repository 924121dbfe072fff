/*
 * Shows the log file "log.txt" from the app's external files directory in an editable text box,
 * with buttons to copy, email or clear it and to exit. Opening the screen sets a "debugMode" flag
 * in shared preferences. Exit clears that flag, deletes the log and goes back. Every action builds
 * the file path the same way from getExternalFilesDir(null).
 */
package com.quarotor.branded;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.parse.ParseUser;
import com.quarotor.branded.activity.MainActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * @classdesc DebuggerFragment.
 */
public class DebuggerFragment extends Fragment {

    private View parentView;
    private EditText debugEditText;

    public DebuggerFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        parentView = inflater.inflate(R.layout.fragment_debugger, container, false);

        Button exitButton = parentView.findViewById(R.id.exitButton);
        exitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                exit();
            }
        });

        Button emailButton = parentView.findViewById(R.id.emailButton);
        emailButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                email();
            }
        });

        Button clearButton = parentView.findViewById(R.id.clearButton);
        clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                deleteLog();
            }
        });

        Button copyButton = parentView.findViewById(R.id.copyButton);
        copyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                copyClipboard();
            }
        });

        debugEditText = parentView.findViewById(R.id.debugEditText);

        // The flag is turned on each time the view is created, before the log is read into the
        // box.
        setDebugMode(true);
        displayLog();

        return parentView;
    }

    /**
     * Writes to the preferences file "com.quarotor.branded"; apply() stores the value
     * asynchronously.
     */
    private void setDebugMode(Boolean debugMode) {
        if (getActivity() != null) {
            SharedPreferences pref = getActivity().getSharedPreferences("com.quarotor.branded", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("debugMode", debugMode);
            editor.apply();
        }
    }

    private void displayLog() {
        if (getActivity() != null) {
            File logFile = new File(getActivity().getExternalFilesDir(null), "log.txt");
            StringBuilder text = new StringBuilder();
            // A missing file throws FileNotFoundException, which is an IOException, so the box is
            // simply left empty.
            try {
                BufferedReader br = new BufferedReader(new FileReader(logFile));
                String line;

                while ((line = br.readLine()) != null) {
                    text.append(line);
                    // Each line is followed by a blank line; for example, a file with lines "a"
                    // and "b" shows "a\n\nb\n\n".
                    text.append("\n\n");
                }
                br.close();
            } catch (IOException e) {
            }

            String result = text.toString();
            debugEditText.setText(result);
            // Moves the cursor to the end so the latest entries are in view.
            debugEditText.setSelection(debugEditText.getText().length());
        }
    }

    private void deleteLog() {
        if (getActivity() != null) {
            File logFile = new File(getActivity().getExternalFilesDir(null), "log.txt");
            // The result of delete is not checked; the text box is emptied either way.
            if (logFile.exists()) {
                logFile.delete();
            }

            debugEditText.setText("");
        }
    }

    private void exit() {
        // Turns the flag off and removes the log before leaving, so the next visit starts with an
        // empty log.
        setDebugMode(false);
        deleteLog();

        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void email() {

        if (getActivity() != null) {
            try {
                // A SENDTO mailto intent; the recipient is the signed-in user's "emailAddress"
                // when one is stored, otherwise the address is left blank.
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
                emailIntent.setType("text/plain");

                String body = "";

                // With this build's BuildConfig the body starts "App Version: 1.3.1 (29)",
                // followed by the device's SDK level number.
                body += "App Version: " + BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")\n";
                body += "Android Version: " + android.os.Build.VERSION.SDK_INT;

                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);

                // The log file is attached as a file Uri.
                emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(new File(getActivity().getExternalFilesDir(null), "log.txt")));

                String emailTo = "mailto:";
                if (ParseUser.getCurrentUser() != null && ParseUser.getCurrentUser().get("emailAddress") != null) {
                    emailTo = "mailto:" + ParseUser.getCurrentUser().get("emailAddress");
                }

                emailIntent.setData(Uri.parse(emailTo));
                emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(emailIntent);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void copyClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies whatever is in the box, including any edits the user made.
        ClipData clip = ClipData.newPlainText("log", debugEditText.getText());
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).changeTitle("Debugger");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops the view reference once the view is destroyed.
        parentView = null;
        System.gc();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }
}
