/*
 * Loads one page of classes at a given grade, discipline and level. It signs those ids and the
 * page number with ParameterUtils, calls ClassLevelModel, and passes the list and its hasNextPage
 * flag to ClassLevelContract.View. A failure on page 1 switches to the retry view. Failures on
 * later pages only pass an error message, so classes already loaded stay shown.
 */
package com.talrivel.newdemo.presenter;

import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.ClassLevelContract;
import com.talrivel.newdemo.model.ClassLevelModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;

import java.util.TreeMap;

/**
 *  同一层次班级的Presenter层
 */

public class ClassLevelPresenter extends BasePresenter<ClassLevelContract.View> implements ClassLevelContract.Presenter {
   private ClassLevelModel mModel;

    public ClassLevelPresenter() {
        mModel=new ClassLevelModel();
    }

    @Override
    public void getClassLevelList(int gradeId, int disciplineId, int levelId, int currentPage) {
        // All four values are signed as text. The parameter set is cleared first so nothing from
        // an earlier request is signed with them.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("gradeId",String.valueOf(gradeId));
        ParameterUtils.putParams("disciplineId",String.valueOf(disciplineId));
        ParameterUtils.putParams("levelId",String.valueOf(levelId));
        ParameterUtils.putParams("currentPage",String.valueOf(currentPage));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(mModel.getClassListByLevel(Address.AUTHORIZATION_CODE,ParameterUtils.getSign(map),map.get(Constant.TIME_STAMP),gradeId, disciplineId,levelId,currentPage)
        .subscribe(levelEntity -> {
            // The content view is shown on every reply before branching.
            mView.showContentView();
            if(levelEntity.isSuccess()){
                mView.setClassLevelList(levelEntity.getEntity().getList(),levelEntity.getEntity().isHasNextPage());
            }else {
                if(currentPage==1){
                    mView.showRetryView();
                }
                mView.getClassLevelError(levelEntity.getMessage());
            }
        },throwable -> {
            mView.showContentView();
            if(currentPage==1){
                mView.showRetryView();
            }
            // Stream errors pass a fixed message in place of a server one.
            mView.getClassLevelError("同层次班级列表异常");
            Log.i("demoError","获取同层次班级列表异常："+throwable.getMessage());
        }));
    }
}
