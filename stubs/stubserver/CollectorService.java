// Stand-in for the station site's data collector (<site>/rest/high/api/cogitoergosum), which takes the app's screen
// views and location pings, and for the pixels: the Dstillery audience pixel (action.media6degrees.com/orbserv/nspix)
// and the ad server's tracking pixels (ads.valtator.example/track/).
package stubserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CollectorService {

    static final String COLLECTOR = "www.beartrapfestival.example/rest/high/api/cogitoergosum";
    static final String PIXEL = "action.media6degrees.com/orbserv/nspix";

    /** The records posted to the collector, oldest first. */
    private static final List<JSONObject> RECORDS = new ArrayList<>();

    private CollectorService() {
    }

    static Map<String, StubServer.Endpoint> endpoints() {
        Map<String, StubServer.Endpoint> endpoints = new LinkedHashMap<>();
        endpoints.put(COLLECTOR, CollectorService::collect);
        endpoints.put(PIXEL, CollectorService::pixel);
        endpoints.put("ads.valtator.example/track/", CollectorService::pixel);
        return endpoints;
    }

    /** Keeps a posted record (a JSON object) and answers how many records the collector holds. */
    private static StubServer.Response collect(StubServer.Request request) {
        if (!request.method.equals("POST")) {
            return StubServer.Response.json(405, "{\"error\":\"POST a record\"}");
        }
        try {
            JSONObject record = new JSONObject(request.body);
            synchronized (RECORDS) {
                RECORDS.add(record);
                return StubServer.Response.json(200, new JSONObject().put("records", RECORDS.size()).toString());
            }
        } catch (JSONException e) {
            return StubServer.Response.json(400, "{\"error\":\"not a JSON object\"}");
        }
    }

    /** The server keeps every request it gets; a pixel is answered with no content. */
    private static StubServer.Response pixel(StubServer.Request request) {
        return new StubServer.Response(request.method.equals("GET") ? 204 : 405, "image/gif", new byte[0]);
    }
}
