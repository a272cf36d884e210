/*
 * Declares a view and presenter pair for submitting an error report on a question with attached
 * images.
 */
package com.talrivel.newdemo.exam.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.ImgEntity;
import com.talrivel.newdemo.entity.PublicEntity;

import java.io.File;
import java.util.ArrayList;

public interface ErrorCorrectionContract {
    interface View extends BaseViewI<PublicEntity> {
        void updateImg(ImgEntity imgEntity);
    }

    interface Presenter {
        /**
         * 纠错
         *
         * @param questionsId  试题ID
         * @param quesionName  试题内容
         * @param content 纠错内容
         */

        void errorCurrection(String questionsId, String quesionName, String content);

        /**
         * The presenter's updateImg takes a list of files, while the view's same-named updateImg
         * takes an ImgEntity.
         */
        void updateImg(ArrayList<File> files);


    }
}
