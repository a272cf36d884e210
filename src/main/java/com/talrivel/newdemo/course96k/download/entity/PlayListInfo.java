package com.talrivel.newdemo.course96k.download.entity;

import java.io.Serializable;

/**
 * An entry of the local audio play list: the lesson's name and the code of its downloaded files.
 */
public class PlayListInfo implements Serializable {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
