/*
 * Envelope whose entity is a List of EntityBean rows, each holding a template id, a template name
 * and a question count, all as Strings.
 */
package com.talrivel.newdemo.exam.entity;

import java.util.List;

public class QuestionType {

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

    /**
     * Returns the stored list itself, which is null until setEntity runs.
     */
    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public static class EntityBean {

        /**
         * templateId and questionCount are text, not ints, so comparing ids or adding up counts
         * needs explicit parsing by the caller, and an unset value is null.
         */
        private String templateId;
        private String templateName;
        private String questionCount;

        public String getTemplateId() {
            return templateId;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public String getTemplateName() {
            return templateName;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public String getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(String questionCount) {
            this.questionCount = questionCount;
        }
    }
}
