/*
 * Declares getClassListviewData, which makes no request and returns null for any pageNo.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.HotClassList;

import io.reactivex.Observable;

public class ClassListviewModel {
    public Observable<HotClassList> getClassListviewData(int pageNo) {
        return null;
    }
}
