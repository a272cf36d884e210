/*
 * Uses the same two-level picker-tree shape as ExamSelectSubject. The envelope lists EntityBean
 * parents, each with a sonLoresetPoint list of SonLoresetPointBean children, using item types 0
 * and 1 through MultiItemEntity and AbstractExpandableItem. Neither level overrides toString, so
 * neither supplies a label string of its own.
 */
package com.talrivel.newdemo.exam.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ExamSitesEntity {

    private boolean success;
    private String message;
    private List<EntityBean> entity;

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

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    /**
     * 知识体系 (一级条目), 其下的考点为子条目
     */
    public static class EntityBean extends AbstractExpandableItem<EntityBean.SonLoresetPointBean> implements MultiItemEntity {

        public static final int TYPE_LEVEL_0 = 0;

        /**
         * sonLoresetPoint is a plain field, separate from the sub-items kept by
         * AbstractExpandableItem, so setting it does not on its own make children show under an
         * expanded parent.
         */
        private List<SonLoresetPointBean> sonLoresetPoint;
        private int id;
        private String name;

        public List<SonLoresetPointBean> getSonLoresetPoint() {
            return sonLoresetPoint;
        }

        public void setSonLoresetPoint(List<SonLoresetPointBean> sonLoresetPoint) {
            this.sonLoresetPoint = sonLoresetPoint;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Fixed at 0, so every EntityBean sits at the top level of the expandable list.
         */
        @Override
        public int getLevel() {
            return 0;
        }

        @Override
        public int getItemType() {
            return TYPE_LEVEL_0;
        }

        /**
         * 考点 (二级条目)
         */
        public static class SonLoresetPointBean implements MultiItemEntity {

            /**
             * A child row reports TYPE_LEVEL_1 from getItemType while parent rows report
             * TYPE_LEVEL_0; the two values must stay distinct.
             */
            public static final int TYPE_LEVEL_1 = 1;

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public int getItemType() {
                return TYPE_LEVEL_1;
            }
        }
    }
}
