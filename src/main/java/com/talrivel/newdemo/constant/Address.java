package com.talrivel.newdemo.constant;

/**
 * Where the app's server and its pages are. The server is a setting: the system property
 * {@code newdemo.server} (for example {@code http://localhost:8080/}); the start and the tests point it at the
 * server they run. The three sites that DemoApi names by its {@code 268xue} header all live on that server.
 */
public class Address {

    /** Sent as {@code privateKey} with every request; the server knows it, and it keys the requests' signatures. */
    public static final String AUTHORIZATION_CODE = "newdemo-app";

    /** Folder under the external storage where picked and taken photos go. */
    public static final String PICCACHE = "/newdemo/picCache";

    /** The online school ({@code 268xue:OLScool}); ends with "/". */
    public static String HOST;
    /** The community ({@code 268xue:social}). */
    public static String COMMUNITY_HOST;
    /** The picture uploads ({@code 268xue:img}). */
    public static String IMG_HOST;
    public static String H5URL;
    public static String LIVE_SCHEDULE_URL;
    public static String ACCOUNT_URL;
    public static String SHARE_KEY;

    static {
        setServer(System.getProperty("newdemo.server", "http://localhost:8080/"));
    }

    /** Points every address at a server, such as one started in-process. */
    public static void setServer(String server) {
        HOST = server.endsWith("/") ? server : server + "/";
        COMMUNITY_HOST = HOST;
        IMG_HOST = HOST;
        H5URL = HOST + "h5/";
        LIVE_SCHEDULE_URL = H5URL + "liveSchedule";
        ACCOUNT_URL = H5URL + "account";
        SHARE_KEY = H5URL + "share?key=";
    }
}
