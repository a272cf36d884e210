/*
 * Adapts ClassRoomKindEntity.EntityBean to SectionEntity so one list mixes header rows, built from
 * a flag and title, with item rows built from a bean.
 */
package com.talrivel.newdemo.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ClassRoomKindSection extends SectionEntity<ClassRoomKindEntity.EntityBean> {

    public ClassRoomKindSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ClassRoomKindSection(ClassRoomKindEntity.EntityBean entityBean) {
        super(entityBean);
    }
}
