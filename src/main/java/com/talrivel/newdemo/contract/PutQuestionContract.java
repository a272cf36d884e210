/*
 * Declares the view and presenter for asking a question: uploading images, loading question
 * classifications for a course, and submitting the question with big and small classification ids,
 * a live id and a point flag passed as a String.
 */
package com.talrivel.newdemo.contract;

import com.talrivel.newdemo.base.BaseViewI;
import com.talrivel.newdemo.entity.ImgEntity;
import com.talrivel.newdemo.entity.PutQuestionEntity;
import com.talrivel.newdemo.entity.QuestionClassificationEntity;

import java.io.File;
import java.util.ArrayList;

public interface PutQuestionContract {
    interface View extends BaseViewI<QuestionClassificationEntity> {
        void updateImg(ImgEntity imgEntity);

        void showPutQuestionSuccess(PutQuestionEntity putQuestionEntity);
    }

    interface Presenter {
        void updateImg(ArrayList<File> arrayList);

        void getQuestionClassification(String courseId);
        void putQuestion(String czareCourseId, String bigClassficationId, String smallClassficationId, String liveId, String name, String content, String beginSrc, String isPoint);
    }
}
