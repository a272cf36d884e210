/*
 * A generic reply envelope that pairs a typed data payload with an error_info block holding a
 * numeric errno and an error text. Plain getters and setters expose both so that replies can be
 * filled in and read.
 */
package com.ixdetia.educationroom.base;

public class BaseResponse<DataType> {

    //上传数据或者返回数据都包含这两个字段，紧紧包装数据可能参数对象
    private DataType data;
    private ErrorInfoBean error_info;

    /**
     * 返回true 表示操作成功
     */
    public static final boolean RESULT_CODE_SUCCESS = true;

    /**
     * 返回false 表示token 过期
     */
    public static final boolean RESULT_CODE_TOKEN_EXPIRED = false;

    public DataType getData() {
        return data;
    }

    public void setData(DataType data) {
        this.data = data;
    }

    public ErrorInfoBean getError_info() {
        return error_info;
    }

    public void setError_info(ErrorInfoBean error_info) {
        this.error_info = error_info;
    }

    @Override
    public String toString() {
        // String concatenation calls toString on data and error_info, so either one prints as
        // "null" when absent.
        return "BaseResponse{" +
                "data=" + data +
                ", error_info=" + error_info +
                '}';
    }

    /**
     * A nested error block. When never set, errno stays 0 and error stays null.
     */
    public static class ErrorInfoBean {

        private int errno;
        private String error;

        public int getErrno() {
            return errno;
        }

        public void setErrno(int errno) {
            this.errno = errno;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }

        @Override
        public String toString() {
            return "ErrorInfoBean{" +
                    "errno=" + errno +
                    ", error='" + error + '\'' +
                    '}';
        }
    }
}
