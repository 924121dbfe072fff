/*
 * Prints each message to standard output. When the app's shared preferences have debugMode set, it
 * also appends the message with a local timestamp to log.txt in the external files directory.
 */
package com.quarotor.branded.model;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The in-app debug log: while debug mode is on (DebuggerFragment), each message is appended to log.txt.
 */
public class DebugLog {

    public static void log(Context context, String message) {
        System.out.println("DEBUG LOG: " + message);

        // A null context skips the file, so the message is only printed.
        if (context != null && context.getSharedPreferences("com.quarotor.branded", Context.MODE_PRIVATE).getBoolean("debugMode", false)) {
            File logFile = new File(context.getExternalFilesDir(null), "log.txt");
            String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            try (FileWriter writer = new FileWriter(logFile, true)) {
                // Newlines become spaces so each message fills exactly one line; opening in append
                // mode keeps earlier lines.
                writer.write(timestamp + " " + message.replace("\n", " ") + "\n");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
