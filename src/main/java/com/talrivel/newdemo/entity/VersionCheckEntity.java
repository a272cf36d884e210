/*
 * Holds a version-check reply: a success flag, a message and a payload of four strings (anVersion,
 * anDepict, anUrl and isMust). No logic runs here.
 */
package com.talrivel.newdemo.entity;

public class VersionCheckEntity {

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

        /**
         * anVersion is a string, so comparing versions as text misorders them: "1.10" sorts before
         * "1.9".
         */
        private String anVersion;
        private String anDepict;
        /**
         * anUrl is kept as given; nothing here checks that it is well formed.
         */
        private String anUrl;
        /**
         * isMust is a string, not a boolean, so callers must compare its text; it is null when
         * unset.
         */
        private String isMust;

        public String getAnVersion() {
            return anVersion;
        }

        public void setAnVersion(String anVersion) {
            this.anVersion = anVersion;
        }

        public String getAnDepict() {
            return anDepict;
        }

        public void setAnDepict(String anDepict) {
            this.anDepict = anDepict;
        }

        public String getAnUrl() {
            return anUrl;
        }

        public void setAnUrl(String anUrl) {
            this.anUrl = anUrl;
        }

        public String getIsMust() {
            return isMust;
        }

        public void setIsMust(String isMust) {
            this.isMust = isMust;
        }
    }
}
