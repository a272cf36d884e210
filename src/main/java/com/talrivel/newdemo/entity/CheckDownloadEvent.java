package com.talrivel.newdemo.entity;

public class CheckDownloadEvent {

    private boolean audio;
    private String url;
    private String name;

    public boolean isAudio() {
        return audio;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
