// Stand-in for NanoHTTPD 3.x's org.nanohttpd.protocols.http.NanoHTTPD (relocated by the vendor SDK), not served here: only what the app calls; the serving is done by NanoHTTPD 2.3.1 (fi.iki.elonen).
package com.calvelia.sdk.nanohttpd.protocols.http;

import com.calvelia.sdk.nanohttpd.protocols.http.response.Response;
import com.calvelia.sdk.nanohttpd.protocols.http.response.Status;

import java.io.IOException;

/**
 * A small HTTP server: subclasses answer each request in {@link #serve(IHTTPSession)}. It owns a NanoHTTPD 2.3.1
 * server, which accepts the connections, hands each request here and sends back the answer.
 */
public abstract class NanoHTTPD {

    public static final String MIME_PLAINTEXT = "text/plain";

    private final fi.iki.elonen.NanoHTTPD server;

    /** A server on all interfaces at this port (0: a free one, see {@link #getListeningPort()}). */
    public NanoHTTPD(int port) {
        server = new fi.iki.elonen.NanoHTTPD(port) {
            @Override
            public fi.iki.elonen.NanoHTTPD.Response serve(final fi.iki.elonen.NanoHTTPD.IHTTPSession session) {
                return toServed(NanoHTTPD.this.serve(new com.calvelia.sdk.nanohttpd.protocols.http.IHTTPSession() {
                    @Override
                    public String getUri() {
                        return session.getUri();
                    }
                }));
            }
        };
    }

    /** Answers a request; by default "404 Not Found". */
    @Deprecated
    protected Response serve(IHTTPSession session) {
        return Response.newFixedLengthResponse(Status.NOT_FOUND, MIME_PLAINTEXT, "Not Found");
    }

    /** Starts listening (in a daemon thread); returns once the port is bound. */
    public void start() throws IOException {
        server.start();
    }

    /** Stops listening and closes the open connections. */
    public void stop() {
        server.stop();
    }

    /** The bound port, or -1 when not started. */
    public final int getListeningPort() {
        return server.getListeningPort();
    }

    /** The 2.3.1 answer for a 3.x one: its status, type and body; a stream of unknown length goes chunked. */
    private static fi.iki.elonen.NanoHTTPD.Response toServed(Response response) {
        fi.iki.elonen.NanoHTTPD.Response.Status status = fi.iki.elonen.NanoHTTPD.Response.Status.lookup(response.getStatus().getRequestStatus());
        if (response.getText() != null) {
            return fi.iki.elonen.NanoHTTPD.newFixedLengthResponse(status, response.getMimeType(), response.getText());
        }
        if (response.getContentLength() < 0) {
            return fi.iki.elonen.NanoHTTPD.newChunkedResponse(status, response.getMimeType(), response.getData());
        }
        return fi.iki.elonen.NanoHTTPD.newFixedLengthResponse(status, response.getMimeType(), response.getData(), response.getContentLength());
    }
}
