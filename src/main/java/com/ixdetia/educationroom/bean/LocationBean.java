/*
 * Each field mirrors one key of the location service's answer, except that the video profile's
 * "default" key is bound through Gson's SerializedName. The outer bean holds the page addresses
 * and the OSS flag. Four nested static classes carry the server-layer address, the whiteboard file
 * hashes, the video SDK host and port, and the default resolution.
 * SplashPresenter.locationReqService accepts an answer only when ipLocation, sdk and videoProfile
 * are all non-null. The other fields are not checked there and may stay null.
 */
package com.ixdetia.educationroom.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 定位服务的回答 (/server/location): 服务层、板书、视频 SDK 等地址与配置
 */
public class LocationBean {

    /** 服务层 */
    private IpLocationBean ipLocation;
    /** 板书页面地址 */
    private String docsWbUrl;
    /** 板书 H5 资源文件的 MD5 */
    private DocsWbResourcesBean docsWbResources;
    /** 视频 SDK 服务器 */
    private SdkBean sdk;
    /** 服务条款地址 */
    private String serverClause;
    /** 教室分享页地址 */
    private String classroomUrl;
    /** 是否支持 OSS 上传 (1 支持) */
    private int ossSupported;
    /** 视频分辨率 */
    private VideoProfileBean videoProfile;

    public IpLocationBean getIpLocation() {
        return ipLocation;
    }

    public void setIpLocation(IpLocationBean ipLocation) {
        this.ipLocation = ipLocation;
    }

    public String getDocsWbUrl() {
        return docsWbUrl;
    }

    public void setDocsWbUrl(String docsWbUrl) {
        this.docsWbUrl = docsWbUrl;
    }

    public DocsWbResourcesBean getDocsWbResources() {
        return docsWbResources;
    }

    public void setDocsWbResources(DocsWbResourcesBean docsWbResources) {
        this.docsWbResources = docsWbResources;
    }

    public SdkBean getSdk() {
        return sdk;
    }

    public void setSdk(SdkBean sdk) {
        this.sdk = sdk;
    }

    public String getServerClause() {
        return serverClause;
    }

    public void setServerClause(String serverClause) {
        this.serverClause = serverClause;
    }

    public String getClassroomUrl() {
        return classroomUrl;
    }

    public void setClassroomUrl(String classroomUrl) {
        this.classroomUrl = classroomUrl;
    }

    /**
     * If the answer has no such key, the int keeps Java's default of 0, which counts as not
     * supported.
     */
    public int getOssSupported() {
        return ossSupported;
    }

    public void setOssSupported(int ossSupported) {
        this.ossSupported = ossSupported;
    }

    public VideoProfileBean getVideoProfile() {
        return videoProfile;
    }

    public void setVideoProfile(VideoProfileBean videoProfile) {
        this.videoProfile = videoProfile;
    }

    /**
     * Builds a log line that prints six of the eight fields. docsWbResources and videoProfile are
     * left out, so those two never appear when this object is logged.
     */
    @Override
    public String toString() {
        return "LocationBean{" +
                "ipLocation=" + ipLocation +
                ", docsWbUrl='" + docsWbUrl + '\'' +
                ", sdk=" + sdk +
                ", serverClause='" + serverClause + '\'' +
                ", classroomUrl='" + classroomUrl + '\'' +
                ", ossSupported=" + ossSupported +
                '}';
    }

    /**
     * Holds only the server-layer address. SplashPresenter.getServerConfigure takes that address
     * as its url and reports a failure, without making any request, when it is empty.
     */
    public static class IpLocationBean {
        /** 服务层的 http 地址 */
        private String hostHttp;

        public String getHostHttp() {
            return hostHttp;
        }

        public void setHostHttp(String hostHttp) {
            this.hostHttp = hostHttp;
        }

        @Override
        public String toString() {
            return "IpLocationBean{" +
                    "hostHttp='" + hostHttp + '\'' +
                    '}';
        }
    }

    /**
     * Holds three MD5 strings, one per whiteboard H5 file, kept as the text the server sent.
     * Nothing in this class computes or compares them, and it has no toString.
     */
    public static class DocsWbResourcesBean {
        /** docs-wb.html 的 MD5 */
        private String docsWbHtml;
        /** docs-wb.js 的 MD5 */
        private String docsWbJs;
        /** ttt-whiteboard.min.js 的 MD5 */
        private String tttWhiteboardMinJs;

        public String getDocsWbHtml() {
            return docsWbHtml;
        }

        public void setDocsWbHtml(String docsWbHtml) {
            this.docsWbHtml = docsWbHtml;
        }

        public String getDocsWbJs() {
            return docsWbJs;
        }

        public void setDocsWbJs(String docsWbJs) {
            this.docsWbJs = docsWbJs;
        }

        public String getTttWhiteboardMinJs() {
            return tttWhiteboardMinJs;
        }

        public void setTttWhiteboardMinJs(String tttWhiteboardMinJs) {
            this.tttWhiteboardMinJs = tttWhiteboardMinJs;
        }
    }

    /**
     * Both host and port are Strings here, unlike the int port of the room server in ServerBean,
     * so any numeric use of the port needs parsing.
     */
    public static class SdkBean {
        private String host;
        private String port;

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getPort() {
            return port;
        }

        public void setPort(String port) {
            this.port = port;
        }

        @Override
        public String toString() {
            return "SdkBean{" +
                    "host='" + host + '\'' +
                    ", port='" + port + '\'' +
                    '}';
        }
    }

    /**
     * The JSON key is "default", a reserved word in Java, so SerializedName binds it to the field
     * defaultX.
     */
    public static class VideoProfileBean {
        /** 默认分辨率, 如 "360P" */
        @SerializedName("default")
        private String defaultX;

        public String getDefaultX() {
            return defaultX;
        }

        public void setDefaultX(String defaultX) {
            this.defaultX = defaultX;
        }
    }
}
