/*
 * An event carrying a QA flag, a teacher id and a catalog id; all three are set in the constructor
 * and have no setters.
 */
package com.talrivel.newdemo.entity;

public class UpdateQusEvent {

    private boolean isQa;
    private int teacherId;
    private int catalogId;

    public UpdateQusEvent(boolean isQa, int teacherId, int catalogId) {
        this.isQa = isQa;
        this.teacherId = teacherId;
        this.catalogId = catalogId;
    }

    public boolean isQa() {
        return isQa;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public int getCatalogId() {
        return catalogId;
    }
}
