/*
 * Serializable holder for one answer: the answer text, its type and type value, and two
 * insertion-ordered string maps for sub-answers and their types.
 */
package com.talrivel.newdemo.exam.entity;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class ExamAnswerBean implements Serializable {
    private String answer;
    private String type;
    //判断题是T F
    private String typeValue;
    //填空
    private LinkedHashMap<String, String> sub;
    private LinkedHashMap<String, String> subType;

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the stored map itself, so changes a caller makes show up in this bean.
     */
    public LinkedHashMap<String, String> getSub() {
        return sub;
    }

    public void setSub(LinkedHashMap<String, String> sub) {
        this.sub = sub;
    }

    /**
     * Returns the stored map itself, not a copy.
     */
    public LinkedHashMap<String, String> getSubType() {
        return subType;
    }

    public void setSubType(LinkedHashMap<String, String> subType) {
        this.subType = subType;
    }
}
