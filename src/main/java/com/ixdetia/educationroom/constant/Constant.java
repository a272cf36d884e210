package com.ixdetia.educationroom.constant;

import com.ixdetia.educationroom.room.socket.WebSocketService;

import java.net.URI;

/**
 * 直播教室模块的常量与地址.
 * 所有地址都是设置: 系统属性 {@code newdemo.server} (例如 {@code http://localhost:8080/}) 指向的服务器;
 * 进入教室时 JoinEducationActivity 再用服务器 /server/location 与服务层的回答改写它们.
 */
public class Constant {

    /** 服务器根地址, 以 "/" 结尾 */
    private static final String SERVER = server();

    /** 模块接口地址 (NetManager), RoomManager.setBaseUrl 可改写 */
    public static String BaseUrl = SERVER;
    /** 服务层地址 (/server/location 返回的 ipLocation.hostHttp) */
    public static String iPLocationUrl = SERVER;
    /** 板书文档页面地址 (/server/location 返回的 docsWbUrl) */
    public static String DocUrl = SERVER + "docsWb/docsWbH5/docs-wb.html";
    /** 视频 SDK 服务器 */
    public static String SDKVideo_url = URI.create(SERVER).getHost();
    public static String SDKVideo_port = String.valueOf(port(SERVER));
    /** 分享教室地址前缀 */
    public static String SHARE_CLASS_ROOM_URL = SERVER + "classroom/?code=";
    /** 服务条款地址 */
    public static String SERVER_CLAUSE_URL = SERVER + "clause";
    /** 是否支持 OSS 上传图片 (1 支持) */
    public static int OSS_SUPPORTED = 0;

    /** 教室长链接服务器 (服务层返回的 roomServer) */
    public static String SOCKET_URL_IP = URI.create(SERVER).getHost();
    public static int SOCKET_URL_PORT = port(SERVER);
    public static String SOCKET_URL = "ws://" + SOCKET_URL_IP + ":" + SOCKET_URL_PORT;

    /** 板书 H5 资源, 相对于 BaseUrl */
    public static final String load_web_doc_zip_url = "docsWb/docsWbH5.zip";
    public static final String load_web_doc_html_url = "docsWb/docsWbH5/docs-wb.html";
    public static final String load_web_docs_wb_js_url = "docsWb/docsWbH5/3ttlive-wb/docs-wb.js";

    /** Zego SDK 账号 */
    public static final long ZEGO_APPID = 1000000001L;
    public static final String ZEGO_APPSIGN = "newdemo-zego-app-sign";

    /** 没有头像的用户的头像 */
    public static final String EMPTY_AVATAR = "";

    /** 当前房间在线人数 */
    public static int NOW_ROOM_LIVE_USER_SIZE = 0;

    /** 服务层连接成功后为 true */
    public static boolean popupType = false;

    /** 当前教室的长链接服务 */
    public static WebSocketService wsService;

    private static String server() {
        String server = System.getProperty("newdemo.server", "http://localhost:8080/");
        return server.endsWith("/") ? server : server + "/";
    }

    private static int port(String url) {
        URI uri = URI.create(url);
        if (uri.getPort() != -1) {
            return uri.getPort();
        }
        return "https".equals(uri.getScheme()) ? 443 : 80;
    }
}
