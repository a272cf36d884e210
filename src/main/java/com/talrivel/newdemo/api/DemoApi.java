/*
 * Declares the app's HTTP endpoints for Retrofit: courses, live and small-class courses, exams,
 * orders, payment and coupons, expert Q&A, community topics and classes, daily check-in, account
 * binding and agent promotion. Retrofit turns each abstract method into a request and wraps the
 * converted reply in an RxJava Observable. Nearly every method is a form POST whose first three
 * fields are privateKey, sign and timestamps, followed by endpoint-specific fields, and carries
 * one of the three header constants declared at the top. Two methods break that shape: an image
 * upload built from multipart parts and an APK download addressed by a URL passed in at call time.
 * The interface holds no state and imposes no call order; each method stands alone.
 */
package com.talrivel.newdemo.api;

import com.talrivel.newdemo.entity.ActivationEntity;
import com.talrivel.newdemo.entity.AddClassEntity;
import com.talrivel.newdemo.entity.AgentUserListBean;
import com.talrivel.newdemo.entity.AllChildSubjectEntity;
import com.talrivel.newdemo.entity.AllCommentEntity;
import com.talrivel.newdemo.entity.AllReplyEntity;
import com.talrivel.newdemo.entity.AllSubjectEntity;
import com.talrivel.newdemo.entity.BaseBean;
import com.talrivel.newdemo.entity.BindingEntity;
import com.talrivel.newdemo.entity.CheckAgentAccountEntity;
import com.talrivel.newdemo.entity.CheckToClassEntity;
import com.talrivel.newdemo.entity.ChooseBannerEntity;
import com.talrivel.newdemo.entity.ClassAllEntity;
import com.talrivel.newdemo.entity.ClassDetailEntity;
import com.talrivel.newdemo.entity.ClassExamEntity;
import com.talrivel.newdemo.entity.ClassGradeEntity;
import com.talrivel.newdemo.entity.ClassLevelEntity;
import com.talrivel.newdemo.entity.ClassRoomKindEntity;
import com.talrivel.newdemo.entity.ClassTopicListEntity;
import com.talrivel.newdemo.entity.ClassworkEntity;
import com.talrivel.newdemo.entity.CouponActivityEntity;
import com.talrivel.newdemo.entity.CouponEntity;
import com.talrivel.newdemo.entity.CouponShopDataEntity;
import com.talrivel.newdemo.entity.CourseCouponEntity;
import com.talrivel.newdemo.entity.CourseDetailEntity;
import com.talrivel.newdemo.entity.CourseExamEntity;
import com.talrivel.newdemo.entity.CourseListEntity;
import com.talrivel.newdemo.entity.CreatOrderEntity;
import com.talrivel.newdemo.entity.DataCheckSignInEntity;
import com.talrivel.newdemo.entity.DateCheckIChectEntity;
import com.talrivel.newdemo.entity.DateCheckSaveSingInEntity;
import com.talrivel.newdemo.entity.DateCheckTotalEntity;
import com.talrivel.newdemo.entity.ExamForCourseEntity;
import com.talrivel.newdemo.entity.ExamMajorTvEntity;
import com.talrivel.newdemo.entity.ExperListEntity;
import com.talrivel.newdemo.entity.ExpertQuestionListEntity;
import com.talrivel.newdemo.entity.ExtensionEntity;
import com.talrivel.newdemo.entity.FreeLiveEntity;
import com.talrivel.newdemo.entity.GiftCardEntity;
import com.talrivel.newdemo.entity.GoCash;
import com.talrivel.newdemo.entity.GoToPayEntity;
import com.talrivel.newdemo.entity.ImgEntity;
import com.talrivel.newdemo.entity.InComeListBean;
import com.talrivel.newdemo.entity.InformationDataListEntity;
import com.talrivel.newdemo.entity.InformationListEntity;
import com.talrivel.newdemo.entity.InformationTypeListEntity;
import com.talrivel.newdemo.entity.IntegralNameEntity;
import com.talrivel.newdemo.entity.JudgeThirdPartySignEntity;
import com.talrivel.newdemo.entity.LastPlayHistoryEntity;
import com.talrivel.newdemo.entity.LearningEntity;
import com.talrivel.newdemo.entity.LikeTopicEntity;
import com.talrivel.newdemo.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.newdemo.entity.LiveCourseDetailEntity;
import com.talrivel.newdemo.entity.LiveCourseListEntity;
import com.talrivel.newdemo.entity.LiveInteractiveEntity;
import com.talrivel.newdemo.entity.MsgEntity;
import com.talrivel.newdemo.entity.MyAccountEntity;
import com.talrivel.newdemo.entity.MyAccountListEntity;
import com.talrivel.newdemo.entity.MyClassEntity;
import com.talrivel.newdemo.entity.MyCourseEntity;
import com.talrivel.newdemo.entity.MyExamEntity;
import com.talrivel.newdemo.entity.MyOrderEntity;
import com.talrivel.newdemo.entity.MyPlayHistoryEntity;
import com.talrivel.newdemo.entity.MyQuestionEntity;
import com.talrivel.newdemo.entity.OrderDetailEntity;
import com.talrivel.newdemo.entity.PayAgainEnity;
import com.talrivel.newdemo.entity.PlayCodeInfoEntity;
import com.talrivel.newdemo.entity.PlayInfoEntity;
import com.talrivel.newdemo.entity.ProtocolEntity;
import com.talrivel.newdemo.entity.PublicEntity;
import com.talrivel.newdemo.entity.PublicStringEntity;
import com.talrivel.newdemo.entity.PublishTopicEntity;
import com.talrivel.newdemo.entity.PutQuestionEntity;
import com.talrivel.newdemo.entity.QaGainsEntity;
import com.talrivel.newdemo.entity.QueryPayTypeEntity;
import com.talrivel.newdemo.entity.QuestionAttendEntity;
import com.talrivel.newdemo.entity.QuestionClassificationEntity;
import com.talrivel.newdemo.entity.QuestionListEntity;
import com.talrivel.newdemo.entity.QuestionTeacherDetailEntity;
import com.talrivel.newdemo.entity.RecommendEntity;
import com.talrivel.newdemo.entity.RefreshPriceEntity;
import com.talrivel.newdemo.entity.RsaEntity;
import com.talrivel.newdemo.entity.SettlementIncomeEntity;
import com.talrivel.newdemo.entity.SettlementListEntity;
import com.talrivel.newdemo.entity.StudyNewEntity;
import com.talrivel.newdemo.entity.StudyNewFreeLiveEntity;
import com.talrivel.newdemo.entity.StudyNewMajorEntity;
import com.talrivel.newdemo.entity.SubmitOrderEntity;
import com.talrivel.newdemo.entity.TeacherInfoEntity;
import com.talrivel.newdemo.entity.TopicCommentEntity;
import com.talrivel.newdemo.entity.TopicDetailsEntity;
import com.talrivel.newdemo.entity.TopicEntity;
import com.talrivel.newdemo.entity.TopicTypeEntity;
import com.talrivel.newdemo.entity.UserMemberBuyRecord;
import com.talrivel.newdemo.entity.UserMemberEntity;
import com.talrivel.newdemo.entity.UserMemberListEntity;
import com.talrivel.newdemo.entity.UserUnreadMsgEntity;
import com.talrivel.newdemo.entity.VersionCheckEntity;
import com.talrivel.newdemo.entity.VocationNewEntity;
import com.talrivel.newdemo.exam.entity.CreateCustomExamEntity;
import com.talrivel.newdemo.exam.entity.ExamCardEntity2;
import com.talrivel.newdemo.exam.entity.ExamListEntity;
import com.talrivel.newdemo.exam.entity.ExamMyHistoryEntity;
import com.talrivel.newdemo.exam.entity.ExamQuestionEntity;
import com.talrivel.newdemo.exam.entity.ExamQusDetailsEntity;
import com.talrivel.newdemo.exam.entity.ExamSelectSubject;
import com.talrivel.newdemo.exam.entity.ExamSitesEntity;
import com.talrivel.newdemo.exam.entity.FreeCustomSubjectEntity;
import com.talrivel.newdemo.exam.entity.GroupExamRecordEntity;
import com.talrivel.newdemo.exam.entity.MyExamCountEntity;
import com.talrivel.newdemo.exam.entity.QuestionType;
import com.talrivel.newdemo.exam.entity.SelfEvaluationEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Only annotated abstract methods and three string constants live here, so a working instance
 * comes from Retrofit's create call on a configured Retrofit object. That object supplies the base
 * URL, the converter that fills the entity classes, and the RxJava2 call adapter that makes an
 * Observable return type legal. Each returned Observable is cold: building it sends nothing, and
 * each subscription runs its own HTTP exchange, emits one converted body and completes. A non-2xx
 * status or an I/O failure arrives as onError, not as a value. Retrofit writes each form
 * parameter's value as text, so an int page 2 goes out as the field value 2.
 */
public interface DemoApi {

    String IMG="268xue:img";
   /**
    * ONLINESCHOOL, with the value OLScool, is the header most methods carry: course, order,
    * payment, exam, user-account and agent endpoints. Because the three constants share one header
    * name, a method annotated with one of them sends exactly one of the three values. Changing a
    * value here changes it for every method that refers to this constant at once.
    */
   String ONLINESCHOOL ="268xue:OLScool";
  String CONMUNITY ="268xue:social";

