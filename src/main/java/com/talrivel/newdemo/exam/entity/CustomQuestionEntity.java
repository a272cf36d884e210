/*
 * Describes a custom exam to be created: its name, source, answer time and subject ids, plus a
 * composition. The composition holds a value, a number and a list of per-type entries, each
 * pairing a type id with a number. All values are kept as strings, and the classes hold no logic
 * beyond accessors.
 */
package com.talrivel.newdemo.exam.entity;

import java.io.Serializable;
import java.util.List;

public class CustomQuestionEntity implements Serializable {

    private String examName;
    private String source;
    private String answerTime;
    private ComposeBean compose;
    private String subjectIds;

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public ComposeBean getCompose() {
        return compose;
    }

    public void setCompose(ComposeBean compose) {
        this.compose = compose;
    }

    public void setSubjectIds(String subjectIds) {
        this.subjectIds = subjectIds;
    }

    /**
     * Implements Serializable like the outer class, because Java serialization of a
     * CustomQuestionEntity also writes this object. A non-serializable field value would make it
     * throw NotSerializableException.
     */
    public static class ComposeBean implements Serializable {

        private String value;
        private String number;
        /**
         * The list object itself is serialized too, so it must be a serializable List
         * implementation such as ArrayList.
         */
        private List<TypeBean> type;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public List<TypeBean> getType() {
            return type;
        }

        public void setType(List<TypeBean> type) {
            this.type = type;
        }

        /**
         * Also Serializable, for the same reason: each element of the type list is written along
         * with its parent.
         */
        public static class TypeBean implements Serializable {

            private String typeId;
            private String number;

            public String getTypeId() {
                return typeId;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }
        }
    }
}
