/*
 * Wraps four course-directory and playback requests of the demo API as RxJava Observables. Each
 * method passes its arguments unchanged to the Retrofit interface from RetrofitUtil.getDemoApi()
 * and keeps no state of its own. Each returned Observable is cold: no request is sent until a
 * caller subscribes. The call then runs on the io scheduler, and results and errors reach the
 * subscriber on the Android main thread, so callbacks may update views directly.
 */
package com.talrivel.newdemo.model;

import com.talrivel.newdemo.entity.CourseDetailEntity;
import com.talrivel.newdemo.entity.PlayCodeInfoEntity;
import com.talrivel.newdemo.entity.PlayInfoEntity;
import com.talrivel.newdemo.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CourseDirPlayModel {

    /** The course, with the courses of a package (api/course/getCourseInfoById). */
    public Observable<CourseDetailEntity.DirectoryNewCourseEntity> getPackageCourseLit(String code, String sign, String timestamp, String courseId, String userId) {
        // The caller supplies code, sign and timestamp; the presenters in this code build them
        // with ParameterUtils before calling a model.
        return RetrofitUtil.getDemoApi().getPackageCourseLit(code, sign, timestamp, courseId, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Chapters of a course (api/course/getCourseCatalogByCourseId). */
    public Observable<CourseDetailEntity.DirectoryNewCatalogEntity> getCourseDirectory(String code, String sign, String timestamp, String courseId, String buyCourseId, String userId) {
        return RetrofitUtil.getDemoApi().getCourseDirectory(code, sign, timestamp, courseId, buyCourseId, userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Play data of a video by its play sign (api/play/loadPlayData). */
    public Observable<PlayCodeInfoEntity> getVideoPlayCode(String code, String sign, String timestamp, String palySign) {
        // The play sign is forwarded as given; this method does not check it for null or empty.
        return RetrofitUtil.getDemoApi().getVideoPlayCode(code, sign, timestamp, palySign)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Checks the right to play a chapter (api/play/checkPlay). */
    public Observable<PlayInfoEntity> getVideoPlaySign(String code, String sign, String timestamp, String courseId, String catalogId, String userId, String buyCourseId, String prevCatalogId) {
        // subscribeOn comes before observeOn: the HTTP call runs on an io thread, and only its
        // emissions move to the main thread.
        return RetrofitUtil.getDemoApi().getVideoPlaySign(code, sign, timestamp, courseId, catalogId, userId, buyCourseId, prevCatalogId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
