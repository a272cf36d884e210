/*
 * Carries an audio flag, a url and a name. All three are fixed in the constructor, and no setters
 * exist.
 */
package com.talrivel.newdemo.entity;

public class CheckDownloadEvent {

    private boolean audio;
    private String url;
    private String name;

    public CheckDownloadEvent(boolean audio, String url, String name) {
        this.audio = audio;
        this.url = url;
        this.name = name;
    }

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
