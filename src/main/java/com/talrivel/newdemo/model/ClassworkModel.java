/*
 * Wraps the homework and exam-question requests of the shared Retrofit API. Each method forwards
 * its arguments unchanged, runs the request on the io scheduler and delivers results on the
 * Android main thread, so subscribers can update views; callers pass the authorization code, sign
 * and timestamp first, as the exam presenters do with Address.AUTHORIZATION_CODE and
 * ParameterUtils.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.AddClassEntity;
import com.talrivel.newdemo.entity.ClassworkEntity;
import com.talrivel.newdemo.exam.entity.CreateCustomExamEntity;
import com.talrivel.newdemo.exam.entity.ExamQuestionEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClassworkModel {

    /** Homework list of a course (api/course/courseTaskList). */
    public Observable<ClassworkEntity> getClassworkList(String code, String sign, String timestamp, int userId, int courseId, int currentPage) {
        // Unlike the other methods here, user, course and page go out as ints.
        return RetrofitUtil.getDemoApi().getClassworkList(code, sign, timestamp, userId, courseId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Starts a homework; the entity is the id of the new exam record (api/exam/bank/goToTask). */
    public Observable<CreateCustomExamEntity> gotoClasswork(String code, String sign, String timestamp, String userId, String examId) {
        return RetrofitUtil.getDemoApi().gotoClasswork(code, sign, timestamp, userId, examId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Checks whether the homework may be taken (api/exam/bank/checkCreateTaskRecord). */
    public Observable<AddClassEntity> checkClasswork(String code, String sign, String timestamp, String userId, String examId) {
        // Takes the same user and exam ids as gotoClasswork.
        return RetrofitUtil.getDemoApi().checkClasswork(code, sign, timestamp, userId, examId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Questions of an exam record (api/exam/load/loadExamQuestionRecordList). */
    public Observable<ExamQuestionEntity> getExamQuestion(String code, String sign, String timestamp, String userId, String type, String examRecordId, String currentPage) {
        // currentPage is a string here, where the homework list takes an int.
        return RetrofitUtil.getDemoApi().getExamQuestion(code, sign, timestamp, userId, type, examRecordId, currentPage)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
