/*
 * Declares the client side of a set of remote operations for a learning app: messages, course
 * catalogues and playback, offline course sign-up and sign-in, exams, login, moments and news,
 * small targets and daily clock-ins, and profile records. Each method carries an OperationType
 * string and a SignCheck annotation. Each takes either no argument or one request object, and
 * returns a response model from the model package; two return a bare String instead. The interface
 * has no bodies, so it holds no state and imposes no call order of its own. Its methods run only
 * through an implementation or proxy supplied by the imported framework.
 */
package com.eldevan.smarthomelearn.rpc;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import com.eldevan.smarthomelearn.rpc.model.AreaInfoTreeResultBean;
import com.eldevan.smarthomelearn.rpc.model.ElearnOfflineEvaluateRes;
import com.eldevan.smarthomelearn.rpc.model.ExamCenterUserListModel;
import com.eldevan.smarthomelearn.rpc.model.HomeEliteClassResultBean;
import com.eldevan.smarthomelearn.rpc.model.QxtCourseLinkResponse;
import com.eldevan.smarthomelearn.rpc.model.RealClassInfoRespModel;
import com.eldevan.smarthomelearn.rpc.model.RestMedalUserResDTO;
import com.eldevan.smarthomelearn.rpc.model.RestResponse;
import com.eldevan.smarthomelearn.rpc.model.RestResponseElearnAdvertisementModel;
import com.eldevan.smarthomelearn.rpc.model.RestResponseFoSuperSearch;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForBanner;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForBaseInfo;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForCamp;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForCatalogue1;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForCourseInfo;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForCourseScheduleThumbsUp;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForCourseScore;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForCourseSearch;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForFindHomeCourseLabelsDto;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForHeadImage;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForImageModel;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForIndexModel;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForInformation;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForLinkList;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForLiveCourse;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForLogin;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForMapPic;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForMatchMap;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForMessage;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForMessageList;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForMoments;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForNewsList;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForOfflineCourse;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForPlayUrl;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForProcessTarget;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForQueryExamListDTO;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForResourceCourse;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForResourceCourseDetail;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForResourceCourseSingle;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForTargetAndSign;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForVersion;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForWaitingUserModel;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForWeekSignAndTarget;
import com.eldevan.smarthomelearn.rpc.model.RestResponseHotTarget;
import com.eldevan.smarthomelearn.rpc.model.RestResponseJSONObject;
import com.eldevan.smarthomelearn.rpc.model.RestuserBarrierDetailsModel;
import com.eldevan.smarthomelearn.rpc.model.StudentGetcoursedetailGetReq;
import com.eldevan.smarthomelearn.rpc.model.StudentInsertEduResult;
import com.eldevan.smarthomelearn.rpc.model.StudentLangAddResult;
import com.eldevan.smarthomelearn.rpc.model.StudentProfileAwardResult;
import com.eldevan.smarthomelearn.rpc.model.StudentProfileResult;
import com.eldevan.smarthomelearn.rpc.model.StudentProjectAddResult;
import com.eldevan.smarthomelearn.rpc.model.StudentSkillAddResult;
import com.eldevan.smarthomelearn.rpc.model.UpdateBaseRecordResult;
import com.eldevan.smarthomelearn.rpc.model.UserGradeResponse;
import com.eldevan.smarthomelearn.rpc.request.AdvertiseGetListGetReq;
import com.eldevan.smarthomelearn.rpc.request.ApiV1ExamFindbyempGetReq;
import com.eldevan.smarthomelearn.rpc.request.AppMessageGetmessagesPostReq;
import com.eldevan.smarthomelearn.rpc.request.AppMessageGetmessagestypePostReq;
import com.eldevan.smarthomelearn.rpc.request.MapGetUserMapBarrierdetailGetReq;
import com.eldevan.smarthomelearn.rpc.request.MapQueryCourseinfoPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentAuthcodePostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCampBaomingPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCollectionAddPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCollectionCancelPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCollectionStatusGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCourseCatalogueGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCourseCatalogueSecondGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCourseEliteCoursesSourceGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCourseLiveGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCourseOfflineGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCoursePlayurlGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCourseResourceDetailGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCourseResourceGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCourseResourceRecommandGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCourseViewProcessPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCoursescheduleThumbsupGetGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCoursescheduleThumbsupPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentExamPageexamlistPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentFollowPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentGetQxtCourseLinkUrlGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndeCourseCoursesearchGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseCourseorderPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseCourseorderSignCheckPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseCourseorderSignPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseCoursesearchGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseDetailPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseEliteCoursesGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseEliteCoursesGetlinkGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseGetcurrentbanneroptionGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseGetcurrentbanneroptionLoginGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseLiveCoursesGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseLiveCoursesUnloginGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseOfflineCourseGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseOfflineCourseNewGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseOfflineCourseUnloginNewGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentLecturerUsergradePostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentLecturerUsergradeandsignoutPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentLikesPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentLoginIdcardPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentLoginMobilePostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentLoginPinGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentLoginWorknoPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentMatchGetmatchinfoGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentMatchUserisingameappGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentMomentsJoinPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentNewsPostPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentNewsUploadpicturePostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentNewsVideoGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentOnlineTimePostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentScoreAddPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentScoreGetscorebyidGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentSearchallGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentSettingsCheckversionGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentSuggestPostPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentTargetAddPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentTargetDaySignPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentTargetFinishAddPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentTargetUpdatePutReq;
import com.eldevan.smarthomelearn.rpc.request.StudentTargetWeekListGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentTaskcenterClockActivitySharePostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentTaskcenterClockDetailAddPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentTaskcenterGeneratePosterImagePostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentTaskcenterPublishNewsPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentTaskcenterSmallTargetClockPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentUserinfoAwardPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentUserinfoAwardsDeleteReq;
import com.eldevan.smarthomelearn.rpc.request.StudentUserinfoAwardsPutReq;
import com.eldevan.smarthomelearn.rpc.request.StudentUserinfoBasePutReq;
import com.eldevan.smarthomelearn.rpc.request.StudentUserinfoEduPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentUserinfoEduPutReq;
import com.eldevan.smarthomelearn.rpc.request.StudentUserinfoEdusDeleteReq;
import com.eldevan.smarthomelearn.rpc.request.StudentUserinfoLangPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentUserinfoLangsDeleteReq;
import com.eldevan.smarthomelearn.rpc.request.StudentUserinfoLangsPutReq;
import com.eldevan.smarthomelearn.rpc.request.StudentUserinfoProjectPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentUserinfoProjectsDeleteReq;
import com.eldevan.smarthomelearn.rpc.request.StudentUserinfoProjectsPutReq;
import com.eldevan.smarthomelearn.rpc.request.StudentUserinfoSkillPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentUserinfoSkillsDeleteReq;
import com.eldevan.smarthomelearn.rpc.request.StudentUserinfoSkillsPutReq;
import com.eldevan.smarthomelearn.rpc.request.StudentVideoViewPostReq;

