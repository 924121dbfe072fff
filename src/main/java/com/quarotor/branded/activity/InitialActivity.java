/*
 * Picks the first screen. Until a "consentShown" key exists in the app's private preferences it
 * opens ConsentActivity, and after that it opens LaunchActivity. It finishes right away in both
 * cases, so it does not stay in the back stack.
 */
package com.quarotor.branded.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class InitialActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        determineInitialScreen();
    }

    private void determineInitialScreen() {
        SharedPreferences settings = getSharedPreferences("com.quarotor.branded", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings.edit();

        if (settings.contains("consentShown")) {
            // "appInstalled" is written once, on the first launch after consent, and is not
            // changed again here.
            if (!settings.contains("appInstalled")) {
                edit.putString("appInstalled", "1");
                edit.apply();
            }

            startActivity(new Intent(this, LaunchActivity.class));
            finish();

        } else {
            startActivity(new Intent(this, ConsentActivity.class));
            finish();
        }
    }
}
