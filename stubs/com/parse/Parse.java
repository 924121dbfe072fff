// Stand-in for the Parse Android SDK: its client of the app's Parse server (REST over HTTP) and its local store of
// the current user and installation in the app's files.
package com.parse;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Parse {

    private static Context context;
    private static String applicationId;
    private static String server;
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "parse");
        thread.setDaemon(true);
        return thread;
    });

    private Parse() {
    }

    public static void initialize(Configuration configuration) {
        context = configuration.context.getApplicationContext();
        applicationId = configuration.applicationId;
        server = configuration.server.endsWith("/") ? configuration.server : configuration.server + "/";
        ParseUser.forgetCurrentUser();
        ParseInstallation.forgetCurrentInstallation();
    }

    public static final class Configuration {
        final Context context;
        final String applicationId;
        final String server;

        private Configuration(Builder builder) {
            this.context = builder.context;
            this.applicationId = builder.applicationId;
            this.server = builder.server;
        }

        public static final class Builder {
            private final Context context;
            private String applicationId;
            private String server;

            public Builder(Context context) {
                this.context = context;
            }

            public Builder applicationId(String applicationId) {
                this.applicationId = applicationId;
                return this;
            }

            public Builder server(String server) {
                this.server = server;
                return this;
            }

            public Configuration build() {
                return new Configuration(this);
            }
        }
    }

    /** A call to the server's REST API, e.g. ("POST", "classes/Thing", {...}); an error answer becomes a ParseException. */
    static JSONObject request(String method, String path, JSONObject body) throws ParseException {
        byte[] answer = send(method, path, "application/json", body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8));
        try {
            return new JSONObject(new String(answer, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new ParseException(ParseException.OTHER_CAUSE, e.toString());
        }
    }

    static byte[] send(String method, String path, String contentType, byte[] body) throws ParseException {
        ParseUser user = ParseUser.getCurrentUser();
        return send(method, path, contentType, body, user == null ? null : user.getSessionToken());
    }

    /** A call made in a given session, e.g. the logout of a user no longer current. */
    static void sendWithSession(String method, String path, String sessionToken) throws ParseException {
        send(method, path, "application/json", null, sessionToken);
    }

    /**
     * Each call is a single attempt, and an IOException becomes CONNECTION_FAILED at once, whereas
     * the real SDK retries failed connections a few times with growing delays.
     */
    private static byte[] send(String method, String path, String contentType, byte[] body, String sessionToken) throws ParseException {
        if (server == null) {
            throw new ParseException(ParseException.NOT_INITIALIZED, "Parse is not initialized");
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
            connection.setRequestMethod(method);
            // Only the application id, session token and installation id headers go out here,
            // while the real SDK also sends its client version and, when configured, a client key,
            // which this Configuration cannot set.
            connection.setRequestProperty("X-Parse-Application-Id", applicationId);
            if (sessionToken != null) {
                connection.setRequestProperty("X-Parse-Session-Token", sessionToken);
            }
            connection.setRequestProperty("X-Parse-Installation-Id", ParseInstallation.getCurrentInstallation().getInstallationId());
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    stream.transferTo(answer);
                }
            }
            if (status >= 400) {
                JSONObject error;
                try {
                    error = new JSONObject(answer.toString(StandardCharsets.UTF_8.name()));
                } catch (JSONException e) {
                    error = new JSONObject();
                }
                throw new ParseException(error.optInt("code", ParseException.OTHER_CAUSE), error.optString("error", "HTTP " + status));
            }
            return answer.toByteArray();
        } catch (IOException e) {
            throw new ParseException(ParseException.CONNECTION_FAILED, e.toString());
        }
    }

    static void background(Runnable work) {
        BACKGROUND.execute(work);
    }

    /** Callbacks run on the main thread, as the SDK's do. */
    static void onMain(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    static JSONObject readLocal(String name) {
        if (context == null) {
            return null;
        }
        File file = new File(new File(context.getFilesDir(), "parse"), name + ".json");
        try {
            return file.exists() ? new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : null;
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    static void writeLocal(String name, JSONObject value) {
        if (context == null) {
            return;
        }
        File folder = new File(context.getFilesDir(), "parse");
        File file = new File(folder, name + ".json");
        try {
            if (value == null) {
                Files.deleteIfExists(file.toPath());
            } else {
                folder.mkdirs();
                Files.write(file.toPath(), value.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