/**
 * RPC 接口定义，每个方法通过 OperationType 映射到对应的服务端操作。
 */

public interface TestClient {
    
    /**
     * Fetches the message list for the request's criteria. It is the list counterpart of the
     * message-type methods below, but its result type, RestResponseForMessageList, differs from
     * the RestResponseForMessage those return. The method name ends in Post, but nothing in this
     * interface sets the transport, so the suffix is only part of the name. All parameters travel
     * in the single AppMessageGetmessagesPostReq object. A new field therefore belongs in that
     * class, not in an extra method argument, which keeps the one-argument-at-most shape every
     * method here has.
     */
    @OperationType("haier.elearn.getMessages")
    @SignCheck
    public RestResponseForMessageList appMessageGetmessagesPost(AppMessageGetmessagesPostReq request);

    /**
     * 获取消息类型
     */
    @OperationType("haier.elearn.getMessagesType")
    @SignCheck
    public RestResponseForMessage appMessageGetmessagestypePost();

    /**
     * Overload of the no-argument message-type method above. Both declare the same operation
     * string and return the same RestResponseForMessage type; they differ only in whether an
     * AppMessageGetmessagestypePostReq is sent along. Java tells them apart by parameter count,
     * not by the annotation. When changing the operation name or the return type, change both
     * declarations together, or the two call forms will reach different operations or decode into
     * different types. The two first-level catalogue methods further down are the only other pair
     * declared this way.
     */
    @OperationType("haier.elearn.getMessagesType")
    @SignCheck
    public RestResponseForMessage appMessageGetmessagestypePost(AppMessageGetmessagestypePostReq request);

    /**
     * Calls the getOss operation with no request object. It returns the general
     * RestResponseJSONObject type rather than one of the dedicated response models most methods
     * here use. Callers therefore work from whatever that type exposes instead of fields of a
     * purpose-built bean. Although the method name starts with map, its operation string sits in
     * the same elearn namespace as the message operations above. It does not use the map.get
     * namespace of the barrier-detail query that follows.
     */
    @OperationType("haier.elearn.getOss")
    @SignCheck
    public RestResponseJSONObject mapGetossPost();

           /**
     * 查询用户图中所有的关卡集合
     */
    @OperationType("map.get.user.map.barrierDetail")
    @SignCheck
    public RestuserBarrierDetailsModel mapGetUserMapBarrierdetailGet(MapGetUserMapBarrierdetailGetReq request);
    /**
     * 查询课程信息
     */
    @OperationType("haier.elearn.query.courseInfo")
    @SignCheck
    public RestResponseForCourseInfo mapQueryCourseinfoPost(MapQueryCourseinfoPostReq request);
    
    /**
     * Submits the auth-code request in StudentAuthcodePostReq and returns the generic RestResponse
     * type, so any reply beyond what that type holds is not modelled here. Its operation string
     * uses the student namespace, which it shares with the send-code and match-info operations
     * further down, rather than the elearn namespace most methods use. This interface does not tie
     * sending and submitting a code together: nothing here stores a sent code or requires one call
     * before the other. Any such ordering is kept by the calling code and the server.
     */
    @OperationType("haier.student.authCode")
    @SignCheck
    public RestResponse studentAuthcodePost(StudentAuthcodePostReq request);
 
    
    /**
     * 学员报名成功后的信息
	 */
	@OperationType("haier.camp.baoMing")
	@SignCheck
	public RestResponseForCamp studentCampBaomingPost(StudentCampBaomingPostReq request);


    /**
     * 获取最新训练营
     * @return
     */
    @OperationType("haier.camp.getTraningCampList")
    @SignCheck
    public RestResponseForCamp studentCampGettraningcamplistGet();
    