    //首页获取轮播图信息
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/advert/advertList")
    Observable<ChooseBannerEntity> getBanner(@Field("privateKey") String key, @Field("sign") String sign, @Field("timestamps") String timestamps);

    //在线学院课程列表CourseListEntity
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/getAllCourseList")
    Observable<CourseListEntity> getCourseListData(@Field("privateKey") String key, @Field("sign") String sign
            , @Field("timestamps") String timestamps, @Field("teacherIds") String teacherIds, @Field("isNotTypeKey") String isNotTypeKey,
                                                   @Field("currentPage") String currentPage);

    //我的直播
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/myLiveCourseList")
    Observable<CourseListEntity> getCourseListData(@Field("privateKey") String key, @Field("sign") String sign
            , @Field("timestamps") String timestamps, @Field("currentPage") String currentPage,
                                                   @Field("orderType") String orderType, @Field("courseName") String courseName,
                                                   @Field("subjectIds") String subjectIds, @Field("year") String year, @Field("courseTypeKey") String courseTypeKey);


    //课程详情DetailEntity
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/getCourseInfoById")
    Observable<CourseDetailEntity.DetailEntity> getCourseDetail(@Field("privateKey") String key, @Field("sign") String sign
            , @Field("timestamps") String timestamps, @Field("userId") String userId, @Field("courseId") String courseId);

    //套餐课包list接口
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/getCourseInfoById")
    Observable<CourseDetailEntity.DirectoryNewCourseEntity> getPackageCourseLit(@Field("privateKey") String key, @Field("sign") String sign
            , @Field("timestamps") String timestamps, @Field("courseId") String courseId, @Field("userId") String userId);

    //在线学院讲师介绍信息
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/teacher/getTeacherInfo")
    Observable<TeacherInfoEntity> getTeacherInfoData(@Field("privateKey") String key, @Field("sign") String sign
            , @Field("timestamps") String timestamps, @Field("teacherId") String teacherId);

    //专家讲堂讲师列表
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/teacher/getTeacherList")
    Observable<ExperListEntity> getExperListData(@Field("privateKey") String key, @Field("sign") String sign
            , @Field("timestamps") String timestamps, @Field("currentPage") String currentPage);


    //专家讲堂问答详情信息
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/qa/findQuestionById")
    Observable<QuestionTeacherDetailEntity> getQuestionDetailData(@Field("privateKey") String key, @Field("sign") String sign
            , @Field("timestamps") String timestamps, @Field("userId") String userId, @Field("questionId") String questionId);

    //专家讲堂问答拥有，回复列表信息
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/qa/queryReplyListByQaId")
    Observable<QuestionListEntity> getCommentListByQuestionId(@Field("privateKey") String key, @Field("sign") String sign,
                                                              @Field("timestamps") String timestamps, @Field("questionId") String courseId, @Field("currentPage") int
                                                                      page);

    //专家讲堂旁听人列表
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/qa/queryAttendListByQuestionId")
    Observable<QuestionAttendEntity> getLookListByQuestionId(@Field("privateKey") String key, @Field("sign") String sign,
                                                             @Field("timestamps") String timestamps, @Field("questionId") String courseId);


    //课程详情目录信息
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/getCourseCatalogByCourseId")
    Observable<CourseDetailEntity.DirectoryNewCatalogEntity> getCourseDirectory(@Field("privateKey") String key, @Field("sign") String
            sign
            , @Field("timestamps") String timestamps, @Field("courseId") String courseId, @Field("buyCourseId") String buyCourseId, @Field
                                                                                        ("userId") String userId);

    //课程详情在线练习信息
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/play/exercises/listInClassExercise")
    Observable<CourseExamEntity> getCourseExam(@Field("privateKey") String key, @Field("sign") String sign,
                                               @Field("timestamps") String timestamps, @Field("courseId") String courseId, @Field("catalogId") String catalogId, @Field("userId") String userId);

    //课程详情评论信息
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/comment/listComment")
    Observable<CourseDetailEntity.FeedBackEntity> getCourseComment(@Field("privateKey") String key, @Field("sign") String sign,
                                                                   @Field("timestamps") String timestamps, @Field("courseId") String courseId, @Field("catalogId") String catalogId,
                                                                   @Field("currentPage") String currentPage);

    //课程下面在线练习的试题
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/play/exercises/listInClassExercise")
    Observable<ExamQusDetailsEntity> getNewCourseExam(@Field("privateKey") String key, @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps, @Field("courseId") String courseId, @Field("catalogId") String catalogId, @Field("userId") String userId);

