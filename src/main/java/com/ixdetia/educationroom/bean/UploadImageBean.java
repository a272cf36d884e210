/*
 * Holds the single field of the image-upload answer, the picture's url, and toString prints it for
 * logs.
 */
package com.ixdetia.educationroom.bean;

/**
 * 图片上传结果 (/edu/upload-pic)
 */
public class UploadImageBean {

    /** 图片地址 */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "UploadImageBean{" +
                "url='" + url + '\'' +
                '}';
    }
}
