/*
 * Presenter for the class contract that only creates a ClassModel and defines no request methods.
 */
package com.talrivel.newdemo.presenter;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.contract.ClassContract;
import com.talrivel.newdemo.model.ClassModel;

public class ClassPresenter extends BasePresenter<ClassContract.View> implements ClassContract.Presenter {
    ClassModel classModel = new ClassModel();
}
