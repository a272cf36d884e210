/*
 * Declares a view and presenter that load the catalog of a live course for the given course and
 * class ids.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.LiveCourseDetailCatalogEntity;

public interface LiveDetailNewCatalogFrgContract {
    interface View extends BaseViewI<LiveCourseDetailCatalogEntity> {
    }

    interface Presenter {
        void getLiveCourseCatalog(int czareCourseId, int czareClassId);
    }
}
