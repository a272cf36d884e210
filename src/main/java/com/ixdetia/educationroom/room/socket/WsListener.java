package com.ixdetia.educationroom.room.socket;

/**
 * @desc 监听接口
 */
public interface WsListener {

    /**
     * 重连中
     */
    public void webSocketDisIng();

    /**
     * 重连成功
     */
    public void webSocketDiSuccessful();

    /**
     * 服务器连接完成
     */
    public void onSocketConnected();

    /**
     * 服务端返回数据
     */
    public void handleData(String data, String sSeqID);
}
