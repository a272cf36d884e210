/*
 * Models a self-evaluation result. The envelope holds an EntityBean that pairs an ExamRecordBean,
 * which summarizes one exam record, with a CardDataBean holding a list of per-question
 * CardDataListBean scores. Every class in the file implements Serializable, and the field types
 * are primitives, String, LinkedHashMap and List, so the whole tree can be written with Java
 * serialization. A List serializes only if its runtime implementation does.
 */
package com.talrivel.newdemo.exam.entity;

import java.io.Serializable;
import java.util.List;
import java.util.LinkedHashMap;

/**
 * None of these Serializable classes declares a serialVersionUID, so the JVM derives one from each
 * class's structure. Adding or renaming a field changes that value, and older serialized copies
 * then fail to load with InvalidClassException.
 */
public class SelfEvaluationEntity implements Serializable {

    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean implements Serializable {

        private ExamRecordBean examRecord;
        private CardDataBean cardData;

        public ExamRecordBean getExamRecord() {
            return examRecord;
        }

        public void setExamRecord(ExamRecordBean examRecord) {
            this.examRecord = examRecord;
        }

        public CardDataBean getCardData() {
            return cardData;
        }

        public void setCardData(CardDataBean cardData) {
            this.cardData = cardData;
        }

        public static class ExamRecordBean implements Serializable {

            private int id;
            private int type;
            private String name;
            private int status;
            /**
             * marking and marked are separate ints with no link between them here; status and type
             * are also raw codes with no constants or checks.
             */
            private int marking;
            private int marked;
            /**
             * accuracy, userScore, score and rightNum are stored independently. This class does
             * not compute accuracy from rightNum, or userScore from the card list, so they can
             * disagree if set separately.
             */
            private double accuracy;
            private double userScore;
            private double score;
            /**
             * examTime is a plain int; nothing here converts its unit.
             */
            private int examTime;
            private int rightNum;
            /**
             * allPointMap is declared as LinkedHashMap rather than Map, so its entries keep
             * insertion order when iterated, and the setter accepts only that class. Both keys and
             * values are Strings.
             */
            private LinkedHashMap<String, String> allPointMap;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getMarking() {
                return marking;
            }

            public void setMarking(int marking) {
                this.marking = marking;
            }

            public int getMarked() {
                return marked;
            }

            public void setMarked(int marked) {
                this.marked = marked;
            }

            public double getAccuracy() {
                return accuracy;
            }

            public void setAccuracy(double accuracy) {
                this.accuracy = accuracy;
            }

            public double getUserScore() {
                return userScore;
            }

            public void setUserScore(double userScore) {
                this.userScore = userScore;
            }

            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }

            public int getExamTime() {
                return examTime;
            }

            public void setExamTime(int examTime) {
                this.examTime = examTime;
            }

            public int getRightNum() {
                return rightNum;
            }

            public void setRightNum(int rightNum) {
                this.rightNum = rightNum;
            }

            public LinkedHashMap<String, String> getAllPointMap() {
                return allPointMap;
            }

            public void setAllPointMap(LinkedHashMap<String, String> allPointMap) {
                this.allPointMap = allPointMap;
            }
        }

        public static class CardDataBean implements Serializable {

            /**
             * cardDataList is null until set and is returned by reference, so changes made through
             * the getter alter this bean.
             */
            private List<CardDataListBean> cardDataList;

            public List<CardDataListBean> getCardDataList() {
                return cardDataList;
            }

            public void setCardDataList(List<CardDataListBean> cardDataList) {
                this.cardDataList = cardDataList;
            }

            public static class CardDataListBean implements Serializable {

                /**
                 * questionScore and userScore are independent doubles that default to 0.0; nothing
                 * here caps userScore at questionScore.
                 */
                private double questionScore;
                private double userScore;

                public double getQuestionScore() {
                    return questionScore;
                }

                public void setQuestionScore(double questionScore) {
                    this.questionScore = questionScore;
                }

                public double getUserScore() {
                    return userScore;
                }

                public void setUserScore(double userScore) {
                    this.userScore = userScore;
                }
            }
        }
    }
}