    /**
     * Adds a favourite for the item described in StudentCollectionAddPostReq and returns only a
     * generic RestResponse. It forms a set with the cancel and status methods below: add and
     * cancel change the state, and status reads it. Status alone among the three returns a bare
     * String rather than a model, so interpreting its result is left to the caller. The three
     * operation strings share a first segment that differs from the elearn operations. Because
     * OperationType is what maps each method to its server operation, the whole string must be
     * kept exactly as written.
     */
    @OperationType("hair.elearn.student.collection.add")
    @SignCheck
    public RestResponse studentCollectionAddPost(StudentCollectionAddPostReq request);

    /**
     * 取消收藏
     * @param request
     * @return
     */
    @OperationType("hair.elearn.student.collection.cancel")
    @SignCheck
    public RestResponse studentCollectionCancelPost(StudentCollectionCancelPostReq request);

    /**
     * 查看收藏
     * @param request
     * @return
     */
    @OperationType("hair.elearn.student.collection.status")
    @SignCheck
    public String studentCollectionStatusGet(StudentCollectionStatusGetReq request);

    /**
     * 获得一级目录
     */
    @OperationType("haier.elearn.getFirstLevelCatalogue")
    @SignCheck
    public RestResponseForCatalogue1 studentCourseCatalogueGet();

    /**
     * 获得一级目录带课程连接
     */
    @OperationType("haier.elearn.getFirstLevelCatalogue")
    @SignCheck
    public RestResponseForCatalogue1 studentCourseCatalogueGet(StudentCourseCatalogueGetReq req);

    /**
     * 获得二级目录
     */
    @OperationType("haier.elearn.getSecondLevelCatalogue")
    @SignCheck
    public RestResponseForCatalogue1 studentCourseCatalogueSecondGet(StudentCourseCatalogueSecondGetReq request);

    /**
     * 获取所有课程（带视频播放路径）
     */
    @OperationType("haier.elearn.queryOnlineCourse")
    @SignCheck
    public HomeEliteClassResultBean studentCourseEliteCoursesSourceGet(StudentCourseEliteCoursesSourceGetReq request);

    /**
     * 根据目录ID查询直播课程列表
     */
    @OperationType("haier.elearn.queryLiveCourseByCatalogueId")
    @SignCheck
    public RestResponseForLiveCourse studentCourseLiveGet(StudentCourseLiveGetReq request);

    /**
     * 根据目录ID查询线下课程列表
     */
    @OperationType("haier.elearn.queryOfflineCourseByCatalogueId")
    @SignCheck
    public RestResponseForOfflineCourse studentCourseOfflineGet(StudentCourseOfflineGetReq request);

    /**
     * Asks for the play URL of the resource course named in StudentCoursePlayurlGetReq and returns
     * it wrapped in RestResponseForPlayUrl. It is separate from the course-detail and
     * resource-list operations just below, so getting a course's detail and getting its URL take
     * two separate calls. The interface keeps nothing between those calls, so a URL is not reused
     * unless the caller stores it. Viewing progress and view counts are reported through their own
     * methods, recordViewProcess and addViewCount, not through this one.
     */
    @OperationType("haier.elearn.getResourceCoursePlayUrl")
    @SignCheck
    public RestResponseForPlayUrl studentCoursePlayurlGet(StudentCoursePlayurlGetReq request);

    /**
     * 获取课程资源
     * @param request
     * @return
     */
    @OperationType("haier.elearn.getCouseDetail")
    @SignCheck
    public RestResponseForResourceCourseDetail studentCourseResourceDetailGet(StudentCourseResourceDetailGetReq request);

    /**
     * 获取资源课程主页最新
     * @param request
     * @return
     */
    @OperationType("haier.elearn.getResourceCourse")
    @SignCheck
    public RestResponseForResourceCourse studentCourseResourceGet(StudentCourseResourceGetReq request);

    /**
     * 获取推荐课程
     * @param request
     * @return
     */
    @OperationType("haier.elearn.getRecommandCourse")
    @SignCheck
    public RestResponseForResourceCourse studentCourseResourceRecommandGet(StudentCourseResourceRecommandGetReq request);

    /**
     * 记录学习观看进度
     * @param request
     * @return
     */
    @OperationType("haier.elearn.recordViewProcess")
    @SignCheck
    public RestResponse studentCourseViewProcessPost(StudentCourseViewProcessPostReq request);

    /**
     * 查看当前用户是否已经对该课程点过赞
     */
    @OperationType("student.courseSchedule.thumbsUp.get")
    @SignCheck
    public RestResponseForCourseScheduleThumbsUp studentCoursescheduleThumbsupGetGet(StudentCoursescheduleThumbsupGetGetReq request);

    /**
     * 对课程点赞
     */
    @OperationType("student.courseSchedule.thumbsUp")
    @SignCheck
    public RestResponse studentCoursescheduleThumbsupPost(StudentCoursescheduleThumbsupPostReq request);

    /**
     * Returns an exam list without any request object, in the same RestResponseForQueryExamListDTO
     * type as the paged variant below. The two share a result type but not an operation. This one
     * sends nothing to narrow or page the list, while the paged one carries its parameters in
     * StudentExamPageexamlistPostReq. Because the type is shared, any change to
     * RestResponseForQueryExamListDTO affects how both methods decode. A third exam query, the
     * exam-center paper list at the end of the interface, uses a different operation namespace and
     * returns ExamCenterUserListModel instead.
     */
    @OperationType("haier.elearn.student.exam.list")
    @SignCheck
    public RestResponseForQueryExamListDTO studentExamListGet();

