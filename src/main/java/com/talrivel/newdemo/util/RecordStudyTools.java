package com.talrivel.newdemo.util;

import android.app.AppGlobals;
import android.util.Log;

import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.entity.PublicEntity;

import java.util.TreeMap;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Reports study to the server in the background: how long a course's lesson was played (the study record and play
 * history, {@code api/play/record/savePlayRecordFlow}) and which page was opened ({@code api/pageCount/page}).
 * Failures are only logged: a lost record must not disturb the screen.
 */
public class RecordStudyTools {

    private static final String TAG = "RecordStudyTools";
    /** The client that made the record, as the app names itself to the server. */
    private static final String SOURCE = "ANDROID";

    private static volatile RecordStudyTools instance;

    private RecordStudyTools() {
    }

    public static RecordStudyTools getInstance() {
        if (instance == null) {
            synchronized (RecordStudyTools.class) {
                if (instance == null) {
                    instance = new RecordStudyTools();
                }
            }
        }
        return instance;
    }

    /**
     * Records that the signed-in user studied a lesson (nothing is sent when no one is signed in).
     *
     * @param duration        seconds studied (or the play position reached), as text
     * @param materialTypeKey "VIDEO", "AUDIO", "LIVE" or "ARTICLE"
     * @param finish          {@link Constant#FINISH_YES} or {@link Constant#FINISH_NO}
     * @param buyCourseId     the course that was bought (a package's id, else the course's own)
     */
    public void savePlayRecordFlow(String courseId, String catalogId, String duration, String materialTypeKey,
                                   String finish, String buyCourseId, String materialId) {
        int userId = PreferencesUtils.getInt(AppGlobals.getInitialApplication(), Constant.USERIDKEY,
                Constant.USERDEFAULTID);
        if (userId == Constant.USERDEFAULTID) {
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("duration", duration);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("materialTypeKey", materialTypeKey);
        ParameterUtils.putParams("finish", finish);
        ParameterUtils.putParams("source", SOURCE);
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("materialId", materialId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        send("savePlayRecordFlow", RetrofitUtil.getDemoApi().savePlayRecordFlow(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), map.get("courseId"), map.get("catalogId"),
                map.get("duration"), map.get("buyCourseId"), map.get("materialTypeKey"), map.get("finish"), SOURCE,
                map.get("userId"), map.get("materialId")));
    }

    /**
     * Counts a visit of one of the app's pages: "1" study home, "2" course detail, "3" live detail, "4" exams,
     * "5" classes, "6" news, "7" free lives, "8" a home banner or entry.
     */
    public void savePageCount(String pageKey) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("key", pageKey);
        ParameterUtils.putParams("fromSource", SOURCE);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        send("savePageCount", RetrofitUtil.getDemoApi().savePageCount(Address.AUTHORIZATION_CODE,
                ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), map.get("key"), SOURCE));
    }

    private static void send(String what, Observable<PublicEntity> call) {
        call.subscribeOn(Schedulers.io()).subscribe(result -> {
            if (result == null || !result.isSuccess()) {
                Log.w(TAG, what + " refused: " + (result == null ? null : result.getMessage()));
            }
        }, error -> Log.w(TAG, what + " failed: " + error.getMessage()));
    }
}
