/*
 * Contract for searching all classes page by page. The View also has a separate callback that
 * takes an AddClassEntity when joining a class succeeds.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.AddClassEntity;
import com.talrivel.newdemo.entity.ClassAllEntity;

/**
 * 全部班级列表
 */
public interface ClassAllListContract {
    interface View extends BaseViewI<ClassAllEntity> {

        void onAddClassSuccess(AddClassEntity addClassEntity);
    }

    interface Presenter {
        void getClassAllList(String searchWord, int currentPage);
    }
}
