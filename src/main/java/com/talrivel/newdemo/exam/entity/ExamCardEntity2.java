/*
 * Plain data holder for a response made of a success flag, a message and an entity. The entity
 * holds layered groups, each with a template name and a list of cards carrying an order index and
 * a score state. Nothing here checks or derives values. The lists are never initialized in this
 * class, so they stay null when not set.
 */
package com.talrivel.newdemo.exam.entity;

import java.util.List;

public class ExamCardEntity2 {

    private boolean success;
    private String message;
    /**
     * Null unless set, so callers reading getEntity() need to handle a missing entity.
     */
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

    public static class EntityBean {

        /**
         * Groups keep the order they were set in; nothing here sorts them.
         */
        private List<LayeredCardDataListBean> layeredCardDataList;

        public List<LayeredCardDataListBean> getLayeredCardDataList() {
            return layeredCardDataList;
        }

        public void setLayeredCardDataList(List<LayeredCardDataListBean> layeredCardDataList) {
            this.layeredCardDataList = layeredCardDataList;
        }

        public static class LayeredCardDataListBean {

            private String templateName;
            private List<CardListBean> cardList;

            public String getTemplateName() {
                return templateName;
            }

            public void setTemplateName(String templateName) {
                this.templateName = templateName;
            }

            public List<CardListBean> getCardList() {
                return cardList;
            }

            public void setCardList(List<CardListBean> cardList) {
                this.cardList = cardList;
            }

            public static class CardListBean {

                /**
                 * Stored as given; this class assigns no meaning to the order index or score state
                 * and does not check their range.
                 */
                private int orderlyIndex;
                private int scoreState;

                public int getOrderlyIndex() {
                    return orderlyIndex;
                }

                public void setOrderlyIndex(int orderlyIndex) {
                    this.orderlyIndex = orderlyIndex;
                }

                public int getScoreState() {
                    return scoreState;
                }

                public void setScoreState(int scoreState) {
                    this.scoreState = scoreState;
                }
            }
        }
    }
}
