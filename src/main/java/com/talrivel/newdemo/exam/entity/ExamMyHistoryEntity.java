/*
 * Models a paged history list. The envelope holds a PageBean; the PageBean holds a hasNextPage
 * flag and a List of EntityBean records; each record links to three small nested beans for grade
 * name, discipline name and paper ids. Data only moves downward by reference: no type here
 * computes or checks anything, and getters return the stored objects, including the live list,
 * rather than copies. Callers walk entity, then list, then each record, and any link in that chain
 * can be null until set.
 */
package com.talrivel.newdemo.exam.entity;

import java.util.List;

public class ExamMyHistoryEntity {

    private boolean success;
    private String message;
    private PageBean entity;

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

    public PageBean getEntity() {
        return entity;
    }

    public void setEntity(PageBean entity) {
        this.entity = entity;
    }

    /**
     * PageBean keeps one page of records apart from the paging flag. hasNextPage defaults to
     * false, so a page whose flag was never set reads as the last one.
     */
    public static class PageBean {

        private boolean hasNextPage;
        private List<EntityBean> list;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        /**
         * Returns the stored list itself, so adding or removing items through it changes this
         * page. It is null, not empty, until setList runs.
         */
        public List<EntityBean> getList() {
            return list;
        }

        public void setList(List<EntityBean> list) {
            this.list = list;
        }
    }

    /**
     * One history record. Numeric codes such as type, status, marking and admissionExam are raw
     * ints with no constants or range checks here, so their meaning lives with the code that reads
     * them. An int that was never set reads 0, which can't be told apart from a real 0.
     */
    public static class EntityBean {

        private int id;
        private int type;
        private int admissionExam;
        private String examName;
        /**
         * createTime stays an unparsed string; nothing here converts it to a date.
         */
        private String createTime;
        private int questionCount;
        private int status;
        private int marking;
        /**
         * userScore and accuracy are stored as given; this class does not derive accuracy from
         * score or questionCount.
         */
        private double userScore;
        private double accuracy;
        private String levelName;
        /**
         * No code ties levelNameId to levelName, so setting one leaves the other unchanged.
         */
        private int levelNameId;
        private String liveCourseNames;
        /**
         * Each of the three nested beans below may be null on its own. GradeBean and
         * DisciplineBean carry display names, while ExamPaperBean carries numeric ids.
         */
        private GradeBean grade;
        private DisciplineBean discipline;
        private ExamPaperBean examPaper;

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

        public int getAdmissionExam() {
            return admissionExam;
        }

        public void setAdmissionExam(int admissionExam) {
            this.admissionExam = admissionExam;
        }

        public String getExamName() {
            return examName;
        }

        public void setExamName(String examName) {
            this.examName = examName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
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

        public double getUserScore() {
            return userScore;
        }

        public void setUserScore(double userScore) {
            this.userScore = userScore;
        }

        public double getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(double accuracy) {
            this.accuracy = accuracy;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public int getLevelNameId() {
            return levelNameId;
        }

        public void setLevelNameId(int levelNameId) {
            this.levelNameId = levelNameId;
        }

        public String getLiveCourseNames() {
            return liveCourseNames;
        }

        public void setLiveCourseNames(String liveCourseNames) {
            this.liveCourseNames = liveCourseNames;
        }

        public GradeBean getGrade() {
            return grade;
        }

        public void setGrade(GradeBean grade) {
            this.grade = grade;
        }

        public DisciplineBean getDiscipline() {
            return discipline;
        }

        public void setDiscipline(DisciplineBean discipline) {
            this.discipline = discipline;
        }

        public ExamPaperBean getExamPaper() {
            return examPaper;
        }

        public void setExamPaper(ExamPaperBean examPaper) {
            this.examPaper = examPaper;
        }

        public static class GradeBean {

            private String gradeName;

            public String getGradeName() {
                return gradeName;
            }

            public void setGradeName(String gradeName) {
                this.gradeName = gradeName;
            }
        }

        public static class DisciplineBean {

            private String disciplineName;

            public String getDisciplineName() {
                return disciplineName;
            }

            public void setDisciplineName(String disciplineName) {
                this.disciplineName = disciplineName;
            }
        }

        /**
         * ExamPaperBean holds the grade and discipline as ids, while GradeBean and DisciplineBean
         * hold only names; nothing here matches an id to its name.
         */
        public static class ExamPaperBean {

            private int gradeId;
            private int disciplineId;

            public int getGradeId() {
                return gradeId;
            }

            public void setGradeId(int gradeId) {
                this.gradeId = gradeId;
            }

            public int getDisciplineId() {
                return disciplineId;
            }

            public void setDisciplineId(int disciplineId) {
                this.disciplineId = disciplineId;
            }
        }
    }
}