    /**
     * 我的-我的考试分页列表
     * @param request
     * @return
     */
    @OperationType("haier.elearn.student.exam.pageExamList")
    @SignCheck
    public RestResponseForQueryExamListDTO studentExamPageexamlistPost(StudentExamPageexamlistPostReq request);

    /**
     * 获取APP主页上的标签
     */
    @OperationType("haier.elearn.student.findHomeCourseLabels")
    @SignCheck
    public RestResponseForFindHomeCourseLabelsDto studentFindhomecourselabelsGet();

    /**
     * 用户对讲师关注
     */
    @OperationType("haier.elearn.follow")
    @SignCheck
    public RestResponse studentFollowPost(StudentFollowPostReq request);

    /**
     * 根据具体的课程code获取QXT课程的连接
     * @param request
     * @return
     */
    @OperationType("student.get.qxt.course.link.url")
    @SignCheck
    public QxtCourseLinkResponse studentGetQxtCourseLinkUrlGet(StudentGetQxtCourseLinkUrlGetReq request);
    /**
     * 获取QXT首页的连接
     * @return
     */
    @OperationType("student.get.qxt.index.link.url")
    @SignCheck
    public QxtCourseLinkResponse studentGetQxtIndexLinkUrlGet();

    /**
     * Fetches a single course's detail into RestResponseForResourceCourseSingle. Unlike every
     * other request type in this interface, StudentGetcoursedetailGetReq is imported from the
     * model package rather than the request package. Moving or renaming request classes must
     * therefore treat it separately. It is also distinct from the getCouseDetail operation used by
     * studentCourseResourceDetailGet earlier. The two operation strings differ in spelling and
     * namespace, and the return types differ, so one cannot stand in for the other.
     */
    @OperationType("hair.elearn.student.getCourseDetail")
    @SignCheck
    public RestResponseForResourceCourseSingle studentGetcoursedetailGet(StudentGetcoursedetailGetReq request);

    /**
     * 推荐课程，未登录状态
     * @return
     */
    @OperationType("haier.elearn.student.index.queryCourseLikeUnLogin")
    @SignCheck
    public RestResponseForResourceCourse studentGetcourselikelistUnloginGet();

    /**
     * 推荐模块
     * @return
     */
    @OperationType("hair.elearn.student.getmodelindex")
    @SignCheck
    public RestResponseForIndexModel studentGetmodelindexGet();

    /**
     * 课程搜索接口
     * @param request
     * @return
     */
    @OperationType("haier.elearn.course.search")
    @SignCheck
    public RestResponseForCourseSearch studentIndeCourseCoursesearchGet(StudentIndeCourseCoursesearchGetReq request);

    /**
     * 线下课程报名
     */
    @OperationType("haier.elearn.courseOrder")
    @SignCheck
    public RestResponse studentIndexCourseCourseorderPost(StudentIndexCourseCourseorderPostReq request);

    /**
     * Submits a course-order sign check with StudentIndexCourseCourseorderSignCheckPostReq and
     * returns the generic RestResponse. Its operation string starts directly with student.index,
     * unlike the sign operation right after it, even though the method names pair up. Both belong
     * with the offline course sign-up operation above, but the interface declares all three as
     * independent calls. Whether a check must come before signing, or signing must follow sign-up,
     * is therefore decided by callers and the server, not enforced here.
     */
    @OperationType("student.index.course.courseOrder.sign.check")
    @SignCheck
    public RestResponse studentIndexCourseCourseorderSignCheckPost(StudentIndexCourseCourseorderSignCheckPostReq request);

    /**
     * Performs the course-order sign operation for the course in
     * StudentIndexCourseCourseorderSignPostReq and returns the generic RestResponse. Its operation
     * string has the same first segment as the favourite, score and search-all operations and
     * spells out the full student.index.course path. The check operation above starts at
     * student.index instead. The two strings are not derived from one another, so renaming one
     * leaves the other untouched. The result type has no dedicated fields, so any status the
     * server reports must be read from what RestResponse itself holds.
     */
    @OperationType("hair.elearn.student.index.course.courseOrder.sign")
    @SignCheck
    public RestResponse studentIndexCourseCourseorderSignPost(StudentIndexCourseCourseorderSignPostReq request);

    /**
     * 课程查询接口
     * @param request
     * @return
     */
    @OperationType("haier.elearn.coursrSearch")
    @SignCheck
    public RestResponseForCourseSearch studentIndexCourseCoursesearchGet(StudentIndexCourseCoursesearchGetReq request);

    /**
     * 当前线下课程，如果已经报名，那么就返回该课程的状态："报名成功"、"报名前等待审核"、"报名成功后等待报名"
     */
    @OperationType("student.index.course.detail")
    @SignCheck
    public RestResponseForOfflineCourse studentIndexCourseDetailPost(StudentIndexCourseDetailPostReq request);

    /**
     * 获取所有的课程，包括线上、线下课程，以及子节点中的孙节点课程 <br/>
     * 如果discoveryState=0，则不需要传remark2参数，默认为hotLabel=0；1 如果discoveryState=1，则remark2不能为空，如果remark2="lecturer"，则返回所有的用户名师课，如果remark2="hotLabel",则返回所有的热门课程 <b> 如果是首页弹出的推荐课程点击更多显示的课程等级页面，则discoveryState=3(推荐课程)，remark2表示是否查询线上课程或者是线下课程 : 0表示查询精品课程，1表示查询线下课程</b>
     */
    @OperationType("haier.elearn.getEliteCourse")
    @SignCheck
    public HomeEliteClassResultBean studentIndexCourseEliteCoursesGet(StudentIndexCourseEliteCoursesGetReq request);

