// Stand-in for NanoHTTPD 3.x's org.nanohttpd.protocols.http.IHTTPSession (relocated by the vendor SDK), not served here: only what the app calls.
package com.calvelia.sdk.nanohttpd.protocols.http;

/** One HTTP request that the server is answering. */
public interface IHTTPSession {

    /** The request path, percent-decoded, without the query string (e.g. "/file.key"). */
    String getUri();
}
