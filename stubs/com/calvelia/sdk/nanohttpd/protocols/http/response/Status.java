// Stand-in for NanoHTTPD 3.x's org.nanohttpd.protocols.http.response.Status (relocated by the vendor SDK), not served here: only what the app calls.
package com.calvelia.sdk.nanohttpd.protocols.http.response;

/** HTTP status codes of an answer. */
public enum Status {
    OK(200, "OK"),
    NOT_FOUND(404, "Not Found");

    private final int requestStatus;
    private final String description;

    Status(int requestStatus, String description) {
        this.requestStatus = requestStatus;
        this.description = description;
    }

    public int getRequestStatus() {
        return requestStatus;
    }

    public String getDescription() {
        return requestStatus + " " + description;
    }
}
