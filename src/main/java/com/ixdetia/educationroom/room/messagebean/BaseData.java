/*
 * Generic wrapper for room messages: messageType names the message, data holds its typed body, and
 * error_info holds an optional error in the server's BaseResponse error format.
 */
package com.ixdetia.educationroom.room.messagebean;

import com.ixdetia.educationroom.base.BaseResponse;

/**
 * 教室信令内层数据: {"messageType": "...", "data": {...}}
 *
 * @param <T> data 的类型
 */
public class BaseData<T> {

    private String messageType;
    /**
     * T is erased at run time, so a parser needs the full parameterized type to build a typed data
     * object.
     */
    private T data;
    private BaseResponse.ErrorInfoBean error_info;

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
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
        // data is printed through its own toString, which the message beans in this package
        // override.
        return "BaseData{" +
                "messageType='" + messageType + '\'' +
                ", data=" + data +
                ", error_info=" + error_info +
                '}';
    }
}