    /**
     * 精品课程或者是直播课程通过该接口访问 <br/>
     * 如果 liveOrHighQuity 为 1，则直播课 2，则精品 remark3 为直播课程编号 或者是精品课程编号
     */
    @OperationType("haier.elearn.getRealCourseData")
    @SignCheck
    public RealClassInfoRespModel studentIndexCourseEliteCoursesGetlinkGet(StudentIndexCourseEliteCoursesGetlinkGetReq request);

    /**
     * 精品课程，H5Url连接位置选择
     */
    @OperationType("haier.elearn.getCurrentBannerImage")
    @SignCheck
    public RestResponseForBanner studentIndexCourseGetcurrentbanneroptionGet(StudentIndexCourseGetcurrentbanneroptionGetReq request);

    /**
     * Logged-in counterpart of the banner option query above. It has its own operation with a
     * Login suffix and its own request type, but decodes into the same RestResponseForBanner.
     * Choosing between the two is left to the caller, since nothing in this interface knows
     * whether a user is signed in. The same split into logged-in and unlogged variants recurs
     * below for live courses, offline courses, liked courses and recommended moments. Each variant
     * is a separate method with its own operation string.
     */
    @OperationType("haier.elearn.getCurrentBannerImageLogin")
    @SignCheck
    public RestResponseForBanner studentIndexCourseGetcurrentbanneroptionLoginGet(StudentIndexCourseGetcurrentbanneroptionLoginGetReq request);

    /**
     * 直播课程查询
     * @param request
     * @return
     */
    @OperationType("haier.elearn.getLive_coursesList")
    @SignCheck
    public RestResponseForLiveCourse studentIndexCourseLiveCoursesGet(StudentIndexCourseLiveCoursesGetReq request);

    /**
     * 直播课列表，未登陆状态
     * @param request
     * @return
     */
    @OperationType("haier.elearn.getLiveCourseUnlogin")
    @SignCheck
    public RestResponseForLiveCourse studentIndexCourseLiveCoursesUnloginGet(StudentIndexCourseLiveCoursesUnloginGetReq request);

    /**
     * 线下课，获取报名状态，未登陆直接返回未报名
     */
    @OperationType("haier.elearn.getOfflineCoursesList")
    @SignCheck
    public RestResponseForOfflineCourse studentIndexCourseOfflineCourseGet(StudentIndexCourseOfflineCourseGetReq request);

    /**
     * 查询线下课接口
     */
    @OperationType("haier.elearn.queryOfflineCoursesList")
    @SignCheck
    public RestResponseForOfflineCourse studentIndexCourseOfflineCourseNewGet(StudentIndexCourseOfflineCourseNewGetReq request);

    /**
     * 线下课，未登陆状态
     * @return
     */
    @OperationType("haier.elearn.getOfflineCourseUnlogin")
    @SignCheck
    public RestResponseForOfflineCourse studentIndexCourseOfflineCourseUnloginGet();

    /**
     * 线下课程列表，未登录用户
     */
    @OperationType("haier.elearn.queryOfflineCourseListUnlogin")
    @SignCheck
    public RestResponseForOfflineCourse studentIndexCourseOfflineCourseUnloginNewGet(StudentIndexCourseOfflineCourseUnloginNewGetReq request);

    /**
     * 推荐课程
     * @return
     */
    @OperationType("haier.elearn.student.index.queryCourseLike")
    @SignCheck
    public RestResponseForResourceCourse studentIndexGetcourselikelistGet();

    /**
     * 返回前端需要跳转的连接列表
     * @return
     */
    @OperationType("haier.elearn.getH5Link")
    @SignCheck
    public RestResponseForLinkList studentIndexGetlinklistGet();

    /**
     * 地图配置
     */
    @OperationType("hair.elearn.student.index.getmappic")
    @SignCheck
    public RestResponseForMapPic studentIndexGetmappicGet();

    /**
     * Returns the latest information entries without any request object, so which entries and how
     * many are decided by the server. No paging parameter exists to ask for more. The result type
     * RestResponseForInformation is used by this method alone in the interface. Advertisement
     * entries come from a separate method, advertiseGetListGet near the end, which takes a request
     * and returns its own model.
     */
    @OperationType("haier.elearn.getLatestInformation")
    @SignCheck
    public RestResponseForInformation studentInformationLatestGet();

    /**
     * 获取讲师评价表内容
     * @return
     */
    @OperationType("student.lecturer.getEvaluateLists")
    @SignCheck
    public ElearnOfflineEvaluateRes studentLecturerGetevaluatelistsGet();
    /**
     * 学分投票：用于学员对讲师进行打分，并设置访问标识.
     */
    @OperationType("student.lecturer.userGrade")
    @SignCheck
    public UserGradeResponse studentLecturerUsergradePost(StudentLecturerUsergradePostReq request);

    /**
     * 签到和签退：教学签到、签退为一次性的打分动作，公开课可多次打分.
     * 
     * @param request
     *            request
     * @return UserGradeResponse
     */
    @OperationType("student.lecture.userGradeAndSignout")
    @SignCheck
    public UserGradeResponse studentLecturerUsergradeandsignoutPost(StudentLecturerUsergradeandsignoutPostReq request);