    /**
     * Posts one playback record to savePlayRecordFlow. Next to saveStudyRecord, which posts to
     * savePlayRecord, it adds materialTypeKey and materialId. Every field is a String, so the
     * caller formats durations and flags as text first, for example a duration of 95 seconds as
     * the text 95. Retrofit drops a form field whose value is null instead of sending it empty.
     * Passing null for materialId therefore removes that key from the body entirely, which a
     * server can treat differently from an empty string.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/play/record/savePlayRecordFlow")
    Observable<PublicEntity> savePlayRecordFlow(@Field("privateKey") String key, @Field("sign") String sign,
                                                @Field("timestamps") String timestamps, @Field("courseId") String courseId, @Field("catalogId") String catalogId, @Field("duration") String duration,
                                                @Field("buyCourseId") String buyCourseId, @Field("materialTypeKey") String materialTypeKey, @Field("finish") String finish, @Field("source") String source, @Field("userId") String userId,
                                                @Field("materialId") String materialId);

    //保存在线练习的试题
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/play/exercises/saveExercises")
    Observable<ExamForCourseEntity> saveCourseExam(@Field("privateKey") String key, @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps, @Field("courseId") String courseId, @Field("catalogId") String catalogId,
                                                   @Field("userId") String userId, @Field("examRecordId") String examRecordId);

    //保存课程评论
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/comment/saveComment")
    Observable<PublicEntity> commentCourse(@Field("privateKey") String key, @Field("sign") String sign,
                                           @Field("timestamps") String timestamps, @Field("courseId") String
                                                   courseId, @Field("catalogId") String catalogId,
                                           @Field("userId") String userId, @Field("quality") String quality
            , @Field("teach") String teach, @Field("comment") String comment, @Field("feel") String feel);

    //订单确认页面（优惠券展示）
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/order/initOrder")
    Observable<SubmitOrderEntity> getOrderData(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                               @Field("timestamps") String timestamps, @Field("userId") String userId, @Field("orderType") String
                                                       orderType,
                                               @Field("shopData") String shopData, @Field("type") String type);


    //订单确认页面（选择优惠券之后直接展示价格）
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/order/getOrderShopList")
    Observable<RefreshPriceEntity> getCommodityPrice(@Field("privateKey") String key, @Field("sign") String sign,
                                                     @Field("timestamps") String timestamps, @Field("userId") String userId, @Field("orderType") String orderType,
                                                     @Field("shopData") String shopData, @Field("activityId") String activityId, @Field("couponCode") String
                                                             couponCode);

    //我的优惠券
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/op/couponList")
    Observable<CouponEntity> getCouponList(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                           @Field("timestamps") String timestamps, @Field("userId") String userId, @Field("currentPage") String
                                                   currentPage);

    //赠品券售卖商品
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/op/showCouponShopData")
    Observable<CouponShopDataEntity> getCouponShopData(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                       @Field("timestamps") String timestamps, @Field("couponId") String
                                                               couponId);

    //订单指定活动信息
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/order/orderInfoActivity")
    Observable<OrderDetailEntity> getOrderInfoActivity(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                       @Field("timestamps") String timestamps, @Field("userId") String userId, @Field
                                                               ("orderId") String orderId);


    //课程详情可用赠品券
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/op/getCourseCouponList")
    Observable<CourseCouponEntity> getCourseCouponList(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                       @Field("timestamps") String timestamps, @Field("userId") String userId, @Field("courseId")
                                                               String courseId);

    //赠品券提取优惠券
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/op/couponReceive")
    Observable<CourseCouponEntity> takeCourseCoupon(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                    @Field("timestamps") String timestamps, @Field("userId") String userId, @Field("couponIds")
                                                            String couponIds);


    //创建订单
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/order/createOrder")
    Observable<CreatOrderEntity> createAppOrder(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                @Field("timestamps") String timestamps, @Field("userId") String userId, @Field("payType") String payType,
                                                @Field("orderType") String orderType, @Field("shopData") String shopData, @Field("activityId") String activityId,
                                                @Field("couponCode") String couponCode);


    //创建免费订单
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/order/genFreeOrder")
    Observable<PublicEntity> createFreeOrder(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                             @Field("timestamps") String timestamps, @Field("userId") String userId, @Field("payType") String payType,
                                             @Field("shopData") String shopData, @Field("orderForm") String orderForm);


    //查询课程视频播放权限
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("/api/play/checkPlay")
    Observable<PlayInfoEntity> getVideoPlaySign(@Field("privateKey") String key, @Field("sign") String sign,
                                              @Field("timestamps") String timestamps, @Field("courseId") String courseId, @Field("catalogId") String catalogId, @Field("userId") String userId, @Field("buyCourseId") String buyCourseId, @Field("prevCatalogId") String prevCatalogId);

    //查询视频播放信息
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/play/loadPlayData")
    Observable<PlayCodeInfoEntity> getVideoPlayCode(@Field("privateKey") String key, @Field("sign") String sign,
                                                  @Field("timestamps") String timestamps, @Field("palySign") String palySign);


    //检查版本更新
    @Headers(CONMUNITY)
    @FormUrlEncoded
    @POST("api/config/checkVersion")
    Observable<VersionCheckEntity> checkVersion(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                @Field("timestamps") String timestamps);

    //公告
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/op/queryUserAfficheList")
    Observable<MsgEntity> getMsgList(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                     @Field("timestamps") String timestamps, @Field("userId") String userId, @Field("currentPage") String
                                             currentPage);

    //未读公告数量
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/op/countReceiveAffiche")
    Observable<UserUnreadMsgEntity> getUserUnreadMsg(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                     @Field("timestamps") String timestamps, @Field("userId") String userId);


    //公告移除
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/op/deleteReceive")
    Observable<MsgEntity> removeMsg(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                    @Field("timestamps") String timestamps, @Field("id") String id);


    //修改公告状态
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/op/updateReceiveStatus")
    Observable<MsgEntity> ChangeMsgStatus(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                          @Field("timestamps") String timestamps, @Field("id") String id, @Field("userId") String userId);

    //我的订单列表
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/order/queryUserOrderList")
    Observable<MyOrderEntity> getMyOrderList(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                             @Field("timestamps") String timestamps, @Field("userId") String userId, @Field("currentPage") String
                                                     currentPage);


    //课程延期列表
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/extension")
    Observable<ExtensionEntity> extension(@Field("privateKey") String privateKey,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamps,
                                          @Field("userId") String userId, @Field("currentPage") String currentPage);


    //代金券
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/op/giftCardList")
    Observable<GiftCardEntity> getGiftCardList(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                               @Field("userId") String userId, @Field("currentPage") String currentPage);

    //代金券激活
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/op/activateGiftCardCode")
    Observable<GiftCardEntity> activationCard(@Field("privateKey") String privateKey,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamps,
                                              @Field("userId") String userId, @Field("id") String id, @Field("code") String code, @Field("codePwd") String codePwd);

    //学习轨迹
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/play/record/savePlayRecord")
    Observable<PublicEntity> saveStudyRecord(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("courseId") String courseId, @Field("catalogId") String catalogId,
                                             @Field("duration") String duration, @Field("buyCourseId") String buyCourseId,
                                             @Field("finish") String finish, @Field("source") String source,
                                             @Field("userId") String userId);

    //分类标签
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/perfectSubject")
    Observable<VocationNewEntity> getVocationDataText(@Field("privateKey") String privateKey,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps);

    //修改密码
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("/api/user/updateUserPwd")
    Observable<PublicEntity> updateUserPwd(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("userId") String userId, @Field("nowPwd") String nowPwd,
                                           @Field("newPwd") String newPwd, @Field("confirmPwd") String confirmPwd
            , @Field("rsaSign") String rsaSign);


    //免费直播列表
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/openCourse/queryOpenList")
    Observable<FreeLiveEntity> getFreeListListData(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("year") String year, @Field("month") String month
            , @Field("date") String date, @Field("currentPage") String currentPage);

    //获取分类
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/qa/initSaveQuestion")
    Observable<QuestionClassificationEntity> getQuestionClassification(@Field("privateKey") String privateKey,
                                                                       @Field("sign") String sign,
                                                                       @Field("timestamps") String timestamps,
                                                                       @Field("teacherId") String teacherId);

    //讲座提问
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/qa/saveQuestion")
    Observable<PutQuestionEntity> putQuestion(@Field("privateKey") String privateKey,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamps,
                                              @Field("privacy") String privacy, @Field("typeId") String typeId,
                                              @Field("teacherId") String teacherId, @Field("context") String context
            , @Field("imageStr") String imageStr
            , @Field("userId") String userId, @Field("packageId") String packageId, @Field("courseId") String courseId
            , @Field("catalogId") String catalogId);

    //我的讲座提问列表
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/qa/findMyQuestionList")
    Observable<MyQuestionEntity> getMyQuestionList(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("userId") String userId, @Field("currentPage") String currentPage
            , @Field("queryType") String queryType);

    //提取收益
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/qa/extractEarning")
    Observable<GoCash> getQaGains(@Field("privateKey") String privateKey,
                                  @Field("sign") String sign,
                                  @Field("timestamps") String timestamps,
                                  @Field("userId") String userId);

    //收益列表信息
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/qa/queryMyEarningList")
    Observable<QaGainsEntity> getQaGainsList(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("userId") String userId, @Field("currentPage") String currentPage);

    //讲座提问点赞
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/qa/thumbQuestion")
    Observable<PublicEntity> questionLike(@Field("privateKey") String privateKey,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamps,
                                          @Field("userId") String userId, @Field("questionId") String questionId);

    //追问
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/qa/saveQuestionAdd")
    Observable<PublicEntity> againAsk(@Field("privateKey") String privateKey,
                                      @Field("sign") String sign,
                                      @Field("timestamps") String timestamps,
                                      @Field("userId") String userId, @Field("questionId") String questionId, @Field("addContext") String
                                              addContext);

    //专家讲座的问答列表
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/qa/getQuestionListByTeacherId")
    Observable<ExpertQuestionListEntity> getExperQuestionListData(@Field("privateKey") String privateKey,
                                                                  @Field("sign") String sign,
                                                                  @Field("timestamps") String timestamps,
                                                                  @Field("teacherId") String teacherId, @Field("userId") String userId, @Field
                                                                          ("currentPage") String currentPage);

    //添加提问回复
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/qa/saveQuestionReply")
    Observable<PublicEntity> comment(@Field("privateKey") String privateKey,
                                     @Field("sign") String sign,
                                     @Field("timestamps") String timestamps,
                                     @Field("userId") String userId, @Field("questionId") String questionId,
                                     @Field("replyContext") String replyContext, @Field("parentId") String parentId
            , @Field("toUserId") String toUserId);

    //子回复列表
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/qa/getChildReplyListByReplyId")
    Observable<AllReplyEntity> getChildReplyListByReplyId(@Field("privateKey") String privateKey,
                                                          @Field("sign") String sign,
                                                          @Field("timestamps") String timestamps,
                                                          @Field("replyId") String replyId, @Field("currentPage") String currentPage);

    //密码设置
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/setPerfectPwd")
    Observable<PublicEntity> setPerfectPwd(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("userId") String userId, @Field("token") String token,
                                           @Field("userPassword") String userPassword, @Field("confirmPassword") String
                                                   confirmPassword, @Field("rsaSign") String rsaSign);


    //完善信息
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/perfectTheData")
    Observable<PublicEntity> completeInformation(@Field("privateKey") String privateKey,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps,
                                                 @Field("sessionId") String sessionId, @Field("mobileCode") String mobileCode
            , @Field("mobile") String mobile);

    //发现文章列表
    @Headers(CONMUNITY)
    @FormUrlEncoded
    @POST("/api/article/findArticleList")
    Observable<InformationDataListEntity> getDataList(@Field("privateKey") String privateKey,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps,
                                                      @Field("currentPage") String currentPage, @Field("typeId") String typeId);

    //发现文章详情
    @Headers(CONMUNITY)
    @FormUrlEncoded
    @POST("/api/article/findArticleInfo")
    Observable<InformationListEntity> getFindInfo(@Field("privateKey") String privateKey,
                                                  @Field("sign") String sign,
                                                  @Field("timestamps") String timestamps,
                                                  @Field("articleId") String articleId);

    //发现栏目
    @Headers(CONMUNITY)
    @FormUrlEncoded
    @POST("/api/article/findArticleTypeList")
    Observable<InformationTypeListEntity> getFindType(@Field("privateKey") String privateKey,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps);

    //获取RSA密钥
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/getKeyMap")
    Observable<RsaEntity> getSignKey(@Field("privateKey") String privateKey,
                                     @Field("sign") String sign,
                                     @Field("timestamps") String timestamps);

    //主界面信息
    @Headers(CONMUNITY)
    @FormUrlEncoded
    @POST("/api/index/indexDataOne")
    Observable<StudyNewMajorEntity> getMajorList(@Field("privateKey") String privateKey,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps);

    //首页数据
    @Headers(CONMUNITY)
    @FormUrlEncoded
    @POST("/api/index/indexDataTwo")
    Observable<StudyNewEntity> getMainNewLiveCourseList(@Field("privateKey") String privateKey,
                                                        @Field("sign") String sign,
                                                        @Field("timestamps") String timestamps);


    //点赞
    @Headers(CONMUNITY)
    @FormUrlEncoded
    @POST("api/topic/likeTopic")
    Observable<LikeTopicEntity> likeTopic(@Field("privateKey") String privateKey,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamps,
                                          @Field("userId") String userId,
                                          @Field("topicId") String topicId);

    //记录PV日志
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/res/pu/pv/genPvLogs")
    Observable<PublicEntity> getGenPvLogs(@Field("privateKey") String privateKey,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamps,
                                          @Field("requestForm") String requestForm,
                                          @Field("userId") String userId);

    //文章或者课程分享页点击量
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/pageCount/page")
    Observable<PublicEntity> savePageCount(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("key") String key,
                                           @Field("fromSource") String fromSource);

    //校验手机验证码
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/verificationRetrieveMobileCode")
    Observable<PublicStringEntity>
    checkBindingPhoneNum(@Field("privateKey") String privateKey,
                         @Field("sign") String sign,
                         @Field("timestamps") String timestamps,
                         @Field("mobile") String mobile,
                         @Field("mobileCode") String
                                 mobileCode);


    //修改电话号码校验信息
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/updateUserMobile")
    Observable<PublicEntity>
    bindingPhoneNumNew(@Field("privateKey") String privateKey,
                       @Field("sign") String sign,
                       @Field("timestamps") String timestamps,
                       @Field("mobile") String mobile,
                       @Field("code") String
                               mobileCode, @Field("oldCode") String
                               oldMobileCode, @Field("userId") String
                               userId);


    //修改邮箱校验信息
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/updateUserEmail")
    Observable<PublicEntity>
    bindingEmailNum(@Field("privateKey") String privateKey,
                    @Field("sign") String sign,
                    @Field("timestamps") String timestamps,
                    @Field("email") String email,
                    @Field("code") String mobileCode, @Field("oldCode") String
                            oldMobileCode, @Field("userId") String
                            userId);

    //校验旧邮箱
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/verificationOldEmail")
    Observable<PublicStringEntity>
    checkBindingEmailNum(@Field("privateKey") String privateKey,
                         @Field("sign") String sign,
                         @Field("timestamps") String timestamps,
                         @Field("email") String email,
                         @Field("emailCode") String
                                 emailCode);


    //发送邮箱验证码
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/sendEmailCode")
    Observable<PublicEntity>
    checkBinding(@Field("privateKey") String privateKey,
                 @Field("sign") String sign,
                 @Field("timestamps") String timestamps,
                 @Field("email") String email,
                 @Field("status") String status);

    //获取免费的直播的数据列表
    @Headers(CONMUNITY)
    @FormUrlEncoded
    @POST("api/openCourse/queryOpenList")
    Observable<FreeLiveEntity> getHistoryLiveList(@Field("privateKey") String
                                                          privateKey,
                                                  @Field("sign") String sign,
                                                  @Field("timestamps") String timestamps,
                                                  @Field("year") String year,
                                                  @Field("date") String date,
                                                  @Field("month") String month, @Field("userId") String userId, @Field
                                                          ("currentPage") String
                                                          currentPage);

    //首页免费直播列表
    @Headers(CONMUNITY)
    @FormUrlEncoded
    @POST("/api/index/queryOpenCourseList")
    Observable<StudyNewFreeLiveEntity> getFreeLive(@Field("privateKey") String
                                                           privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("userId") String userId);


    //获取用户信息
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/getUserInfo")
    Observable<PublicEntity> getUserInfo(@Field("privateKey") String privateKey,
                                         @Field("sign") String sign,
                                         @Field("timestamps") String timestamps,
                                         @Field("userId") String userId);

    /**
     * Fetches the account summary for userId from api/account/myAccount and converts it to
     * MyAccountEntity. The paged history for the same account area comes from
     * queryUserAccountHistories. That method's path starts with a slash, so Retrofit resolves it
     * against the host root, while this relative path is appended to the base URL's path. With a
     * base URL that has a path segment, the two calls can leave that segment in different places.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/account/myAccount")
    Observable<MyAccountEntity> myAccount(@Field("privateKey") String privateKey,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamps,
                                          @Field("userId") String userId);

    //上传图片
    @Headers(IMG)
    @Multipart
    @POST("api/upload/uploadImgFile")
    Observable<ImgEntity> updateImg(@Part List<MultipartBody.Part> parts);


    //我的考试
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/exam/bank/getUserPaperList")
    Observable<MyExamEntity> getMyExamList(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,

                                           @Field("timestamps") String timestamps,
                                           @Field("gradeId") String gradeId, @Field("disciplineId") String disciplineId, @Field("order") String order, @Field("userId") int userId, @Field("currentPage") int currentPage);


    //考点列表
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/exam/lore/lorePoint")
    Observable<ExamSitesEntity> getTestSite(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps);


    //我的考试试题
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/exam/load/loadExamQuestionRecordList")
    Observable<ExamQuestionEntity> getExamQuestion(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("userId") String userId, @Field("type") String type, @Field
                                                           ("examRecordId")String examRecordId, @Field
                                                           ("currentPage")String currentPage);

    //考试结果
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/exam/record/examResult")
    Observable<SelfEvaluationEntity> getExamReport(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("examRecordId") String examRecordId, @Field
                                                           ("userId")String userId);

    //试卷列表
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/exam/bank/examList")
    Observable<ExamListEntity> getExamListData(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                               @Field("currentPage") String currentPage,
                                               @Field("order") String order, @Field("year") String year, @Field("userId") String userId, @Field("gradeId") String gradeId, @Field("disciplineId") String disciplineId);

    //我的考试记录
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/exam/record/history")
    Observable<ExamMyHistoryEntity> getExamHistory(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("userId") String userId, @Field("currentPage") String currentPage, @Field
                                                           ("order") String order, @Field("type") String type, @Field("gradeId") String gradeId, @Field("disciplineId") String disciplineId);


    //考试首页用户数据
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/exam/examIndexUserData")
    Observable<MyExamCountEntity> getExamData(@Field("privateKey") String privateKey,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamps,
                                              @Field("userId") String userId);


    /**
     * Reads the user's exam subject selection from api/exam/selectExamSubject under the
     * ONLINESCHOOL header. setSubject saves a selection to /api/exam/saveExamSelectSubject under
     * CONMUNITY and converts its reply into the same ExamSelectSubject type. One entity class must
     * therefore fit both the read reply and the save reply. Changing its fields affects both
     * calls.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/exam/selectExamSubject")
    Observable<ExamSelectSubject> getExamSubject(@Field("privateKey") String privateKey,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps,
                                                 @Field("userId") String userId);

    //获取自定义考试课程
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/myAcademic")
    Observable<FreeCustomSubjectEntity> getExamFreeCustomSubject(@Field("privateKey") String privateKey,
                                                                 @Field("sign") String sign,
                                                                 @Field("timestamps") String timestamps,
                                                                 @Field("userId") String userId);


    //考题类型
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/custom/exam/queryQType")
    Observable<QuestionType> getExamQuestionType(@Field("privateKey") String privateKey,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps,
                                                 @Field("userId") String userId);


    /**
     * Updates the score of one question record during marking. The Java parameter recordId is sent
     * under the form name id, because the annotation value, not the parameter name, reaches the
     * server. type, index and score are all strings, so a numeric score such as 7.5 must be turned
     * into text by the caller before this call. Marking a whole paper is split across paths:
     * per-question updates go here, and examMark posts to finishMarkExam for the exam record.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/exam/record/updateQuestionRecordScore")
    Observable<PublicEntity> examMarkScore(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("userId") String userId,
                                           @Field("id") String recordId,
                                           @Field("type") String type,
                                           @Field("index") String index,
                                           @Field("score") String score);


    /**
     * Posts userId and examRecordId to finishMarkExam and returns only the generic PublicEntity
     * reply. examMarkScore sets per-question scores under the same record path prefix but
     * identifies the record by a form field named id, while this call names it examRecordId. Keep
     * that difference in mind when passing one record's identifier to both calls.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/exam/record/finishMarkExam")
    Observable<PublicEntity> examMark(@Field("privateKey") String privateKey,
                                      @Field("sign") String sign,
                                      @Field("timestamps") String timestamps,
                                      @Field("userId") String userId,
                                      @Field("examRecordId") String examRecordId);

    /**
     * Submits an error report for one exam question to saveExamQuestionCorrect. content and images
     * are each a single form field. If a report has several images, the caller must join their
     * references into one string before the call, because this method has no list parameter. A
     * null images value is left out of the body, since Retrofit skips null form fields.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/exam/record/saveExamQuestionCorrect")
    Observable<PublicEntity> errorCurrection(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("userId") String userId,
                                             @Field("questionId") String questionId,
                                             @Field("content") String content,
                                             @Field("images") String images);

    /**
     * Starts an existing exam record through startExamination and converts the questions into
     * ExamQusDetailsEntity. getNewCourseExam, which lists in-class exercises, returns the same
     * type. Question-rendering code can therefore take the reply from either call unchanged, and
     * any change to that entity class affects both.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/exam/record/startExamination")
    Observable<ExamQusDetailsEntity> startExam(@Field("privateKey") String privateKey,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps,
                                                 @Field("userId") String userId,
                                                 @Field("examRecordId") String examRecordId);


    /**
     * Saves one answer at a time: examRecordId picks the exam attempt and questionRecordId picks
     * the question inside it. userAnswer is a single string, so a multi-choice answer must be
     * encoded into one value by the caller. Answering several questions means several
     * subscriptions, and Retrofit imposes no order between calls that run at the same time.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/exam/record/saveQuestionRecord")
    Observable<PublicEntity> saveQuestionRecord(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps,
                                                @Field("userId") String userId,
                                                @Field("examRecordId") String examRecordId,
                                                @Field("questionRecordId") String questionRecordId,
                                                @Field("userAnswer") String userAnswer);

    /**
     * The Java name saveExamRecord maps to the finishExam path. It sends the record id, examTime
     * and status as text. examTime is a string field, so the caller chooses its unit and format;
     * nothing here converts it. The reply is the generic PublicEntity. The follow-up report comes
     * from getExamReport, which posts to examResult with the same examRecordId.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/exam/record/finishExam")
    Observable<PublicEntity> saveExamRecord(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("userId") String userId,
                                            @Field("examRecordId") String examRecordId,
                                            @Field("examTime") String examTime,
                                            @Field("status") String status);

    /**
     * Creates a fresh attempt from an earlier record through examAgain. Its reply shares the
     * CreateCustomExamEntity type with the other exam-creation calls: startNumAgainExam,
     * startErrorExam, startExamFreeCustom, startTrueExam, startPointExam and gotoClasswork. One
     * handler can therefore consume the reply of any of these entry points.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/exam/record/examAgain")
    Observable<CreateCustomExamEntity> startAgainExam(@Field("privateKey") String privateKey,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps,
                                                      @Field("userId") String userId,
                                                      @Field("examRecordId") String examRecordId
    );
    /**
     * Posts the same userId and examRecordId pair as startAgainExam but targets the
     * tenFiveQuestion path, so the server decides how the new attempt differs. Apart from the path
     * and method name, the two declarations are identical. Swapping one for the other changes only
     * which endpoint runs.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/exam/record/tenFiveQuestion")
    Observable<CreateCustomExamEntity> startNumAgainExam(@Field("privateKey") String privateKey,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps,
                                                         @Field("userId") String userId,
                                                         @Field("examRecordId") String examRecordId
    );


    /**
     * Creates an exam from the user's wrong answers, with mode passed through as text. The path
     * starts with a slash, so Retrofit resolves it against the host root and drops any path in the
     * base URL. For example, with a base path of app/, api/x becomes app/api/x but /api/x becomes
     * /api/x. The exam-record paths next to it have no leading slash.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("/api/error/exam/createExamErrorRecord")
    Observable<CreateCustomExamEntity> startErrorExam(@Field("privateKey") String privateKey,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps,
                                                      @Field("userId") String userId,
                                                      @Field("mode") String mode
    );

    /**
     * Builds a user-defined exam from the single custom field. Any selection of subjects or
     * question types must be serialized by the caller into that one string. The subjects and
     * question types themselves come from getExamFreeCustomSubject and getExamQuestionType. The
     * reply is CreateCustomExamEntity, like the other exam-start calls.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/custom/exam/createCustomExamRecord")
    Observable<CreateCustomExamEntity> startExamFreeCustom(@Field("privateKey") String privateKey,
                                                           @Field("sign") String sign,
                                                           @Field("timestamps") String timestamps,
                                                           @Field("userId") String userId,
                                                           @Field("custom") String custom
    );

    /**
     * Starts a paper from the exam bank by examId through goToExam. It takes examId as a String,
     * while getClassCheckExamList sends examId as an int, so callers hold the same kind of id in
     * two Java types depending on which call they make.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/exam/bank/goToExam")
    Observable<CreateCustomExamEntity> startTrueExam(@Field("privateKey") String privateKey,
                                                     @Field("sign") String sign,
                                                     @Field("timestamps") String timestamps,
                                                     @Field("userId") String userId,
                                                     @Field("examId") String examId
    );

    /**
     * Starts an exam on one knowledge point identified by pointId, posted to pointExam under the
     * same api/exam/lore prefix that getTestSite uses to list points. The reply is
     * CreateCustomExamEntity, so it feeds the same handling as the other exam-start calls.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/exam/lore/pointExam")
    Observable<CreateCustomExamEntity> startPointExam(@Field("privateKey") String privateKey,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps,
                                                      @Field("userId") String userId,
                                                      @Field("pointId") String pointId
    );

    /**
     * Records today's check-in for userId through saveSignIn and returns
     * DateCheckSaveSingInEntity. The check-in area uses four separate endpoints: this save,
     * processingCheckIn for the current state, totalSignInNum for totals, and querySignInList for
     * a month. Each has its own reply type, so none of their entity classes can stand in for
     * another.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/saveSignIn")
    Observable<DateCheckSaveSingInEntity> saveSignIn(@Field("privateKey") String privateKey,
                                                     @Field("sign") String sign,
                                                     @Field("timestamps") String timestamps,
                                                     @Field("userId") String userId

    );

    /**
     * Asks processingCheckIn for the user's check-in state and returns DateCheckIChectEntity. The
     * blank line before the closing parenthesis inside the parameter list has no effect on the
     * request.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/processingCheckIn")
    Observable<DateCheckIChectEntity> getIsCheckIn(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("userId") String userId

    );


    /**
     * Fetches the user's check-in totals from totalSignInNum. Like its neighbours it sends only
     * the common three fields plus userId, so any date range is decided by the server, not by the
     * client.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/totalSignInNum")
    Observable<DateCheckTotalEntity> getCheckInTotalData(@Field("privateKey") String privateKey,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps,
                                                         @Field("userId") String userId

    );

    /**
     * Lists check-ins for one month. year and month are strings, so the caller chooses their
     * format, such as 2 or 02 for a month. The server receives exactly the text given. The two
     * blank lines before the closing parenthesis do not affect the request.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/querySignInList")
    Observable<DataCheckSignInEntity> getCheckInData(@Field("privateKey") String privateKey,
                                                     @Field("sign") String sign,
                                                     @Field("timestamps") String timestamps,
                                                     @Field("userId") String userId, @Field("year") String year, @Field("month") String month


    );


    /**
     * Lists member plans. Only the common three fields are sent, with no userId, so the reply
     * cannot depend on the caller's account through this request's fields. queryMyMember, declared
     * next, adds userId for the caller's own membership.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/queryUserMemberList")
    Observable<UserMemberListEntity> queryUserMemberList(@Field("privateKey") String privateKey,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps);


    /**
     * Fetches the current user's membership by userId and returns UserMemberEntity. The purchase
     * history is fetched separately and page by page through userMemberBuyRecord.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/queryMyMember")
    Observable<UserMemberEntity> queryMyMember(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps, @Field("userId") String userId);


    @FormUrlEncoded
    @POST("api/user/cancellation")
    Observable<PublicEntity> cancellation(@Field("privateKey") String privateKey,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamps,
                                          @Field("account") String account,
                                          @Field("userPassword") String userPassword);


    /**
     * Cancels an order by orderId alone; no userId field is sent. queryOrderData, which reads an
     * order's payment state, also takes only orderId.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/order/cancelOrder")
    Observable<PublicEntity> cancelOrder(@Field("privateKey") String privateKey,
                                         @Field("sign") String sign,
                                         @Field("timestamps") String timestamps,
                                         @Field("orderId") String orderId);

    /**
     * The reply type is BaseBean parameterized with Integer. Retrofit passes the full generic
     * return type to the converter, so the payload is converted as a number, not left as a raw
     * structure. openExtension declares the same BaseBean of Integer for a different path.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/agent/user/checkAgentUser")
    Observable<BaseBean<Integer>> checkAgentUser(@Field("privateKey") String privateKey,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps,
                                                 @Field("userId") String userId);

    /**
     * Reads the switch state for third-party sign-in from thirdPartySwitch. Only the common three
     * fields are sent, so the reply cannot vary by user through this request.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/thirdPartySwitch")
    Observable<JudgeThirdPartySignEntity> getThirdPartySign(@Field("privateKey") String privateKey,
                                                            @Field("sign") String sign,
                                                            @Field("timestamps") String timestamps

    );


    /**
     * The path starts with userApi/ and has no leading slash, so Retrofit appends the whole
     * string, prefix included, to the base URL's path. unbinding shares that prefix. loginBinding
     * posts to api/user/bindingApp without it, so binding and unbinding resolve under different
     * path roots.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("userApi/api/user/queryUserBundling")
    Observable<BindingEntity> queryUserBundling(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps,
                                                @Field("userId") String userId);


    /**
     * Unbinds one third-party app type from the user. The password goes out under the form name
     * passWord, spelled exactly as annotated with a capital W. It converts the reply into
     * BindingEntity, the same type as queryUserBundling.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("userApi/api/user/unbindingApp")
    Observable<BindingEntity> unbinding(@Field("privateKey") String privateKey,
                                        @Field("sign") String sign,
                                        @Field("timestamps") String timestamps,
                                        @Field("appType") String appType,
                                        @Field("passWord") String passWord,
                                        @Field("userId") String userId);


    /**
     * Binds a third-party identity using appType, appId, cusName, avatar and from. No userId or
     * session field is sent, so the server must identify the account from these values or from the
     * common three fields. Null values, such as a missing avatar, are dropped from the body, not
     * sent empty.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/bindingApp")
    Observable<PublicEntity> loginBinding(@Field("privateKey") String privateKey,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamps,
                                          @Field("appType") String appType,
                                          @Field("appId") String appId,
                                          @Field("cusName") String cusName,
                                          @Field("avatar") String avatar,
                                          @Field("from") String from);


    /**
     * Posts courseId, catalogId and userId to lessonCancelCusUser under the play path prefix. The
     * reply is only the generic PublicEntity, so callers get a status without course data.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/play/lessonCancelCusUser")
    Observable<PublicEntity> lessonCancelCusUser(@Field("privateKey") String privateKey,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps,
                                                 @Field("courseId") String courseId,
                                                 @Field("catalogId") String catalogId,
                                                 @Field("userId") String userId);


    /**
     * Checks the code sent to the user's current mobile number through verificationOldMobile. Its
     * reply type is PublicStringEntity, shared with checkBindingPhoneNum and checkBindingEmailNum.
     * The verification steps all return that one shape, while the update calls that follow return
     * PublicEntity.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/verificationOldMobile")
    Observable<PublicStringEntity> checkBindingPhoneNumUser(@Field("privateKey") String privateKey,
                                                            @Field("sign") String sign,
                                                            @Field("timestamps") String timestamps,
                                                            @Field("mobile") String mobile,
                                                            @Field("mobileCode") String mobileCode);


    /**
     * Requests an SMS code for mobile. status is passed through as text. The email counterpart,
     * checkBinding, sends the same status field name to sendEmailCode. The code the user receives
     * is then posted to a verification or update call.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/sendMobileCode")
    Observable<PublicEntity> sendMobileCode(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("mobile") String mobile,
                                            @Field("status") String status);

    //登录
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<PublicEntity> gotoLogin(@Field("privateKey") String privateKey,
                                       @Field("sign") String sign,
                                       @Field("timestamps") String timestamps,
                                       @Field("account") String account,
                                       @Field("userPassword") String userPassword,
                                       @Field("rsaSign") String rsaSign);

    //去支付
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/pay/gotoPay")
    Observable<GoToPayEntity> gotoPay(@Field("privateKey") String privateKey,
                                      @Field("sign") String sign,
                                      @Field("timestamps") String timestamps,
                                      @Field("userId") String userId,
                                      @Field("shopData") String shopData,
                                      @Field("shareKey") String shareKey,
                                      @Field("orderNo") String orderNo,
                                      @Field("orderType") String orderType,
                                      @Field("payType") String payType,
                                      @Field("payFormClient") String payFormClient);

    //积分-----------------
    //我的积分
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("/api/account/queryUserAccountHistories")
    Observable<MyAccountListEntity> queryUserAccountHistories(@Field("privateKey") String privateKey,
                                                              @Field("sign") String sign,
                                                              @Field("timestamps") String timestamps,
                                                              @Field("userId") String userId,
                                                              @Field("currentPage") String currentPage);

    //积分自定义名称
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("/api/index/getIntegralAlias")
    Observable<IntegralNameEntity> getIntegralName(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("userId") String userId);

    //支付方式
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/order/pay/queryPayTypeList")
    Observable<QueryPayTypeEntity> queryPayTypeList(@Field("privateKey") String privateKey,
                                                    @Field("sign") String sign,
                                                    @Field("timestamps") String timestamps);

    //查询订单支付的状态
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/order/queryOrderData")
    Observable<PayAgainEnity> queryOrderData(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("orderId") String orderId);


    /**
     * Lists the top-level subjects for userId. querySubjectByParentIds then fetches their children
     * and returns a different type, AllChildSubjectEntity.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/querySubjectList")
    Observable<AllSubjectEntity> querySubjectList(@Field("privateKey") String privateKey,
                                                  @Field("sign") String sign,
                                                  @Field("timestamps") String timestamps,
                                                  @Field("userId") String userId
    );


    /**
     * Fetches child subjects for the parents named in parentIds, which is a single string field.
     * Asking for several parents at once means joining their ids into one value before the call.
     * The child list returns a different type from querySubjectList, so the two levels are parsed
     * separately.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/querySubjectByParentIds")
    Observable<AllChildSubjectEntity> querySubjectByParentIds(@Field("privateKey") String privateKey,
                                                              @Field("sign") String sign,
                                                              @Field("timestamps") String timestamps,
                                                              @Field("userId") String userId,
                                                              @Field("parentIds") String parentIds);


    /**
     * Lists admission exam papers for one exam. userId and examId are ints here, so Retrofit sends
     * their decimal text, for example 42 as 42. The path starts with a slash and resolves against
     * the host root. The reply shares ExamListEntity with getExamListData.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("/api/exam/bank/admissionExamPaper")
    Observable<ExamListEntity> getClassCheckExamList(@Field("privateKey") String privateKey,
                                                     @Field("sign") String sign,
                                                     @Field("timestamps") String timestamps,
                                                     @Field("userId") int userId,
                                                     @Field("examId") int examId);

    /**
     * Checks whether a homework task record can be created for examId. The reply is
     * AddClassEntity, the same type that addClass returns, so one entity class must fit both
     * replies.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/exam/bank/checkCreateTaskRecord")
    Observable<AddClassEntity> checkClasswork(@Field("privateKey") String privateKey,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamps,
                                              @Field("userId") String userId,
                                              @Field("examId") String examId);


    /**
     * Starts the homework task for examId through goToTask and returns CreateCustomExamEntity. The
     * homework flow can therefore reuse the handling written for the other exam-start calls, with
     * checkClasswork as the matching check call.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/exam/bank/goToTask")
    Observable<CreateCustomExamEntity> gotoClasswork(@Field("privateKey") String privateKey,
                                                     @Field("sign") String sign,
                                                     @Field("timestamps") String timestamps,
                                                     @Field("userId") String userId,
                                                     @Field("examId") String examId);

    @Streaming //大文件需要加入这个判断，防止下载过程中写入到内存中
    @GET
    Observable<ResponseBody> downloadApk(@Url String url);


    //直播课程列表
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/liveCourseList")
    Observable<LiveCourseListEntity> getLiveCourseListData(@Field("privateKey") String key, @Field("sign") String sign,
                                                           @Field("timestamps") String timestamps, @Field("currentPage") int currentPage, @Field("orderType") int orderType,
                                                           @Field("subjectIds") String subjectIds, @Field("courseName") String courseName);

    //直播课程详情初始化
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/liveInfo")
    Observable<LiveCourseDetailEntity> getLiveDetailData(@Field("privateKey") String key, @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps, @Field("userId") int userId, @Field("courseId") int courseId);


    //直播课程详情目录初始化
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/loadLiveCatalog")
    Observable<LiveCourseDetailCatalogEntity> getLiveDetailCatalogData(@Field("privateKey") String key, @Field("sign") String sign,
                                                                       @Field("timestamps") String timestamps, @Field("userId") int userId, @Field("courseId") int courseId);

    //按年级、学科、级别获取课程列表
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("/api/course/paperLiveCourseList")
    Observable<ClassLevelEntity> getClassListByLevel(@Field("privateKey") String key, @Field("sign") String sign,
                                                     @Field("timestamps") String timestamps, @Field("gradeId") int gradeId, @Field("disciplineId") int
                                                             disciplineId,
                                                     @Field("levelId") int levelId, @Field("currentPage") int currentPage);

    //加入班级
    @Headers(CONMUNITY)
    @FormUrlEncoded
    @POST("api/classes/joinClasses")
    Observable<AddClassEntity> addClass(@Field("privateKey") String key, @Field("sign") String sign
            , @Field("timestamps") String timestamps, @Field("userId") String userId, @Field("classId") String classId);

    //课后作业列表信息
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("/api/course/courseTaskList")
    Observable<ClassworkEntity> getClassworkList(@Field("privateKey") String key, @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps, @Field("userId") int userId, @Field("courseId") int
                                                         courseId,
                                                 @Field("currentPage") int currentPage);

    //课后作业考试信息
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("/api/course/courseExamList")
    Observable<ClassExamEntity> getClassExamList(@Field("privateKey") String key, @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps, @Field("userId") int userId, @Field("courseId") int
                                                         courseId,
                                                 @Field("currentPage") int currentPage);

    /**
     * Pages through the user's courses from api/course/myCourseList, with both userId and
     * currentPage as strings. A sibling path, myLiveCourseList, is reached by two other methods
     * with different reply types, MyClassEntity and CourseListEntity. Pick the method by the reply
     * type you need.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/myCourseList")
    Observable<MyCourseEntity> getMyCourseList(@Field("privateKey") String key, @Field("sign") String sign,
                                               @Field("timestamps") String timestamps, @Field("userId") String userId,
                                               @Field("currentPage") String currentPage);
    /**
     * Java overloading chooses between this getMyClassList and the ClassAllEntity one by the type
     * of userId. An int userId selects this one, which posts to /api/course/myLiveCourseList. A
     * String userId selects the other, which posts to api/classes/personal/getMyClass. Relative
     * api/course/myLiveCourseList is also used by a getCourseListData overload, and the leading
     * slash here can make the two resolve differently when the base URL has a path.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("/api/course/myLiveCourseList")
    Observable<MyClassEntity> getMyClassList(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                               @Field("timestamps") String timestamps, @Field("userId") int
                                                       userId,
                                               @Field("currentPage") int currentPage);

    //答题卡
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/exam/load/loadExamRecordCard")
    Observable<ExamCardEntity2> getExamCard(@Field("privateKey") String privateKey,
                                      @Field("sign") String sign,
                                      @Field("timestamps") String timestamps,
                                      @Field("userId") String userId,@Field("examRecordId")String examRecordId);


    /**
     * Sets the user's avatar from the avatar string. updateImg, a multipart upload, returns
     * ImgEntity, but this call takes only a string, so whatever reference the upload returns must
     * be pulled out by the caller before it is passed here.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/updateUserAvatar")
    Observable<PublicEntity> updateUserAvatar(@Field("privateKey") String privateKey,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamps,
                                              @Field("userId") String userId,
                                              @Field("avatar")String avatar);


    /**
     * Sends profile fields in one form: nickname, realName, gender, birthday and userInfo, each as
     * text. Retrofit omits any field passed as null, so a partial update can leave fields out
     * instead of blanking them. Whether the server keeps or clears an omitted value is decided
     * server-side.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/updateUserInfo")
    Observable<PublicEntity> updateUserInfo(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("userId") String userId,
                                            @Field("nickname")String nickname,
                                            @Field("realName")String realName,
                                            @Field("gender")String gender,
                                            @Field("birthday")String birthday,
                                            @Field("userInfo")String userInfo);


    /**
     * Pages through the user's membership purchases, with currentPage as text. The current
     * membership itself comes from queryMyMember.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/userMemberBuyRecord")
    Observable<UserMemberBuyRecord> userMemberBuyRecord(@Field("privateKey") String privateKey,
                                                    @Field("sign") String sign,
                                                    @Field("timestamps") String timestamps,
                                                    @Field("userId") String userId,
                                                    @Field("currentPage")String currentPage);


    /**
     * Activates courses inside a package. courseIds is one string, so several ids must be joined
     * by the caller. recordId identifies the purchase record. The reply is ActivationEntity, the
     * same type getActivationList returns for that recordId.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/activationPackage")
    Observable<ActivationEntity> activationComb(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps,
                                                @Field("courseIds") String courseIds,
                                                @Field("recordId") String recordId,
                                                @Field("userId") String userId);


    /**
     * Loads the activatable items for one purchase record from getCourseBuyCourseBuyRecordById. It
     * shares ActivationEntity with activationComb, so the list and the activation result are
     * parsed by one class.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/getCourseBuyCourseBuyRecordById")
    Observable<ActivationEntity> getActivationList(@Field("privateKey") String privateKey,
                                                    @Field("sign") String sign,
                                                    @Field("timestamps") String timestamps,
                                                    @Field("userId") String userId,
                                                    @Field("recordId")String recordId);


    /**
     * Resets a password using a mobile code. The Java parameter confirmPassword goes out under the
     * form name confirmPwd, the same name updateUserPwd uses. rsaSign is sent next to the password
     * fields, as in login, registration and password updates. The server sees only the annotation
     * names, so renaming the Java parameters changes nothing on the wire.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/retrieveUpdatePassword")
    Observable<PublicEntity> findBackPassword(@Field("privateKey") String privateKey,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamps,
                                              @Field("mobile") String mobile,
                                              @Field("mobileCode") String mobileCode,
                                              @Field("password") String password,
                                              @Field("confirmPwd") String confirmPassword,
                                              @Field("rsaSign") String rsaSign);

    /**
     * Registers an account. The Java parameter mobileCode is sent as code, and confirmPassword is
     * sent as userPassword, so only one password field leaves the client. from and rsaSign
     * complete the form. When changing this call, go by the annotation names, because they decide
     * what the server receives.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/register")
    Observable<PublicEntity> registerAccount(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("mobile") String mobile,
                                             @Field("code") String mobileCode,
                                             @Field("userPassword") String confirmPassword,
                                             @Field("from") String from,
                                             @Field("rsaSign") String rsaSign);


    /**
     * Adds subjects to the user's list. subjectIds is one string field, so several ids must be
     * joined by the caller. The candidate subjects come from querySubjectList and
     * querySubjectByParentIds.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/userAddSubject")
    Observable<PublicEntity> userAddSubject(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("subjectIds") String subjectIds,
                                            @Field("userId") String userId);

    /**
     * Posts to the same api/user/perfectSubject path as getVocationDataText, but converts the
     * reply into ClassRoomKindEntity, not VocationNewEntity. The same server reply is read through
     * two entity shapes depending on which method is called.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/perfectSubject")
    Observable<ClassRoomKindEntity> getLiveClassRoomKind(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps);


    /**
     * Saves a subject selection keyed by sessionId, not userId, like completeInformation and
     * bindingPhoneNum. parentId names the parent subject, and childIds carries the chosen children
     * as one joined string.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/savePerfectSubject")
    Observable<PublicEntity> setUserSubjectData(@Field("privateKey") String privateKey,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamps,
                                              @Field("sessionId") String sessionId,
                                              @Field("parentId") String parentId,
                                              @Field("childIds") String childIds);

    /**
     * Saves the exam subject selection under the CONMUNITY header to an absolute path that
     * resolves against the host root. It converts the reply into ExamSelectSubject, the type
     * getExamSubject reads the current selection into. subjectIds is one string, so several ids
     * are joined by the caller.
     */
    @Headers(CONMUNITY)
    @FormUrlEncoded
    @POST("/api/exam/saveExamSelectSubject")
    Observable<ExamSelectSubject> setSubject(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("userId") String userId,
                                             @Field("subjectIds") String subjectIds);

