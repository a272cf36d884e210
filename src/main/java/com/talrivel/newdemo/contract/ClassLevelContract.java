/*
 * Contract for classes of the same level, filtered by grade, discipline and level ids. The View
 * receives each page's list with a has-next flag, or an error text.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.ClassLevelEntity;

import java.util.List;

/**
 * 同层次班级
 */
public interface ClassLevelContract {
    interface View extends BaseViewI<ClassLevelEntity> {

        void setClassLevelList(List<ClassLevelEntity.EntityBean.ListBean> list, boolean hasNext);

        void getClassLevelError(String error);
    }

    interface Presenter {
        void getClassLevelList(int gradeId, int disciplineId, int levelId, int currentPage);
    }
}
