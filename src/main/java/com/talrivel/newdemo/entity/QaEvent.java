/*
 * Carries a catalog id, a teacher id and a flag, all set once in the constructor. With getters and
 * no setters, an instance cannot change after it is built.
 */
package com.talrivel.newdemo.entity;

public class QaEvent {

    private int liveCatalogId;
    private int liveTeacherId;
    private boolean liveQa;

    public QaEvent(int liveCatalogId, int liveTeacherId, boolean liveQa) {
        this.liveCatalogId = liveCatalogId;
        this.liveTeacherId = liveTeacherId;
        this.liveQa = liveQa;
    }

    public int getLiveCatalogId() {
        return liveCatalogId;
    }

    public int getLiveTeacherId() {
        return liveTeacherId;
    }

    public boolean isLiveQa() {
        return liveQa;
    }
}
