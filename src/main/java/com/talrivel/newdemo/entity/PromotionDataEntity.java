/*
 * Bundles a PublicEntity, an ExtensionEntity and a page number, which are set only in the
 * constructor and read only through getters, since no setters exist.
 */
package com.talrivel.newdemo.entity;

public class PromotionDataEntity {
    private PublicEntity publicEntity;
    private ExtensionEntity extensionEntity;
    private int currentPage;

    /**
     * Arguments are stored as given: null references and any int page, including zero or a
     * negative number, are accepted.
     */
    public PromotionDataEntity(PublicEntity publicEntity, ExtensionEntity extensionEntity, int currentPage) {
        this.publicEntity = publicEntity;
        this.extensionEntity = extensionEntity;
        this.currentPage = currentPage;
    }

    public PublicEntity getPublicEntity() {
        return publicEntity;
    }

    public ExtensionEntity getExtensionEntity() {
        return extensionEntity;
    }

    public int getCurrentPage() {
        return currentPage;
    }
}
