package com.quarotor.branded.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.parse.ParsePushBroadcastReceiver;
import com.quarotor.branded.parsepush.ParseReceiver;

/**
 * The tap target of the app's push notifications (ParseReceiver): the push is opened as Parse opens its own, by the
 * receiver's open handler, which logs the tap and brings up the main screen with the push; the main screen then
 * opens the push's link.
 */
public class NotificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent openIntent = new Intent(ParsePushBroadcastReceiver.ACTION_PUSH_OPEN);
        openIntent.putExtras(getIntent());
        new ParseReceiver().onReceive(this, openIntent);

        finish();
    }
}
