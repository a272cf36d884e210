/*
 * Presenter for the ability assessment main screen; it keeps the context and a new ExamMainModel,
 * and getExamData has an empty body, so calling it sends nothing and changes no view.
 */
package com.talrivel.newdemo.exam.presenter;

import android.content.Context;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.exam.contract.ExamMainContract;
import com.talrivel.newdemo.exam.model.ExamMainModel;

/**
 * 能力评测
 */

public class ExamMainPresenter extends BasePresenter<ExamMainContract.View>
        implements ExamMainContract.Presenter {

    private final Context mContext;
    private final ExamMainModel examMainModel;
    private String userId;


    public ExamMainPresenter(Context context) {
        this.mContext = context;
        examMainModel = new ExamMainModel();
    }

    @Override
    public void getExamData() {
    }
}
