// Stand-in for the app's account services: the Parse server's e-mail relay, the banned-device list, the site's Sailthru
// subscription and the enterprise login.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * POST parse.mediagroup.example/parse/email/{template} sends an e-mail (to the given addresses, else to the app's
 * contact address of data/<host>/parse/email/contacts.json) and keeps it in the outbox;
 * GET apps.example/rest/branded-app/all-apps/banned-device/{uid} answers whether the device is on the list of
 * banned-devices.json; POST www.beartrapfestival.example/rest/carbon/api/sailthru/subscribe adds an address to the
 * mailing list; POST auth.quarotor.example/auth/login checks a user name and password against users.json and gives
 * tokens, or answers 401 "Unauthorized" / "Account Disabled".
 */
public final class AccountService {

    static final String EMAIL = ParseService.HOST + "/parse/email/";
    static final String BANNED = "apps.example/rest/branded-app/all-apps/banned-device/";
    static final String SAILTHRU = "www.beartrapfestival.example/rest/carbon/api/sailthru/subscribe";
    static final String AUTH = "auth.quarotor.example";

    private static final Pattern ADDRESS = Pattern.compile("[^@\\s,]+@[^@\\s,]+\\.[^@\\s,]+");
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The e-mails sent, oldest first. */
    private static final List<JSONObject> OUTBOX = new ArrayList<>();
    /** The mailing list: address to name. */
    private static final Map<String, String> SUBSCRIBERS = new LinkedHashMap<>();

    private AccountService() {
    }

    static Map<String, StubServer.Endpoint> endpoints() {
        Map<String, StubServer.Endpoint> endpoints = new LinkedHashMap<>();
        endpoints.put(EMAIL, AccountService::email);
        endpoints.put(BANNED, AccountService::banned);
        endpoints.put(SAILTHRU, AccountService::subscribe);
        endpoints.put(AUTH + "/auth/login", AccountService::login);
        return endpoints;
    }

    /** The e-mails the relay sent, oldest first. */
    public static synchronized List<JSONObject> outbox() {
        return new ArrayList<>(OUTBOX);
    }

    /** The addresses on the mailing list. */
    public static synchronized List<String> subscribers() {
        return new ArrayList<>(SUBSCRIBERS.keySet());
    }

    private static synchronized StubServer.Response email(StubServer.Request request) throws IOException {
        if (!request.method.equals("POST")) {
            return error(405, "POST only");
        }
        if (!ParseService.APPLICATION_ID.equals(request.header("x-parse-application-id"))) {
            return error(403, "unauthorized");
        }
        try {
            JSONObject email = new JSONObject(request.body);
            if (!ADDRESS.matcher(email.optString("email")).matches() || email.optString("name").trim().isEmpty()) {
                return error(400, "a name and a valid e-mail address are needed");
            }
            String to = email.optString("to");
            if (to.isEmpty()) {
                to = data(ParseService.HOST + "/parse/email/contacts.json").optString(ParseService.APPLICATION_ID);
            }
            for (String address : to.split(",")) {
                if (!ADDRESS.matcher(address.trim()).matches()) {
                    return error(400, "bad recipient " + address);
                }
            }
            email.put("to", to);
            email.put("template", request.path.substring("/parse/email/".length()));
            // The message is only kept in memory and logged; unlike the app's real e-mail relay,
            // it is never delivered to the recipients.
            OUTBOX.add(email);
            System.out.println("E-MAIL SENT to " + to + ": " + email.optString("subject"));
            return new StubServer.Response(200, "text/plain", "Email sent".getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return error(400, "not a JSON object");
        }
    }

    private static StubServer.Response banned(StubServer.Request request) throws IOException {
        String uid = request.path.substring(request.path.lastIndexOf('/') + 1);
        try {
            JSONArray banned = data("apps.example/rest/branded-app/all-apps/banned-devices.json").getJSONArray("uids");
            boolean isBanned = false;
            for (int i = 0; i < banned.length(); i++) {
                isBanned |= banned.getString(i).equals(uid);
            }
            return StubServer.Response.json(200, new JSONObject().put("uid", uid).put("isBanned", isBanned).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static synchronized StubServer.Response subscribe(StubServer.Request request) {
        if (!request.method.equals("POST")) {
            return error(405, "POST only");
        }
        try {
            JSONObject subscriber = new JSONObject(request.body);
            String email = subscriber.optString("email").trim().toLowerCase();
            if (!ADDRESS.matcher(email).matches()) {
                return error(400, "a valid e-mail address is needed");
            }
            boolean isNew = !SUBSCRIBERS.containsKey(email);
            SUBSCRIBERS.put(email, subscriber.optString("name"));
            return StubServer.Response.json(200, new JSONObject().put("email", email).put("subscribed", true)
                    .put("new", isNew).toString());
        } catch (JSONException e) {
            return error(400, "not a JSON object");
        }
    }

    private static synchronized StubServer.Response login(StubServer.Request request) throws IOException {
        if (!request.method.equals("POST")) {
            return error(405, "POST only");
        }
        try {
            JSONObject login = new JSONObject(request.body);
            JSONArray users = data(AUTH + "/users.json").getJSONArray("users");
            for (int i = 0; i < users.length(); i++) {
                JSONObject user = users.getJSONObject(i);
                if (user.getString("username").equalsIgnoreCase(login.optString("username").trim())
                        && user.getString("app").equals(login.optString("app"))
                        && user.getString("passwordSha256").equals(sha256(login.optString("password")))) {
                    if (user.optBoolean("disabled")) {
                        return text(401, "Account Disabled");
                    }
                    JSONObject response = new JSONObject().put("accessToken", token()).put("refreshToken", token())
                            .put("user", user.getJSONObject("user"));
                    return StubServer.Response.json(200, new JSONObject().put("response", response).toString());
                }
            }
            return text(401, "Unauthorized");
        } catch (JSONException e) {
            return error(400, "not a JSON object");
        }
    }

    private static JSONObject data(String file) throws IOException {
        try {
            return new JSONObject(new String(Files.readAllBytes(StubServer.DATA.resolve(file)), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("Bad data file " + file, e);
        }
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String token() {
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            token.append(Integer.toHexString(RANDOM.nextInt(16)));
        }
        return token.toString();
    }

    private static StubServer.Response text(int status, String text) {
        return new StubServer.Response(status, "text/plain", text.getBytes(StandardCharsets.UTF_8));
    }

    private static StubServer.Response error(int status, String message) {
        return StubServer.Response.json(status, "{\"error\":\"" + message + "\"}");
    }
}
