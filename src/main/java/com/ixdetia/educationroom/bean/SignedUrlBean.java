/*
 * Carries the signed-url answer: the file is uploaded with PUT to signedUrl using contentType as
 * its Content-Type, and afterwards it is reached at url.
 */
package com.ixdetia.educationroom.bean;

/**
 * 可以上传文件的签名地址 (/upload/get-signed-url)
 */
public class SignedUrlBean {

    /** 用 PUT 上传文件的签名地址 */
    private String signedUrl;
    /** 上传时的 Content-Type */
    private String contentType;
    /** 上传完成后文件的访问地址 */
    private String url;

    public String getSignedUrl() {
        return signedUrl;
    }

    public void setSignedUrl(String signedUrl) {
        this.signedUrl = signedUrl;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
