/*
 * Carries seven values set only in the constructor: two int ids, a questionIds String and four
 * flags.
 */
package com.talrivel.newdemo.entity;

public class CheckExamEvent {

    private int catalogId;
    private int materialId;
    /**
     * Several question ids travel in one String and are not split here.
     */
    private String questionIds;
    private boolean catalog;
    private boolean same;
    private boolean audio;
    private boolean auto;

    /**
     * The last four parameters are all booleans, so swapping them still compiles; argument order
     * must follow catalog, same, audio, auto.
     */
    public CheckExamEvent(int catalogId, int materialId, String questionIds, boolean catalog, boolean same, boolean audio, boolean auto) {
        this.catalogId = catalogId;
        this.materialId = materialId;
        this.questionIds = questionIds;
        this.catalog = catalog;
        this.same = same;
        this.audio = audio;
        this.auto = auto;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public int getMaterialId() {
        return materialId;
    }

    public String getQuestionIds() {
        return questionIds;
    }

    public boolean isCatalog() {
        return catalog;
    }

    public boolean isSame() {
        return same;
    }

    public boolean isAudio() {
        return audio;
    }

    public boolean isAuto() {
        return auto;
    }
}
