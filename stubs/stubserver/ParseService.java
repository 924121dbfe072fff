// Stand-in for the app's Parse server (REST API): classes, users (signed up anonymously or with a user name and
// password, and logged in), sessions, installations and files, kept in memory; a class starts with the objects of its
// data file data/<host>/parse/classes/<Class>/index.json.
package stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class ParseService {

    public static final String HOST = "parse.mediagroup.example";
    /** The application id the app is configured with (its string parse_server_application_id). */
    static final String APPLICATION_ID = "beartrapfestival";

    private static final Map<String, Map<String, JSONObject>> CLASSES = new HashMap<>();
    private static final Map<String, byte[]> FILES = new HashMap<>();
    /** The users' passwords, by objectId, kept apart from the users that the API hands out. */
    private static final Map<String, String> PASSWORDS = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private ParseService() {
    }

    /** Answers /parse/classes, users, login, installations, sessions, logout and files. */
    public static synchronized StubServer.Response handle(StubServer.Request request) throws IOException {
        String[] path = request.path.substring("/parse/".length()).split("/");
        try {
            if (path[0].equals("files") && request.method.equals("GET")) {
                byte[] file = FILES.get(request.path);
                return file == null ? error(404, 101, "File not found.") : new StubServer.Response(200, "application/octet-stream", file);
            }
            if (!APPLICATION_ID.equals(request.header("X-Parse-Application-Id"))) {
                return StubServer.Response.json(403, "{\"error\":\"unauthorized\"}");
            }
            switch (path[0]) {
                case "classes":
                    return object(request, path[1], path.length > 2 ? path[2] : null);
                case "users":
                    if (path.length > 1 && path[1].equals("me")) {
                        JSONObject user = sessionUser(request);
                        // Gives the user without a sessionToken, whereas Parse Server's users/me
                        // answer adds the token it was called with.
                        return user == null ? error(400, 209, "Invalid session token") : ok(user);
                    }
                    if (request.method.equals("POST")) {
                        return signUp(new JSONObject(request.body));
                    }
                    return object(request, "_User", path.length > 1 ? path[1] : null);
                case "login":
                    return logIn(new JSONObject(request.body));
                case "installations":
                    return installation(request, path.length > 1 ? path[1] : null);
                case "sessions":
                    return session(request, path.length > 1 ? path[1] : null);
                case "logout":
                    JSONObject session = find("_Session", "sessionToken", request.header("X-Parse-Session-Token"));
                    if (session != null) {
                        objects("_Session").remove(session.getString("objectId"));
                    }
                    return ok(new JSONObject());
                case "files":
                    return file(request, path[1]);
                default:
                    return error(404, 101, "Not found.");
            }
        } catch (JSONException e) {
            return error(400, 107, "Invalid JSON: " + e.getMessage());
        }
    }

    private static StubServer.Response object(StubServer.Request request, String className, String objectId) throws JSONException, IOException {
        Map<String, JSONObject> objects = objects(className);
        JSONObject object = objectId == null ? null : objects.get(objectId);
        if (objectId != null && object == null) {
            return error(404, 101, "Object not found.");
        }
        // Only a _User write is checked against the session; ACLs and class-level permissions,
        // which Parse Server enforces on every class, are not checked here, so any client may
        // change or delete any other object.
        if (className.equals("_User") && objectId != null && !request.method.equals("GET")) {
            JSONObject user = sessionUser(request);
            if (user == null || !user.getString("objectId").equals(objectId)) {
                return error(400, 209, "Invalid session token");
            }
        }
        switch (request.method) {
            case "GET":
                // Query parameters such as where, order, limit and count are ignored: a class GET
                // always lists every object in insertion order, where Parse Server filters the
                // results and limits them (100 by default).
                return object == null ? ok(new JSONObject().put("results", new JSONArray(objects.values()))) : ok(object);
            case "POST":
                object = create(className, new JSONObject(request.body));
                return created(object);
            case "PUT":
                update(object, new JSONObject(request.body));
                return ok(new JSONObject().put("updatedAt", object.getString("updatedAt")));
            case "DELETE":
                objects.remove(objectId);
                return ok(new JSONObject());
            default:
                return error(400, 107, "Unsupported method.");
        }
    }

    /**
     * A sign-up with a user name not yet taken and a password, an anonymous sign-up, or the login of the user with the
     * same anonymous id: a new session.
     */
    private static StubServer.Response signUp(JSONObject body) throws JSONException {
        JSONObject authData = body.optJSONObject("authData");
        JSONObject anonymous = authData == null ? null : authData.optJSONObject("anonymous");
        String password = (String) body.remove("password");
        JSONObject user = null;
        if (body.has("username")) {
            if (body.getString("username").isEmpty()) {
                return error(400, 200, "bad or missing username");
            }
            if (password == null || password.isEmpty()) {
                return error(400, 201, "password is required");
            }
            if (find("_User", "username", body.getString("username")) != null) {
                return error(400, 202, "Account already exists for this username.");
            }
        } else if (anonymous == null || anonymous.optString("id").isEmpty()) {
            return error(400, 200, "bad or missing username");
        } else {
            for (JSONObject candidate : objects("_User").values()) {
                JSONObject data = candidate.optJSONObject("authData");
                if (data != null && data.has("anonymous") && data.getJSONObject("anonymous").optString("id").equals(anonymous.getString("id"))) {
                    user = candidate;
                }
            }
        }
        boolean isNew = user == null;
        if (isNew) {
            user = create("_User", body);
            if (password != null) {
                PASSWORDS.put(user.getString("objectId"), password);
            }
        }
        JSONObject answer = newSession(user);
        return isNew ? created(answer) : ok(answer);
    }

    /** The login of the user of a user name with its password: a new session. */
    private static StubServer.Response logIn(JSONObject body) throws JSONException {
        JSONObject user = find("_User", "username", body.optString("username"));
        if (user == null || !body.optString("password").equals(PASSWORDS.get(user.getString("objectId")))) {
            return error(404, 101, "Invalid username/password.");
        }
        return ok(newSession(user));
    }

    /** Opens a session of the user; the user as the answer gives it, with the session's token. */
    private static JSONObject newSession(JSONObject user) throws JSONException {
        String token = "r:" + id(32);
        create("_Session", new JSONObject().put("sessionToken", token)
                .put("user", new JSONObject().put("__type", "Pointer").put("className", "_User").put("objectId", user.getString("objectId"))));
        return new JSONObject(user.toString()).put("sessionToken", token);
    }

    /** Installations are one per installationId: a second POST updates the first. */
    private static StubServer.Response installation(StubServer.Request request, String objectId) throws JSONException, IOException {
        if (request.method.equals("POST")) {
            JSONObject body = new JSONObject(request.body);
            JSONObject existing = find("_Installation", "installationId", body.optString("installationId"));
            if (existing != null) {
                update(existing, body);
                return ok(existing);
            }
            return created(create("_Installation", body));
        }
        return object(request, "_Installation", objectId);
    }

    private static StubServer.Response session(StubServer.Request request, String objectId) throws JSONException, IOException {
        JSONObject session = find("_Session", "sessionToken", request.header("X-Parse-Session-Token"));
        if (session == null) {
            return error(400, 209, "Invalid session token");
        }
        if ("me".equals(objectId) && request.method.equals("GET")) {
            return ok(session);
        }
        if (session.getString("objectId").equals(objectId) && request.method.equals("DELETE")) {
            objects("_Session").remove(objectId);
            return ok(new JSONObject());
        }
        // A GET of the session list is refused here, and so is a GET of a session by its id,
        // whereas Parse Server returns the user's own sessions.
        return error(400, 119, "Permission denied.");
    }

    private static StubServer.Response file(StubServer.Request request, String name) throws JSONException {
        if (!request.method.equals("POST")) {
            return error(400, 107, "Unsupported method.");
        }
        String stored = id(16) + "_" + name;
        String path = "/parse/files/" + APPLICATION_ID + "/" + stored;
        FILES.put(path, request.bytes);
        return created(new JSONObject().put("name", stored).put("url", "https://" + HOST + path));
    }

    private static JSONObject sessionUser(StubServer.Request request) throws JSONException {
        JSONObject session = find("_Session", "sessionToken", request.header("X-Parse-Session-Token"));
        return session == null ? null : objects("_User").get(session.getJSONObject("user").getString("objectId"));
    }

    private static JSONObject find(String className, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JSONObject object : objects(className).values()) {
            if (value.equals(object.optString(key, null))) {
                return object;
            }
        }
        return null;
    }

    private static JSONObject create(String className, JSONObject fields) throws JSONException {
        String now = now();
        JSONObject object = new JSONObject().put("objectId", id(10)).put("createdAt", now).put("updatedAt", now);
        update(object, fields);
        objects(className).put(object.getString("objectId"), object);
        return object;
    }

    private static void update(JSONObject object, JSONObject fields) throws JSONException {
        for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = fields.get(key);
            // Only the Delete operation is applied; any other __op object (Increment, Add,
            // AddUnique, Remove, relation operations) is stored as it is, unlike Parse Server,
            // which carries out the operation.
            if (value instanceof JSONObject && "Delete".equals(((JSONObject) value).optString("__op"))) {
                object.remove(key);
            } else if (!key.equals("objectId") && !key.equals("createdAt")) {
                // No schema is kept, so a field may change type between writes, where Parse Server
                // rejects that with error 111.
                object.put(key, value);
            }
        }
        object.put("updatedAt", now());
    }

    /** The objects of a class, read first from its data file. */
    private static Map<String, JSONObject> objects(String className) {
        Map<String, JSONObject> objects = CLASSES.get(className);
        if (objects == null) {
            objects = new LinkedHashMap<>();
            Path file = StubServer.DATA.resolve(HOST + "/parse/classes/" + className + "/index.json");
            if (Files.isRegularFile(file)) {
                try {
                    JSONArray results = new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getJSONArray("results");
                    for (int i = 0; i < results.length(); i++) {
                        objects.put(results.getJSONObject(i).getString("objectId"), results.getJSONObject(i));
                    }
                } catch (IOException | JSONException e) {
                    throw new IllegalStateException("Bad data file " + file, e);
                }
            }
            CLASSES.put(className, objects);
        }
        return objects;
    }

    private static StubServer.Response ok(JSONObject json) {
        return StubServer.Response.json(200, json.toString());
    }

    private static StubServer.Response created(JSONObject json) {
        return StubServer.Response.json(201, json.toString());
    }

    private static StubServer.Response error(int status, int code, String message) {
        try {
            return StubServer.Response.json(status, new JSONObject().put("code", code).put("error", message).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String id(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < length; i++) {
            id.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return id.toString();
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
