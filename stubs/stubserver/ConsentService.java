// Stand-in for the consent service of the consent SDK (com.dorrotro.mobile_sdk): records decisions, takes usage pings, answers lookups.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The phrase files (/{locale}.json, /locale/{customer}/{config}/{locale}.json), the configs
 * (/config/{customer}/{config}.json) and the disclosures (/customer/{customer}/config/{config}) are data files under
 * stubs/data/consent.cmp-vendor.example/. These endpoints do the rest, for the customers and configs that have a
 * config file: POST /record keeps a decision, POST /usage/{customer}/{config} takes the daily ping, and
 * GET /lookups/customer/{customer}/config/{config}/user/{user}/consent answers the user's recorded decisions, oldest
 * first.
 */
final class ConsentService {

    static final String HOST = "consent.cmp-vendor.example";

    private static final Pattern ID = Pattern.compile("[A-Za-z0-9_-]+");
    private static final Pattern USAGE = Pattern.compile("/usage/([^/]+)/([^/]+)");
    private static final Pattern LOOKUP = Pattern.compile("/lookups/customer/([^/]+)/config/([^/]+)/user/([^/]+)/consent");

    private static final List<JsonObject> RECORDS = new ArrayList<>();

    private ConsentService() {
    }

    static Map<String, StubServer.Endpoint> endpoints() {
        Map<String, StubServer.Endpoint> endpoints = new LinkedHashMap<>();
        endpoints.put(HOST + "/record", ConsentService::record);
        endpoints.put(HOST + "/usage/", ConsentService::usage);
        endpoints.put(HOST + "/lookups/", ConsentService::lookup);
        return endpoints;
    }

    private static StubServer.Response record(StubServer.Request request) {
        if (!request.method.equals("POST")) {
            return StubServer.Response.json(405, "{\"error\":\"POST only\"}");
        }
        JsonObject record;
        try {
            record = new JsonParser().parse(request.body).getAsJsonObject();
        } catch (RuntimeException e) {
            return StubServer.Response.json(400, "{\"error\":\"not a JSON object\"}");
        }
        for (String field : new String[]{"customerId", "configId", "userId", "categories", "timestamp"}) {
            if (!record.has(field) || record.get(field).isJsonNull()) {
                return StubServer.Response.json(400, "{\"error\":\"" + field + " missing\"}");
            }
        }
        if (!record.get("categories").isJsonArray() || request.header("Referer") == null) {
            return StubServer.Response.json(400, "{\"error\":\"categories or Referer missing\"}");
        }
        if (!known(record.get("customerId").getAsString(), record.get("configId").getAsString())) {
            return StubServer.Response.json(404, "{\"error\":\"unknown customer or config\"}");
        }
        record.addProperty("referer", request.header("Referer"));
        synchronized (RECORDS) {
            RECORDS.add(record);
        }
        return new StubServer.Response(204, "application/json", new byte[0]);
    }

    private static StubServer.Response usage(StubServer.Request request) {
        Matcher path = USAGE.matcher(request.path);
        if (!request.method.equals("POST") || !path.matches()) {
            return StubServer.Response.json(405, "{\"error\":\"POST /usage/{customer}/{config}\"}");
        }
        if (!known(path.group(1), path.group(2))) {
            return StubServer.Response.json(404, "{\"error\":\"unknown customer or config\"}");
        }
        return new StubServer.Response(204, "application/json", new byte[0]);
    }

    private static StubServer.Response lookup(StubServer.Request request) {
        Matcher path = LOOKUP.matcher(request.path);
        if (!path.matches()) {
            return StubServer.Response.json(404, "{\"error\":\"not found\"}");
        }
        if (!known(path.group(1), path.group(2))) {
            return StubServer.Response.json(404, "{\"error\":\"unknown customer or config\"}");
        }
        JsonArray found = new JsonArray();
        synchronized (RECORDS) {
            for (JsonObject record : RECORDS) {
                if (is(record, "customerId", path.group(1)) && is(record, "configId", path.group(2))
                        && is(record, "userId", path.group(3))) {
                    found.add(record);
                }
            }
        }
        return StubServer.Response.json(200, found.toString());
    }

    private static boolean is(JsonObject record, String field, String value) {
        JsonElement element = record.get(field);
        return element != null && element.getAsString().equals(value);
    }

    /** A customer and config the service knows: one that has a config file. */
    private static boolean known(String customerId, String configId) {
        return ID.matcher(customerId).matches() && ID.matcher(configId).matches()
                && Files.isRegularFile(StubServer.DATA.resolve(HOST + "/config/" + customerId + "/" + configId + ".json"));
    }
}
