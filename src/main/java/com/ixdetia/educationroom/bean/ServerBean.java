/*
 * Holds the server layer's answer read by getServerConfigure: data.roomServer gives the host and
 * port of the room's long-link server, and error_info carries the error when there is one.
 * SplashPresenter reports success only when data, roomServer and a non-empty host are all present.
 * Otherwise it uses error_info's error text, when that is non-empty, as the failure message.
 */
package com.ixdetia.educationroom.bean;

import com.ixdetia.educationroom.base.BaseResponse;

/**
 * 服务层的回答 (getServerConfigure): 教室长链接服务器
 */
public class ServerBean {

    private DataBean data;
    /**
     * Reuses BaseResponse's error type even though ServerBean does not extend BaseResponse, so the
     * presenter reads the error through this getter.
     */
    private BaseResponse.ErrorInfoBean error_info;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public BaseResponse.ErrorInfoBean getError_info() {
        return error_info;
    }

    public void setError_info(BaseResponse.ErrorInfoBean error_info) {
        this.error_info = error_info;
    }

    @Override
    public String toString() {
        return "ServerBean{" +
                "data=" + data +
                ", error_info=" + error_info +
                '}';
    }

    public static class DataBean {
        private RoomServerBean roomServer;

        public RoomServerBean getRoomServer() {
            return roomServer;
        }

        public void setRoomServer(RoomServerBean roomServer) {
            this.roomServer = roomServer;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "roomServer=" + roomServer +
                    '}';
        }

        public static class RoomServerBean {
            /** 长链接服务器主机 */
            private String host;
            /** 长链接服务器端口 */
            private int port;

            public String getHost() {
                return host;
            }

            public void setHost(String host) {
                this.host = host;
            }

            /**
             * The port is an int, so a missing port reads as 0. SplashPresenter checks only the
             * host, so such an answer still counts as success.
             */
            public int getPort() {
                return port;
            }

            public void setPort(int port) {
                this.port = port;
            }

            @Override
            public String toString() {
                return "RoomServerBean{" +
                        "host='" + host + '\'' +
                        ", port=" + port +
                        '}';
            }
        }
    }
}
