// Stand-in for the ad server's tracking endpoint (ads.valtator.example/track/): takes the pixel of an ad event.
package stubserver;

final class AdTracking implements StubServer.Endpoint {

    /** The server keeps every request it gets; a pixel is answered with no content. */
    @Override
    public StubServer.Response handle(StubServer.Request request) {
        return new StubServer.Response(request.method.equals("GET") ? 204 : 405, "image/gif", new byte[0]);
    }
}
