/*
 * Drives a course detail screen: it fetches live and classroom course details, creates free
 * orders, checks whether the user may enter a class, and resolves video play codes. Every request
 * first rebuilds the shared ParameterUtils map, signs it, and passes the signature and the map's
 * timestamp to LiveCourseDetailModel or CourseDetailModel. The two play-code methods chain two
 * signed calls with flatMap: the first returns a play sign and a needBuy flag, and the request for
 * the code is made only when needBuy is 0.
 */
package com.talrivel.newdemo.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.newdemo.base.BasePresenter;
import com.talrivel.newdemo.constant.Address;
import com.talrivel.newdemo.contract.LiveCourseDetailContract;
import com.talrivel.newdemo.entity.LiveCourseDetailEntity;
import com.talrivel.newdemo.entity.PlayCodeInfoEntity;
import com.talrivel.newdemo.entity.PlayInfoEntity;
import com.talrivel.newdemo.model.CourseDetailModel;
import com.talrivel.newdemo.model.LiveCourseDetailModel;
import com.talrivel.newdemo.util.Constant;
import com.talrivel.newdemo.util.ParameterUtils;
import com.talrivel.newdemo.util.PreferencesUtils;
import com.talrivel.newdemo.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.TreeMap;

public class LiveCourseDetailPresenter extends BasePresenter<LiveCourseDetailContract.View> implements LiveCourseDetailContract.Presenter {
    /**
     * The context is used to read the stored user id from preferences at request time.
     */
    private Context mContext;
    private LiveCourseDetailModel detailModel;
    /**
     * The free-order call goes through this model; every other request uses detailModel.
     */
    private final CourseDetailModel courseDetailModel;

    public LiveCourseDetailPresenter(Context context) {
        this.mContext = context;
        detailModel = new LiveCourseDetailModel();
        courseDetailModel = new CourseDetailModel();
    }

