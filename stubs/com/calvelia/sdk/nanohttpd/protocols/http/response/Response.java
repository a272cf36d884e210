// Stand-in for NanoHTTPD 3.x's org.nanohttpd.protocols.http.response.Response (relocated by the vendor SDK), not served here: only what the app calls.
package com.calvelia.sdk.nanohttpd.protocols.http.response;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/** An HTTP answer: status, MIME type and body (a text, or a stream of known or unknown (-1) length). */
public class Response {

    private final Status status;
    private final String mimeType;
    private final InputStream data;
    private final long contentLength;
    private final String text;

    private Response(Status status, String mimeType, InputStream data, long contentLength, String text) {
        this.status = status;
        this.mimeType = mimeType;
        this.data = data;
        this.contentLength = contentLength;
        this.text = text;
    }

    /** An answer with a body of this many bytes read from the stream (-1: until its end). */
    public static Response newFixedLengthResponse(Status status, String mimeType, InputStream data, long totalBytes) {
        return new Response(status, mimeType, data, totalBytes, null);
    }

    /** An answer with these bytes as body. */
    public static Response newFixedLengthResponse(Status status, String mimeType, byte[] data) {
        return new Response(status, mimeType, new ByteArrayInputStream(data), data.length, null);
    }

    /** An answer with this text as body (encoded as NanoHTTPD does: in the type's charset, else UTF-8). */
    public static Response newFixedLengthResponse(Status status, String mimeType, String txt) {
        return new Response(status, mimeType, null, -1, txt == null ? "" : txt);
    }

    public Status getStatus() {
        return status;
    }

    public String getMimeType() {
        return mimeType;
    }

    public InputStream getData() {
        return data;
    }

    public long getContentLength() {
        return contentLength;
    }

    /** The text body, or null when the body is a stream. */
    public String getText() {
        return text;
    }
}