    /**
     * 学员点赞
     */
    @OperationType("haier.elearn.likes")
    @SignCheck
    public RestResponse studentLikesPost(StudentLikesPostReq request);

    /**
     * 通过身份证登录
     * @param request
     * @return
     */
    @OperationType("haier.elearn.loginByIdCard")
    @SignCheck
    public RestResponseForLogin studentLoginIdcardPost(StudentLoginIdcardPostReq request);

    /**
     * 通过手机登录
     * @param request
     * @return
     */
    @OperationType("haier.elearn.loginByMobile")
    @SignCheck
    public RestResponseForLogin studentLoginMobilePost(StudentLoginMobilePostReq request);

    /**
     * AD账户捆绑
     * @param request
     * @return
     */
    @OperationType("student.login.pin")
    @SignCheck
    public RestResponse studentLoginPinGet(StudentLoginPinGetReq request);

    /**
     * 通过工号登录
     * @param request
     * @return
     */
    @OperationType("haier.elearn.loginByWorkNo")
    @SignCheck
    public RestResponseForLogin studentLoginWorknoPost(StudentLoginWorknoPostReq request);

    /**
     * 登出
     * @return
     */
    @OperationType("haier.elearn.loginOut")
    @SignCheck
    public RestResponse studentLoginoutGet();

    /**
     * 获取当前的游戏等待时间
     * @param request
     * @return
     */
    @OperationType("haier.student.match.getMatchInfo")
    @SignCheck
    public RestResponseForWaitingUserModel studentMatchGetmatchinfoGet(StudentMatchGetmatchinfoGetReq request);

    /**
     * 用户是否在游戏模式中
     * @param request
     * @return
     */
    @OperationType("student.match.userIsInGame")
    @SignCheck
    public RestResponseForMatchMap studentMatchUserisingameappGet(StudentMatchUserisingameappGetReq request);

    /**
     * 获取当前用户的勋章
     * @return
     */
    @OperationType("haier.elearn.getMyMedal")
    @SignCheck
    public RestMedalUserResDTO studentMedalMyGet();

    /**
     * 参加一个朋友圈
     */
    @OperationType("haier.elearn.joinMoments")
    @SignCheck
    public RestResponse studentMomentsJoinPost(StudentMomentsJoinPostReq request);

    /**
     * 显示最新的教学圈
     * @return
     */
    @OperationType("haier.elearn.getAllMoments")
    @SignCheck
    public RestResponseForMoments studentMomentsListGet();

    /**
     * 获取当前用户参加过哪些朋友圈
     * @return
     */
    @OperationType("haier.elearn.getMyAccessMoments")
    @SignCheck
    public RestResponseForMoments studentMomentsMyaccessGet();

    /**
     * 获取推荐朋友圈
     * @return
     */
    @OperationType("haier.elearn.getRecommandMoments")
    @SignCheck
    public RestResponseForMoments studentMomentsRecommendGet();

    /**
     * 获取推荐朋友圈，未登录状态
     * @return
     */
    @OperationType("haier.elearn.queryRecommandMomentsUnlogin")
    @SignCheck
    public RestResponseForMoments studentMomentsRecommendUnloginGet();

    /**
     * 发布一条动态信息
     */
    @OperationType("haier.elearn.postNews")
    @SignCheck
    public RestResponse studentNewsPostPost(StudentNewsPostPostReq request);

    /**
     * 上传动态照片
     * @param request
     * @return
     */
    @OperationType("haier.elearn.uploadNewsPicture")
    @SignCheck
    public RestResponse studentNewsUploadpicturePost(StudentNewsUploadpicturePostReq request);

    /**
     * 发布一条动态视频信息
     */
    @OperationType("haier.elearn.uploadNewsVideo")
    @SignCheck
    public RestResponse studentNewsUploadvideoPost();

    /**
     * 获取新闻列表的视频列表
     * @param request
     * @return
     */
    @OperationType("haier.elearn.getNewsVideoList")
    @SignCheck
    public RestResponseForNewsList studentNewsVideoGet(StudentNewsVideoGetReq request);

    /**
     * 增加用户的在线时常，移动端心跳调用
     * @param request
     * @return
     */
    @OperationType("haier.elearn.recordOnlineTime")
    @SignCheck
    public RestResponse studentOnlineTimePost(StudentOnlineTimePostReq request);

    /**
     * 添加用户评分
     * @param request
     * @return
     */
    @OperationType("hair.elearn.student.score.add")
    @SignCheck
    public RestResponseForCourseScore studentScoreAddPost(StudentScoreAddPostReq request);

    /**
     * 通过用户ID和课程ID获取课程学习的评分
     * @param request
     * @return
     */
    @OperationType("hair.elearn.student.score.getscorebyid")
    @SignCheck
    public String studentScoreGetscorebyidGet(StudentScoreGetscorebyidGetReq request);

    /**
     * Runs the search-all query in StudentSearchallGetReq and returns RestResponseFoSuperSearch.
     * It is one of three search operations. The course.search and coursrSearch operations both
     * return RestResponseForCourseSearch, while this one has its own result type, so changes to
     * the course search result model do not reach it. The three operation strings are distinct but
     * close in spelling. When editing any of them, check which server operation each method is
     * meant to reach.
     */
    @OperationType("hair.elearn.student.searchall")
    @SignCheck
    public RestResponseFoSuperSearch studentSearchallGet(StudentSearchallGetReq request);

