package com.talrivel.newdemo.course96k.Message;

/**
 * An event of the download service, posted on the EventBus; its type is one of {@link Cons}.
 */
public class DownloadMessage {

    public int type;

    public DownloadMessage(int type) {
        this.type = type;
    }
}