    /**
     * Fetches recommended courses for userId from queryRecommendedCourseList under the
     * ONLINESCHOOL header.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/queryRecommendedCourseList")
    Observable<RecommendEntity> getRecommendList(@Field("privateKey") String privateKey,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps,
                                                 @Field("userId") String userId);

    //推广：可结算信息
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/agent/user/availableSettlement")
    Observable<AgentUserListBean.AgentUserBean> availableSettlement(@Field("privateKey") String privateKey,
                                                                    @Field("sign") String sign,
                                                                    @Field("timestamps") String timestamps,
                                                                    @Field("userId") String userId);

    //绑定手机号
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/perfectTheData")
    Observable<PublicEntity> bindingPhoneNum(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("sessionId") String sessionId,
                                             @Field("mobileCode") String mobileCode,
                                             @Field("mobile") String mobile);

    //检查是否需要入学考试
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("/api/order/checkAdmissionExam")
    Observable<CheckToClassEntity> checkToClass(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps,
                                                @Field("userId") int userId,
                                                @Field("courseId") int courseId);

    //话题评论
    @Headers(CONMUNITY)
    @FormUrlEncoded
    @POST("api/topic/reply/saveTopicReply")
    Observable<TopicCommentEntity> commentTopic(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps,
                                                @Field("userId") String userId,
                                                @Field("topicId") String topicId,
                                                @Field("targetId") long targetId,
                                                @Field("content") String content,
                                                @Field("rootId") long rootId);

    //可提现收益
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/agent/income/countAvailableIncome")
    Observable<BaseBean<Double>> countAvailableIncome(@Field("privateKey") String privateKey,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps,
                                                      @Field("userId") String userId);

    /**
     * Reads one settlement by settlementId and userId. The reply is the generic PublicEntity, not
     * a settlement-specific class, so callers get only the fields that type exposes.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/agent/settlement/findSettlementById")
    Observable<PublicEntity> findSettlementById(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps,
                                                @Field("settlementId") String settlementId,
                                                @Field("userId") String userId);

    //全部班级
    @Headers(CONMUNITY)
    @FormUrlEncoded
    @POST("/api/classes/getClassesList")
    Observable<ClassAllEntity> getAllClassList(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                               @Field("className") String className,
                                               @Field("currentPage") int currentPage);

    //话题全部评论
    @Headers(CONMUNITY)
    @FormUrlEncoded
    @POST("api/topic/reply/getTopicReplyList")
    Observable<AllCommentEntity> getAllComment(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                               @Field("topicId") String topicId,
                                               @Field("rootId") String rootId,
                                               @Field("currentPage") int currentPage);

    //课程关联的班级
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/classes/getCourseRelevanceClasses")
    Observable<LiveInteractiveEntity> getClassBindingCourse(@Field("privateKey") String privateKey,
                                                            @Field("sign") String sign,
                                                            @Field("timestamps") String timestamps,
                                                            @Field("courseId") String courseId);

    //班级详情
    @Headers(CONMUNITY)
    @FormUrlEncoded
    @POST("api/classes/info")
    Observable<ClassDetailEntity> getClassDetails(@Field("privateKey") String privateKey,
                                                  @Field("sign") String sign,
                                                  @Field("timestamps") String timestamps,
                                                  @Field("userId") String userId,
                                                  @Field("classId") String classId);

    //年级学科列表
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/getGradeDisciplineList")
    Observable<ClassGradeEntity> getClassGrade(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps);

    //小班直播课程列表
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("/api/course/liveSmallCourseList")
    Observable<LiveCourseListEntity> getClassRoomLiveList(@Field("privateKey") String key, @Field("sign") String sign,
                                                          @Field("timestamps") String timestamps, @Field("currentPage") int currentPage, @Field("orderType") int orderType,
                                                          @Field("subjectIds") String subjectIds, @Field("courseName") String courseName);

    //班级话题列表
    @Headers(CONMUNITY)
    @FormUrlEncoded
    @POST("api/topic/findClassesTopicList")
    Observable<ClassTopicListEntity> getClassTopicList(@Field("privateKey") String privateKey,
                                                       @Field("sign") String sign,
                                                       @Field("timestamps") String timestamps,
                                                       @Field("classId") String classId,
                                                       @Field("currentPage") int currentPage);

    //班级话题分类
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/topic/getClassesTopicType")
    Observable<TopicTypeEntity> getClassesTopicType(@Field("privateKey") String privateKey,
                                                    @Field("sign") String sign,
                                                    @Field("timestamps") String timestamps,
                                                    @Field("classesId") String classesId);

    //小班直播课程详情
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/smallCourseInfo")
    Observable<LiveCourseDetailEntity> getClassroomLiveDetail(@Field("privateKey") String key, @Field("sign") String sign,
                                                              @Field("timestamps") String timestamps, @Field("userId") int userId, @Field("courseId") int courseId);

    /**
     * The path starts with examApi/ and has no leading slash, so Retrofit appends that prefix to
     * the base URL's path, unlike the api/exam paths elsewhere. It returns GroupExamRecordEntity
     * for userId.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("examApi/api/exam/custom/check")
    Observable<GroupExamRecordEntity> getGroupExamRecord(@Field("privateKey") String privateKey,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps,
                                                         @Field("userId") String userId);

    //全部话题列表
    @Headers(CONMUNITY)
    @FormUrlEncoded
    @POST("api/topic/findAllTopicList")
    Observable<ClassTopicListEntity> getHotClassList(@Field("privateKey") String privateKey,
                                                     @Field("sign") String sign,
                                                     @Field("timestamps") String timestamps,
                                                     @Field("currentPage") String currentPage,
                                                     @Field("userId") String userId);

    //最后一次播放记录
    @Headers(CONMUNITY)
    @FormUrlEncoded
    @POST("/api/play/record/getUserLastPlayCourseRecord")
    Observable<LastPlayHistoryEntity> getLastPlayHisTory(@Field("privateKey") String privateKey,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps,
                                                         @Field("userId") String userId);

    //用户上次选择的考试专业
    @Headers(CONMUNITY)
    @FormUrlEncoded
    @POST("api/exam/getUserLastSelectSubject")
    Observable<ExamMajorTvEntity> getMajorTv(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("userId") String userId);

    //我的班级
    @Headers(CONMUNITY)
    @FormUrlEncoded
    @POST("api/classes/personal/getMyClass")
    Observable<ClassAllEntity> getMyClassList(@Field("privateKey") String privateKey,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamps,
                                              @Field("userId") String userId,
                                              @Field("currentPage") int currentPage);

    //我的话题
    @Headers(CONMUNITY)
    @FormUrlEncoded
    @POST("api/topic/myTopicList")
    Observable<ClassTopicListEntity> getMyTopic(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps,
                                                @Field("userId") String userId,
                                                @Field("which") String which,
                                                @Field("currentPage") int currentPage);

    //播放历史
    @Headers(CONMUNITY)
    @FormUrlEncoded
    @POST("/api/play/record/findUserPlayRecordList")
    Observable<MyPlayHistoryEntity> getPlayHisTory(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("userId") String userId,
                                                   @Field("currentPage") String currentPage);

    //隐私协议
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("/api/config/protocol")
    Observable<ProtocolEntity> getPrivacy(@Field("privateKey") String privateKey,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamps);

    //用户协议
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/about/getProtocol")
    Observable<ProtocolEntity> getProtocol(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps);

    //话题详情
    @Headers(CONMUNITY)
    @FormUrlEncoded
    @POST("api/topic/topicInfo")
    Observable<TopicEntity> getTopicDetails(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("userId") String userId,
                                            @Field("topicId") String topicId);

    //话题详情评论
    @Headers(CONMUNITY)
    @FormUrlEncoded
    @POST("api/topic/reply/getTopicReplyList")
    Observable<TopicDetailsEntity> getTopicDetailsComment(@Field("privateKey") String privateKey,
                                                          @Field("sign") String sign,
                                                          @Field("timestamps") String timestamps,
                                                          @Field("topicId") String topicId,
                                                          @Field("currentPage") int currentPage);

    /**
     * Lists coupons offered to the user from findForUsersCouponList and returns
     * CouponActivityEntity. This reply type differs from getCouponList's CouponEntity, which pages
     * the user's own coupons.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/op/findForUsersCouponList")
    Observable<CouponActivityEntity> getUsersCouponList(@Field("privateKey") String privateKey,
                                                        @Field("sign") String sign,
                                                        @Field("timestamps") String timestamps,
                                                        @Field("userId") String userId);

    /**
     * Posts to api/user/myAcademic, the same path getExamFreeCustomSubject uses, but converts the
     * reply into LearningEntity, not FreeCustomSubjectEntity. The same reply is read through two
     * entity shapes depending on which method is called.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/myAcademic")
    Observable<LearningEntity> myAcademic(@Field("privateKey") String privateKey,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamps,
                                          @Field("userId") String userId);

    //开通推广
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/agent/user/openExtension")
    Observable<PublicEntity> openAgentUser(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("userId") String userId);

    /**
     * Go by the path, not the name: this method posts to getAgentUserCount and returns BaseBean of
     * Integer, with no userId sent. The openExtension endpoint is reached through openAgentUser.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/agent/user/getAgentUserCount")
    Observable<BaseBean<Integer>> openExtension(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps);

    //推广首页
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/agent/user/index")
    Observable<PublicEntity> popularizeMain(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("userId") String userId);

    //发布班级话题
    @Headers(CONMUNITY)
    @FormUrlEncoded
    @POST("api/topic/saveClassesTopic")
    Observable<PublishTopicEntity> publishTopic(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps,
                                                @Field("userId") String userId,
                                                @Field("content") String content,
                                                @Field("title") String title,
                                                @Field("classesId") String classesId,
                                                @Field("classify") String classify,
                                                @Field("replyPermission") String replyPermission,
                                                @Field("topicImages") String topicImages,
                                                @Field("lookPermission") String lookPermission);

    //意见反馈
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/op/saveUpdateFeedBack")
    Observable<PublicEntity> putSysFeedback(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("userId") String userId,
                                            @Field("feedBackEmail") String feedBackEmail,
                                            @Field("context") String context);

    /**
     * Wraps AgentUserListBean.AgentUserBean in BaseBean. availableSettlement converts its reply
     * into the same nested class without the wrapper, so the two replies must be unwrapped
     * differently before the agent data is used.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/agent/income/queryAgentIncome")
    Observable<BaseBean<AgentUserListBean.AgentUserBean>> queryAgentIncome(@Field("privateKey") String privateKey,
                                                                           @Field("sign") String sign,
                                                                           @Field("timestamps") String timestamps,
                                                                           @Field("userId") String userId);

    /**
     * Reads the agent's payout account for userId. saveOrUpdateAccount writes it, and
     * sendBindingMsg sends the confirming message to a mobile number.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/agent/user/queryAgentUserAccount")
    Observable<CheckAgentAccountEntity> queryAgentUserAccount(@Field("privateKey") String privateKey,
                                                              @Field("sign") String sign,
                                                              @Field("timestamps") String timestamps,
                                                              @Field("userId") String userId);

    /**
     * Pages the child agents of agentId. This call is keyed by agentId, not userId, so the caller
     * needs the agent's id, not the user's id. The reply is BaseBean of AgentUserListBean.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/agent/user/queryChildAgentUserList")
    Observable<BaseBean<AgentUserListBean>> queryChildAgentUserList(@Field("privateKey") String privateKey,
                                                                    @Field("sign") String sign,
                                                                    @Field("timestamps") String timestamps,
                                                                    @Field("agentId") String agentId,
                                                                    @Field("currentPage") String currentPage);

    /**
     * Pages income entries for agentUserId. It shares BaseBean of InComeListBean with
     * settlementInfoList, so one list adapter can show either reply.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/agent/income/queryIncomeInfoList")
    Observable<BaseBean<InComeListBean>> queryIncomeInfoList(@Field("privateKey") String privateKey,
                                                             @Field("sign") String sign,
                                                             @Field("timestamps") String timestamps,
                                                             @Field("agentUserId") String agentUserId,
                                                             @Field("currentPage") String currentPage);

    /**
     * Pages settlements for agentId and returns SettlementListEntity. A single settlement's income
     * lines come from settlementInfoList, and its details come from findSettlementById.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/agent/settlement/querySettlementList")
    Observable<SettlementListEntity> querySettlementList(@Field("privateKey") String privateKey,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps,
                                                         @Field("agentId") String agentId,
                                                         @Field("currentPage") String currentPage);

    //预约公开课
    @Headers(CONMUNITY)
    @FormUrlEncoded
    @POST("api/openCourse/bespeakOpen")
    Observable<PublicEntity> saveCourseOpenBespeak(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("openId") String openId,
                                                   @Field("userId") String userId);

    //绑定收款账户
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/agent/user/bindAccount")
    Observable<PublicEntity> saveOrUpdateAccount(@Field("privateKey") String privateKey,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps,
                                                 @Field("userId") String userId,
                                                 @Field("account") String account,
                                                 @Field("accountType") String accountType,
                                                 @Field("realName") String realName);

    /**
     * Sends a binding message to mobile under the agent/account path. Only the mobile field is
     * sent, with no userId. The related account binding itself is posted by saveOrUpdateAccount.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/agent/account/sendBindingMsg")
    Observable<PublicEntity> sendBindingMsg(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("mobile") String mobile);

    //确认结算
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/agent/settlement/confirmSettlement")
    Observable<SettlementIncomeEntity> settlementIncomeInfo(@Field("privateKey") String privateKey,
                                                            @Field("sign") String sign,
                                                            @Field("timestamps") String timestamps,
                                                            @Field("userId") String userId,
                                                            @Field("settlementFrom") int settlementFrom);

    /**
     * Pages the income lines that make up one settlement. settlementId, currentPage and userId are
     * all text. The reply type matches queryIncomeInfoList, so income rows parse the same way
     * whether listed per agent or per settlement.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/agent/income/settlementInfoList")
    Observable<BaseBean<InComeListBean>> settlementInfoList(@Field("privateKey") String privateKey,
                                                            @Field("sign") String sign,
                                                            @Field("timestamps") String timestamps,
                                                            @Field("settlementId") String settlementId,
                                                            @Field("currentPage") String currentPage,
                                                            @Field("userId") String userId);

    //举报话题
    @Headers(CONMUNITY)
    @FormUrlEncoded
    @POST("api/topic/saveReportTopic")
    Observable<TopicCommentEntity> topicReport(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                               @Field("userId") String userId,
                                               @Field("content") String content,
                                               @Field("topicId") String topicId,
                                               @Field("type") String type);
}
