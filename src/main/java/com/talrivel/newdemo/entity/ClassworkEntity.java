/*
 * Models a paged list of classwork: success and message wrap an EntityBean with a hasNextPage flag
 * and ListBean rows, each with an id and a name plus an optional ExamRecordBean. The record holds
 * five int fields and has no behaviour, so any decision based on them is made by callers reading
 * these codes.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class ClassworkEntity {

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

    public static class EntityBean {

        private boolean hasNextPage;
        private List<ListBean> list;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int id;
            private String name;
            /**
             * Null when no record was set, so guard before reading its fields.
             */
            private ExamRecordBean examRecord;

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

            public ExamRecordBean getExamRecord() {
                return examRecord;
            }

            public void setExamRecord(ExamRecordBean examRecord) {
                this.examRecord = examRecord;
            }

            public static class ExamRecordBean {

                /**
                 * The record's own id, separate from the ListBean id above; nothing here ties the
                 * two together.
                 */
                private int id;
                /**
                 * Type and status are bare int codes; no constants or enums define their values
                 * here, and 0 is also the unset default.
                 */
                private int type;
                private int status;
                /**
                 * Stored as two separate ints; nothing here checks that they agree with each other
                 * or with status.
                 */
                private int marking;
                private int marked;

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
            }
        }
    }
}