    /**
     * 发送验证码
     * @return
     */
    @OperationType("haier.student.sendCode")
    @SignCheck
    public RestResponse studentSendcodePost();

    /**
     * 检查是否需要升级
     * @param request
     * @return
     */
    @OperationType("haier.elearn.checkVersion")
    @SignCheck
    public RestResponseForVersion studentSettingsCheckversionGet(StudentSettingsCheckversionGetReq request);

    /**
     * 提交用户意见反馈
     * @param request
     * @return
     */
    @OperationType("hair.elearn.student.suggest.post")
    @SignCheck
    public RestResponse studentSuggestPostPost(StudentSuggestPostPostReq request);

    /**
     * 添加自己的小目标
     */
    @OperationType("haier.elearn.addSmallTarget")
    @SignCheck
    public RestResponse studentTargetAddPost(StudentTargetAddPostReq request);

    /**
     * Records the daily sign-in of the small-target feature using StudentTargetDaySignPostReq. It
     * returns only the generic RestResponse, so no updated week view comes back. A caller that
     * needs the refreshed week signs and targets must call the week query further down after this
     * call, because the interface keeps nothing between calls. The daily clock-in record and
     * small-target clock-in methods in the task-center group are separate operations; none of them
     * replaces this one.
     */
    @OperationType("haier.elearn.daySignInNew")
    @SignCheck
    public RestResponse studentTargetDaySignPost(StudentTargetDaySignPostReq request);

    /**
     * 进入精通页，添加一条精通信息：课程名称+精通实录html文档路径
     */
    @OperationType("haier.elearn.addFinishRecord")
    @SignCheck
    public RestResponse studentTargetFinishAddPost(StudentTargetFinishAddPostReq request);

    /**
     * 统计所有完成目标的人数
     * @return
     */
    @OperationType("haier.elearn.queryFinishiTargetSum")
    @SignCheck
    public RestResponseHotTarget studentTargetFinishSumGet();

    /**
     * 查询当前热门目标列表
     * @return
     */
    @OperationType("haier.elearn.queryPopularSmallTarget")
    @SignCheck
    public RestResponseHotTarget studentTargetPopularGet();

    /**
     * 统计所有正在进行中的目标
     * @return
     */
    @OperationType("haier.elearn.queryProgressingTargetSum")
    @SignCheck
    public RestResponseForProcessTarget studentTargetProcessingSumGet();

    /**
     * 更新一条目标
     * @param request
     * @return
     */
    @OperationType("haier.elearn.updateSmallTarget")
    @SignCheck
    public RestResponse studentTargetUpdatePut(StudentTargetUpdatePutReq request);

    /**
     * 查看本周签到，以及本周目标列表
     * @return
     */
    @OperationType("haier.eleatn.getWeekTargetAndSign")
    @SignCheck
    public RestResponseForWeekSignAndTarget studentTargetWeekGet();

    /**
     * 查询所有本周完成的小目标id
     */
    @OperationType("haier.elearn.queryWeekList")
    @SignCheck
    public RestResponseForTargetAndSign studentTargetWeekListGet(StudentTargetWeekListGetReq request);

    /**
     * 打卡活动分享
     */
    @OperationType("student.taskCenter.clock.activity.share")
    @SignCheck
    public RestResponse studentTaskcenterClockActivitySharePost(StudentTaskcenterClockActivitySharePostReq request);

    /**
     * 添加每日打卡的记录
     * @param request
     * @return
     */
    @OperationType("student.taskCenter.clock.detail.add")
    @SignCheck
    public RestResponse studentTaskcenterClockDetailAddPost(StudentTaskcenterClockDetailAddPostReq request);

    /**
     * 生成打卡语句海报
     * @param request
     * @return
     */
    @OperationType("student.taskCenter.generate.poster.image")
    @SignCheck
    public RestResponseForImageModel studentTaskcenterGeneratePosterImagePost(StudentTaskcenterGeneratePosterImagePostReq request);

    /**
     * 发布学习动态
     */
    @OperationType("student.taskCenter.publish.news")
    @SignCheck
    public RestResponse studentTaskcenterPublishNewsPost(StudentTaskcenterPublishNewsPostReq request);

    /**
     * 小目标打卡
     */
    @OperationType("student.taskCenter.small.target.clock")
    @SignCheck
    public RestResponse studentTaskcenterSmallTargetClockPost(StudentTaskcenterSmallTargetClockPostReq request);

    /**
     * 插入用户新加的奖项信息
     * @param request
     * @return
     */
    @OperationType("haier.elearn.insert.profile.award")
    @SignCheck
    public StudentProfileAwardResult studentUserinfoAwardPost(StudentUserinfoAwardPostReq request);

    /**
     * 删除用户的指定奖项
     * @param request
     * @return
     */
    @OperationType("haier.elearn.delete.profile.award")
    @SignCheck
    public RestResponse studentUserinfoAwardsDelete(StudentUserinfoAwardsDeleteReq request);

    /**
     * 更新用户奖项信息
     * @param request
     * @return
     */
    @OperationType("haier.elearn.update.profile.award")
    @SignCheck
    public StudentProfileAwardResult studentUserinfoAwardsPut(StudentUserinfoAwardsPutReq request);

    /**
     * 修改用户头像
     */
    @OperationType("haier.elearn.upload.avatra")
    @SignCheck
    public RestResponseForHeadImage studentUserinfoBaseAvatarPut();

