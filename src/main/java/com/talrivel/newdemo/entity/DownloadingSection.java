/*
 * Adapts DownloadingNewEntity to a sectioned list through the library's SectionEntity, as either a
 * titled header row or a download row.
 */
package com.talrivel.newdemo.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class DownloadingSection extends SectionEntity<DownloadingNewEntity> {

    /**
     * Header row: it carries only the title and no DownloadingNewEntity.
     */
    public DownloadingSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public DownloadingSection(DownloadingNewEntity downloadingNewEntity) {
        super(downloadingNewEntity);
    }
}