    @Override
    public void getLiveDetailData(int userId, int courseId) {
        ParameterUtils.resetParams();
        // The ids are signed as strings but passed to the model as ints, and both forms must hold
        // the same values because the signature is computed from this map.
        ParameterUtils.putParams("userId", "" + userId);
        ParameterUtils.putParams("courseId", "" + courseId);

        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        addSubscription(detailModel.getLiveDetailData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, courseId)
                .subscribe(new Consumer<LiveCourseDetailEntity>() {
                    @Override
                    public void accept(LiveCourseDetailEntity liveCourseDetailEntity) throws Exception {
                        if (liveCourseDetailEntity.isSuccess()) {
                            mView.showDataSuccess(liveCourseDetailEntity);
                        } else {
                            mView.showDataError(liveCourseDetailEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Failures here show the throwable's message directly, with no retry view.
                        mView.showDataError(throwable.getMessage());
                    }
                }));


    }

    @Override
    public void createFreeOrder(String payType, String shopData, String orderForm) {
        ParameterUtils.resetParams();
        // The user id is read from preferences on every call rather than cached, so it follows the
        // currently stored value; the same read is repeated for the model argument.
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));
        ParameterUtils.putParams("payType", payType);
        ParameterUtils.putParams("shopData", shopData);
        ParameterUtils.putParams("orderForm", orderForm);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(courseDetailModel.createFreeOrder(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)), payType, shopData, orderForm).subscribe(entity -> {
            if (entity.isSuccess()) {
                // showBuyFeeResult takes no data, so the view learns only that the order
                // succeeded.
                mView.showBuyFeeResult();
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            mView.showDataError(throwable.getMessage());
        }));

    }

    @Override
    public void getVideoPlayCode(String courseId, String catalogId, String buyCourseId, String prevCatalogId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("prevCatalogId", prevCatalogId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        // The first call fetches a play sign for the chapter, and flatMap turns it into the second
        // request, so one subscription covers both steps.
        addSubscription(detailModel.getVideoPlaySign(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), courseId, catalogId, String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)), buyCourseId, prevCatalogId).flatMap((PlayInfoEntity playInfoEntity) -> {
            // A missing entity or a missing sign becomes an exception carrying the server message,
            // which ends the chain in the error consumer below.
            if (playInfoEntity.getEntity() == null) {
                throw new Exception(playInfoEntity.getMessage());
            }
            String sign = playInfoEntity.getEntity().getSign();
            if (sign == null) {
                throw new Exception(playInfoEntity.getMessage());
            }
            // With needBuy 0, the parameters are rebuilt holding only the sign under the key
            // palySign and signed again for the play-code request.
            if (playInfoEntity.getEntity().getNeedBuy() == 0) {
                // The reset is needed because ParameterUtils still holds the first request's
                // fields; without it, the new signature would cover fields this request does not
                // send.
                ParameterUtils.resetParams();
                ParameterUtils.putParams("palySign", sign);
                TreeMap<String, String> videoCodeMap = ParameterUtils.getParamsMap();
                return detailModel.getVideoPlayCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(videoCodeMap), videoCodeMap.get(Constant.TIME_STAMP), sign);
            }else {
                // needBuy 1 and any other nonzero value each show their own short toast instead of
                // requesting a code.
                if (playInfoEntity.getEntity().getNeedBuy() == 1){
                    ToastUtil.showShort("请先报名");
                }else {
                    ToastUtil.showShort("此课程有效期已到，请重新报名！");
                }
                return null;
            }
        }).subscribe(new Consumer<PlayCodeInfoEntity>() {
            @Override
            public void accept(PlayCodeInfoEntity playCodeInfoEntity) {
                // A play-code reply with success false reaches the view as an error message, not
                // through the error consumer.
                if (playCodeInfoEntity.isSuccess()) {
                    mView.onPlayCodeSuccess(playCodeInfoEntity);
                } else {
                    mView.showDataError(playCodeInfoEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                mView.showDataError(throwable.getMessage());
            }
        }));

    }

    /**
     * @param courseId       课程id
     * @param catalogId      章节id
     * @param buyCourseId    章节对应的课程id（buyCourseId）
     * @param prevCatalogId  当前播放的章节id
     * @param segmentedVideo 分段视频id
     */
    @Override
    public void getSegmentedVideoPlayCode(String courseId, String catalogId, String buyCourseId, String prevCatalogId, List<String> segmentedVideo) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)));
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("prevCatalogId", prevCatalogId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        // This is the same sign-then-code flow as getVideoPlayCode. The only difference is that
        // the segmentedVideo list is captured by the success consumer and handed to the view
        // together with the code.
        addSubscription(detailModel.getVideoPlaySign(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), courseId,
                catalogId, String.valueOf(PreferencesUtils.getInt(mContext, Constant.USERIDKEY)),
                buyCourseId, prevCatalogId)
                .flatMap((PlayInfoEntity playInfoEntity) -> {
                    if (playInfoEntity.getEntity() == null) {
                        throw new Exception(playInfoEntity.getMessage());
                    }
                    String sign = playInfoEntity.getEntity().getSign();
                    if (sign == null) {
                        throw new Exception(playInfoEntity.getMessage());
                    }
                    if (playInfoEntity.getEntity().getNeedBuy() == 0) {
                        ParameterUtils.resetParams();
                        ParameterUtils.putParams("palySign", sign);
                        TreeMap<String, String> videoCodeMap = ParameterUtils.getParamsMap();
                        return detailModel.getVideoPlayCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(videoCodeMap), videoCodeMap.get(Constant.TIME_STAMP), sign);
                    } else {
                        if (playInfoEntity.getEntity().getNeedBuy() == 1) {
                            ToastUtil.showShort("请先报名");
                        } else {
                            ToastUtil.showShort("此课程有效期已到，请重新报名！");
                        }
                        return null;
                    }
                })
                .subscribe(new Consumer<PlayCodeInfoEntity>() {
                    @Override
                    public void accept(PlayCodeInfoEntity playCodeInfoEntity) {
                        if (playCodeInfoEntity.isSuccess()) {
                            // The list passed to this method goes to the view unchanged, beside
                            // the play code.
                            mView.onPlayCodeSuccess(playCodeInfoEntity, segmentedVideo);
                        } else {
                            mView.showDataError(playCodeInfoEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showDataError(throwable.getMessage());
                    }
                }));

    }

    @Override
    public void getClassroomLiveDetail(int userId, int courseId) {

        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId + "");
        ParameterUtils.putParams("courseId", courseId + "");
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        // Classroom details reach the same showDataSuccess callback as getLiveDetailData.
        addSubscription(detailModel.getClassroomLiveDetail(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, courseId).subscribe(liveCourseDetailEntity -> {
            if (liveCourseDetailEntity.isSuccess()) {
                mView.showDataSuccess(liveCourseDetailEntity);
            } else {
                mView.showDataError(liveCourseDetailEntity.getMessage());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }));
    }

    @Override
    public void checkToClass(int userId, int courseId) {
        // The loading view is shown before the request, and every path below restores the content
        // view: success, a failed reply, or an error.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", String.valueOf(userId));
        ParameterUtils.putParams("courseId", String.valueOf(courseId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        addSubscription(detailModel.checkToClass(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, courseId).subscribe(checkToClassEntity -> {
            mView.showContentView();
            if (checkToClassEntity.isSuccess()) {
                // Status "1" reports true with exam id 0. Any other status parses examId as an
                // integer; for example, status "0" with examId "17" gives
                // checkToClassResult(false, 17, courseId, message).
                if (checkToClassEntity.getEntity().getStatus().equals("1")) {
                    mView.checkToClassResult(true, 0, courseId, checkToClassEntity.getMessage());
                } else {
                    mView.checkToClassResult(false, Integer.parseInt(checkToClassEntity.getEntity().getExamId()), courseId, checkToClassEntity.getMessage());
                }
            } else {
                // A failed reply also reports false with exam id 0, so the view can tell it apart
                // from a failed status only by the zero exam id and the message.
                mView.checkToClassResult(false, 0, courseId, checkToClassEntity.getMessage());
            }
        }, e -> {
            Log.i("demoError", "入学考试异常：" + e.getMessage());
            mView.showContentView();
            // Errors go through the same checkToClassResult callback with a fixed message, so the
            // view handles a single result path.
            mView.checkToClassResult(false, 0, courseId, "入学考试异常，请稍后");
        }));
    }
}
