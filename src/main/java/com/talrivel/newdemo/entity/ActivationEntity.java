/*
 * Holds a response made of a success flag, a message and an entity. The data is reached by the
 * chain entity → courseOuter → packageCourseMapList, and each list item carries a required value,
 * a check flag and a course with an id and a name.
 */
package com.talrivel.newdemo.entity;

import java.util.List;

public class ActivationEntity {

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

    /**
     * Has a getter only, so courseOuter cannot be set through this class's methods.
     */
    public static class EntityBean {

        private CourseOuterBean courseOuter;

        public CourseOuterBean getCourseOuter() {
            return courseOuter;
        }

        /**
         * Has a getter only as well, so no method of this class can set the list.
         */
        public static class CourseOuterBean {

            private List<PackageCourseMapListBean> packageCourseMapList;

            public List<PackageCourseMapListBean> getPackageCourseMapList() {
                return packageCourseMapList;
            }

            public static class PackageCourseMapListBean {

                private int required;
                /**
                 * check has both a getter and a setter, so it can be toggled on an item after it
                 * is built.
                 */
                private boolean check;
                private CourseBean course;

                public int getRequired() {
                    return required;
                }

                public void setRequired(int required) {
                    this.required = required;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }

                public CourseBean getCourse() {
                    return course;
                }

                public void setCourse(CourseBean course) {
                    this.course = course;
                }

                /**
                 * id has a getter only, while courseName can be read and replaced.
                 */
                public static class CourseBean {

                    private int id;
                    private String courseName;

                    public int getId() {
                        return id;
                    }

                    public String getCourseName() {
                        return courseName;
                    }

                    public void setCourseName(String courseName) {
                        this.courseName = courseName;
                    }
                }
            }
        }
    }
}
