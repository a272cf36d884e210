/*
 * Models a reply that carries two independent lookup lists at the top level, one of disciplines
 * and one of grades, each entry an int id paired with a display name. Unlike the other replies
 * there is no nested entity wrapper, and no field links the two lists.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class ClassGradeEntity {

    private boolean success;
    private String message;
    private List<DisciplineListBean> disciplineList;
    private List<GradeListBean> gradeList;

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

    public List<DisciplineListBean> getDisciplineList() {
        return disciplineList;
    }

    public void setDisciplineList(List<DisciplineListBean> disciplineList) {
        this.disciplineList = disciplineList;
    }

    public List<GradeListBean> getGradeList() {
        return gradeList;
    }

    public void setGradeList(List<GradeListBean> gradeList) {
        this.gradeList = gradeList;
    }

    public static class DisciplineListBean {

        /**
         * Defaults to 0 when unset, so an id of 0 cannot be told apart from a missing id.
         */
        private int id;
        private String disciplineName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDisciplineName() {
            return disciplineName;
        }

        public void setDisciplineName(String disciplineName) {
            this.disciplineName = disciplineName;
        }
    }

    public static class GradeListBean {

        /**
         * Nothing here relates these ids to DisciplineListBean ids, so equal numbers in the two
         * lists mean nothing by themselves.
         */
        private int id;
        private String gradeName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }
    }
}