    /**
     * 更新用户基本信息
     * @param request
     * @return
     */
    @OperationType("haier.elearn.update.base.profile")
    @SignCheck
    public UpdateBaseRecordResult studentUserinfoBasePut(StudentUserinfoBasePutReq request);

    /**
     * 查询用户所有的基本信息
     * @return
     */
    @OperationType("haier.elearn.student.profile")
    @SignCheck
    public StudentProfileResult studentUserinfoBaseinfoAllGet();

    /**
     * 获取个人中心的信息
     */
    @OperationType("haier.elearn.getBaseInfo")
    @SignCheck
    public RestResponseForBaseInfo studentUserinfoBaseinfoPersonalGet();
    /**
     * 依据token查询用户信息
     */
    @OperationType("haier.elearn.checkToken")
    @SignCheck
    public RestResponseForLogin studentUserinfoChecktokenGet();
    /**
     * 插入用户新加的学业信息
     * @param request
     * @return
     */
    @OperationType("haier.elearn.insert.profile.edu")
    @SignCheck
    public StudentInsertEduResult studentUserinfoEduPost(StudentUserinfoEduPostReq request);

    /**
     * 更新用户学业信息
     * @param request
     * @return
     */
    @OperationType("haier.elearn.update.profile.edu")
    @SignCheck
    public StudentInsertEduResult studentUserinfoEduPut(StudentUserinfoEduPutReq request);

    /**
     * 删除用户的指定学业
     * @param request
     * @return
     */
    @OperationType("haier.elearn.delete.profile.edu")
    @SignCheck
    public RestResponse studentUserinfoEdusDelete(StudentUserinfoEdusDeleteReq request);

    /**
     * 查询用户区域信息
     */
    @OperationType("haier.elearn.getAreaInfoTree")
    @SignCheck
    public AreaInfoTreeResultBean studentUserinfoGetareainfotreeGet();

    /**
     * 插入用户新加的语言信息
     * @param request
     * @return
     */
    @OperationType("haier.elearn.insert.profile.lang")
    @SignCheck
    public StudentLangAddResult studentUserinfoLangPost(StudentUserinfoLangPostReq request);

    /**
     * 删除用户的指定语言
     * @param request
     * @return
     */
    @OperationType("haier.elearn.delete.profile.lang")
    @SignCheck
    public RestResponse studentUserinfoLangsDelete(StudentUserinfoLangsDeleteReq request);

    /**
     * 更新用户语言信息
     * @param request
     * @return
     */
    @OperationType("haier.elearn.update.profile.lang")
    @SignCheck
    public StudentLangAddResult studentUserinfoLangsPut(StudentUserinfoLangsPutReq request);

    /**
     * 插入用户新加的项目信息
     * @param request
     * @return
     */
    @OperationType("haier.elearn.insert.profile.project")
    @SignCheck
    public StudentProjectAddResult studentUserinfoProjectPost(StudentUserinfoProjectPostReq request);
    /**
     * 删除用户的指定项目
     * @param request
     * @return
     */
    @OperationType("haier.elearn.delete.profile.project")
    @SignCheck
    public RestResponse studentUserinfoProjectsDelete(StudentUserinfoProjectsDeleteReq request);
    /**
     * 更新用户项目信息
     * @param request
     * @return
     */
    @OperationType("haier.elearn.update.profile.project")
    @SignCheck
    public StudentProjectAddResult studentUserinfoProjectsPut(StudentUserinfoProjectsPutReq request);
    /**
     * 插入用户新加的技能信息
     * @param request
     * @return
     */
    @OperationType("haier.elearn.insert.profile.skill")
    @SignCheck
    public StudentSkillAddResult studentUserinfoSkillPost(StudentUserinfoSkillPostReq request);
    /**
     * 删除用户的指定技能
     * @param request
     * @return
     */
    @OperationType("haier.elearn.delete.profile.skill")
    @SignCheck
    public RestResponse studentUserinfoSkillsDelete(StudentUserinfoSkillsDeleteReq request);
    /**
     * 更新用户技能信息
     * @param request
     * @return
     */
    @OperationType("haier.elearn.update.profile.skill")
    @SignCheck
    public StudentSkillAddResult studentUserinfoSkillsPut(StudentUserinfoSkillsPutReq request);
    /**
     * 增加视频播放数
     */
    @OperationType("haier.elearn.addViewCount")
    @SignCheck
    public RestResponse studentVideoViewPost(StudentVideoViewPostReq request);
    
    /***获取AD资讯信息************/
    @OperationType("advertise.get.list")
    @SignCheck
    public RestResponseElearnAdvertisementModel advertiseGetListGet(AdvertiseGetListGetReq request);
    
    /**
     * Fetches the exam-center paper list for the request in ApiV1ExamFindbyempGetReq and returns
     * ExamCenterUserListModel. Its operation string starts with exam.center rather than the
     * namespaces of the student exam operations. The method name follows the request class, not
     * the operation, so searching for the operation name will not lead to the method name. It is
     * independent of studentExamListGet and studentExamPageexamlistPost, which share
     * RestResponseForQueryExamListDTO. Combining results from these queries requires mapping
     * between the two model types.
     */
    @OperationType("exam.center.getUserPaperList")
    @SignCheck
    public ExamCenterUserListModel apiV1ExamFindbyempGet(ApiV1ExamFindbyempGetReq request);
}
