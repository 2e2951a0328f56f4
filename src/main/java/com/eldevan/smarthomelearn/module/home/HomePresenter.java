/*
 * Loads the home screen's content for HomeFragment through RPC calls and hands each result back to
 * the view. Every public method runs its request on MyRpcClient's task service. Most store the
 * response in a field and send a message whose what-code selects a branch of onHandleMessage. The
 * rest post a Runnable through the handler, mostly only when handler.isWorking() is true. In both
 * paths a retCode of "000000" is the success case that feeds the view, and other codes usually
 * show retInfo as a toast. Result fields are written on the worker and read only when the message
 * is handled, so a later response of the same kind can replace an earlier one first.
 */
package com.eldevan.smarthomelearn.module.home;

import android.os.Message;
import android.text.TextUtils;

import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.constants.StaticMethods;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.model.bean.CourseTabModel;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.CourseOrderRecordDto;
import com.eldevan.smarthomelearn.rpc.model.HomeEliteClassResultBean;
import com.eldevan.smarthomelearn.rpc.model.MomentsDTO;
import com.eldevan.smarthomelearn.rpc.model.MomentsModel;
import com.eldevan.smarthomelearn.rpc.model.OfflineCourseResDTO;
import com.eldevan.smarthomelearn.rpc.model.QxtCourseLinkResponse;
import com.eldevan.smarthomelearn.rpc.model.RealClassInfoRespModel;
import com.eldevan.smarthomelearn.rpc.model.RestMedalUserResDTO;
import com.eldevan.smarthomelearn.rpc.model.RestResponse;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForBanner;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForCamp;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForCatalogue1;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForFindHomeCourseLabelsDto;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForIndexModel;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForInformation;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForLiveCourse;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForMapPic;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForMessage;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForMoments;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForOfflineCourse;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForResourceCourse;
import com.eldevan.smarthomelearn.rpc.model.RestuserBarrierDetailsModel;
import com.eldevan.smarthomelearn.rpc.request.AppMessageGetmessagestypePostReq;
import com.eldevan.smarthomelearn.rpc.request.MapGetUserMapBarrierdetailGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCampBaomingPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCourseCatalogueGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCourseCatalogueSecondGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseCourseorderPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseEliteCoursesGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseEliteCoursesGetlinkGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseGetcurrentbanneroptionGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseGetcurrentbanneroptionLoginGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseLiveCoursesGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseLiveCoursesUnloginGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseOfflineCourseNewGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseOfflineCourseUnloginNewGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentMomentsJoinPostReq;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenter<HomeFragment> {

	/**
	 * Message what-codes, one per request kind; onHandleMessage switches on them, so each value
	 * must stay distinct from the others or two requests would land in the same branch.
	 */
	final int WHAT_testHandler = 0x9999;
	final int getBanners = 1;
	final int getNews = 6;
	final int getLives = 2;
	final int getTraining = 3;
	final int getTrainingNew = 20;
	final int getTrainingBaoming = 23;
	final int getHomeCourseLabelsDtos = 25;
	final int getHomeQxt = 26;
	final int getOffline = 11;
	final int getLikes = 4;
	final int getCircles = 5;
	final int joinCircle = 10;
	final int orderOffline = 7;
	final int getOnlineLink = 9;
	final int getMapPic = 19;
	final int getIndex = 119;

	public HomePresenter(HomeFragment view) {
		super(view);
	}

	private void initRpcConfig() {
		if (User.getInstance().isLogin()) {
			Logg.e("设置请求头");
			Map<String, String> headers = new HashMap<>();
			headers.put("token", User.getInstance().getLoginData().accessToken);
		}
	}

	@Override
	protected void onViewDestroy() {

	}

	@Override
	public void onHandleMessage(Message msg) {
		switch (msg.what) {
			case WHAT_testHandler:
				Logg.e("HomePresenter onHandleMessage");
				break;
			case getBanners:
				// bannerResult is written by both getBanners and getBannersLogin, and both report
				// under this one code, so this branch shows whichever banner response was stored
				// last.
				if ("000000".equals(bannerResult.retCode)) {
					Logg.e("getBanners，成功");
					getView().showBanner(bannerResult.data.bannerImageList);
				} else {
					Logg.e("getBanners，失败:" + bannerResult.retInfo);
					Toastt.shortToast(getView().getContext(), bannerResult.retInfo);
				}
				break;
			case getLives:
				if ("000000".equals(liveResult.retCode)) {
					Logg.e("getLives，成功");
					getView().showLives(liveResult.data);
				} else {
					Logg.e("getLives，失败:" + liveResult.retInfo);
					Toastt.shortToast(getView().getContext(), liveResult.retInfo);
				}
				break;
			case getNews:
				if ("000000".equals(newsResult.retCode)) {
					Logg.e("getNews，成功");
					// The list is handed over through the view's field first because showNews
					// takes no argument.
					getView().newsList = newsResult.data;
					getView().showNews();
				} else {
					Logg.e("getNews，失败:" + newsResult.retInfo);
					Toastt.shortToast(getView().getContext(), newsResult.retInfo);
				}
				break;
			case getTraining:
				// On success this branch only logs; unlike getTrainingNew it passes nothing to the
				// view.
				if ("000000".equals(trainResult.retCode)) {
					Logg.e("getTraining，成功");
				} else {
					Logg.e("getTraining，失败:" + trainResult.retInfo);
					Toastt.shortToast(getView().getContext(), trainResult.retInfo);
				}
				break;
			case getMapPic:
				if ("000000".equals(mapResult.retCode)) {
					// setPic is skipped when the response has no data or an empty picture string,
					// even though retCode reports success.
					if (mapResult.data != null && mapResult.data.pic != null && ! mapResult.data.pic.isEmpty()){
						getView().setPic(mapResult.data.pic);
					}
				} else {
					Toastt.shortToast(getView().getContext(), mapResult.retInfo);
				}
				break;

			case getTrainingNew:
				if ("000000".equals(restResponseForCamp.retCode)) {
					Logg.e("getTraining，成功");
					getView().showTrains(restResponseForCamp.data);
				} else {
					Logg.e("getTraining，失败:" + restResponseForCamp.retInfo);
					Toastt.shortToast(getView().getContext(), restResponseForCamp.retInfo);
				}
				break;
			case getIndex:
				if ("000000".equals(getIndexResult.retCode)) {
					getView().showOrderPage(getIndexResult.data);

				} else {
					Toastt.shortToast(getView().getContext(), getIndexResult.retInfo);
				}
				break;
			case getTrainingBaoming:
				if ("000000".equals(restResponseForCampBaoming.retCode)) {
					Logg.e("getTraining，成功");
					getView().showBaoming();
				} else if ("009999".equals(restResponseForCampBaoming.retCode)) {
					getView().showBaoming();
				} else {
					Logg.e("getTraining，失败:" + restResponseForCampBaoming.retInfo);
				}
				// Runs after all three outcomes, so the server's retInfo is toasted on success as
				// well as on failure.
				Toastt.shortToast(getView().getContext(), restResponseForCampBaoming.retInfo);
				break;

			case getHomeCourseLabelsDtos:
				if ("000000".equals(restResponseForFindHomeCourseLabelsDto.retCode)) {
					Logg.e("getTraining，成功");
					getView().showHomeCourseLables(restResponseForFindHomeCourseLabelsDto.data);
				} else {
					// Failure is only logged here; no toast is shown for the label request.
					Logg.e("getTraining，失败:" + restResponseForFindHomeCourseLabelsDto.retInfo);
				}
				break;

			case getHomeQxt:
				if ("000000".equals(qxtCourseLinkResponse.retCode)) {
					// A successful response with an empty link opens nothing and shows a
					// coming-soon notice instead.
					if (!TextUtils.isEmpty(qxtCourseLinkResponse.data)) {
						WebViewActivity.open(getView().getContext(), qxtCourseLinkResponse.data);
					} else {
						Toastt.shortToast(getView().getContext(), "即将上线 敬请期待");
					}
				} else {
					Toastt.shortToast(getView().getContext(), qxtCourseLinkResponse.retInfo);
				}
				break;

			case getLikes:
				if ("000000".equals(onlineResult.retCode)) {
					Logg.e("getOnlines，成功");
					getView().showLikes(onlineResult.data);
				} else {
					Logg.e("getOnlines，失败:" + onlineResult.retInfo);
					Toastt.shortToast(getView().getContext(), onlineResult.retInfo);
				}
				break;
			case getCircles:
				if ("000000".equals(circleResult.retCode)) {
					Logg.e("getCircles，成功");
					getView().showCircles(circleResult.data);
				} else {
					Logg.e("getCircles，失败:" + circleResult.retInfo);
					Toastt.shortToast(getView().getContext(), circleResult.retInfo);
				}
				break;
			case getOffline:
				if ("000000".equals(offlineResult.retCode)) {
					Logg.e("getOfflines，成功");
					getView().showOfflines(offlineResult.data);
				} else {
					Logg.e("getOfflines，失败:" + offlineResult.retInfo);
					Toastt.shortToast(getView().getContext(), offlineResult.retInfo);
				}
				break;
			case joinCircle:
				if ("000000".equals(joinCircleResult.retCode)) {
					Logg.e("joinCircle，成功");
					getView().onJoinCircleSuccess();
				} else {
					Logg.e("joinCircle，失败:" + joinCircleResult.retInfo);
					Toastt.shortToast(getView().getContext(), joinCircleResult.retInfo);
				}
				break;
			case orderOffline:
				if ("000000".equals(orderOfflineResult.retCode)) {
					Logg.e("orderOffline，成功");
					getView().onOfflineOrderSuccess();
				} else {
					Logg.e("orderOffline，失败:" + orderOfflineResult.retInfo);
					Toastt.shortToast(getView().getContext(), orderOfflineResult.retInfo);
				}
				break;
			case getOnlineLink:
				if ("000000".equals(onlineLinkResult.retCode)) {
					Logg.e("onlineLinkResult，成功");
					// Playback is stopped before the web page opens for the live class link.
					StaticMethods.stopPlay();
					WebViewActivity.open(getView().getContext(), onlineLinkResult.data);
				} else {
					Logg.e("onlineLinkResult，失败:" + onlineLinkResult.retInfo);
					Toastt.shortToast(getView().getContext(), onlineLinkResult.retInfo);
				}
				// Cleared after both success and failure so getOnlineLink accepts the next call;
				// the catch block in getOnlineLink clears it when no message is ever sent.
				getOnlineLink_ing = false;
				break;
		}
	}

	RestResponseForBanner bannerResult;
	/**
	 * Requests the banner list for visitors who are not logged in; getBannersLogin is the
	 * logged-in counterpart and fills the same field.
	 */
	public void getBanners() {
		MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
			@Override
			public void run() {
				try {
					StudentIndexCourseGetcurrentbanneroptionGetReq req = new StudentIndexCourseGetcurrentbanneroptionGetReq();
					req.terminalType = 1;
					bannerResult = MyRpcClient.getInstance().myDemoClient.studentIndexCourseGetcurrentbanneroptionGet(req);
					// Sent only after bannerResult is assigned; if the call throws RpcException no
					// message is sent and the view keeps its old banners.
					handler.sendEmptyMessage(getBanners);
				} catch (RpcException e){
					Logg.e("getBanners", e);
				}
			}
		}, "rpc-post");
	}

	public void getBannersLogin() {
		MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
			@Override
			public void run() {
				try {
					StudentIndexCourseGetcurrentbanneroptionLoginGetReq req = new StudentIndexCourseGetcurrentbanneroptionLoginGetReq();
					req.terminalType = 1;
					bannerResult = MyRpcClient.getInstance().myDemoClient.studentIndexCourseGetcurrentbanneroptionLoginGet(req);
					handler.sendEmptyMessage(getBanners);
				} catch (RpcException e){
					Logg.e("getBanners", e);
				}
			}
		}, "rpc-post");
	}

	private RestResponseForMapPic mapResult;

	/**
	 * Fetches the map picture; on RpcException it logs under the "getBanners" tag and the view is
	 * not updated.
	 */
	public void getMapPic() {
		MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
			@Override
			public void run() {
				try {
					mapResult = MyRpcClient.getInstance().myDemoClient.studentIndexGetmappicGet();
					handler.sendEmptyMessage(getMapPic);
				} catch (RpcException e){
					Logg.e("getBanners", e);
				}
			}
		}, "rpc-post");
	}
	RestResponseForInformation newsResult;
	/**
	 * Fetches the latest news items into newsResult for the getNews branch.
	 */
	public void getNews() {
		MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
			@Override
			public void run() {
				try {
					newsResult = MyRpcClient.getInstance().myDemoClient.studentInformationLatestGet();
					handler.sendEmptyMessage(getNews);
				} catch (RpcException e){
					Logg.e(e);
				}
			}
		}, "rpc-post");
	}

	RestResponseForLiveCourse liveResult;
	/**
	 * Chooses the logged-in or visitor endpoint at run time. The page is always the first one and
	 * count sets the page size: count 4 gives size "4" as a string for the logged-in request and
	 * the int 4 for the visitor request.
	 */
	public void getLives(int count) {
		MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
			@Override
			public void run() {
				try {
					if (User.getInstance().isLogin()) {
						StudentIndexCourseLiveCoursesGetReq req = new StudentIndexCourseLiveCoursesGetReq();
						req.page = "1";
						req.size = String.valueOf(count);
						liveResult = MyRpcClient.getInstance().myDemoClient.studentIndexCourseLiveCoursesGet(req);
					} else {
						StudentIndexCourseLiveCoursesUnloginGetReq req = new StudentIndexCourseLiveCoursesUnloginGetReq();
						req.page = 1;
						req.size = count;
						liveResult = MyRpcClient.getInstance().myDemoClient.studentIndexCourseLiveCoursesUnloginGet(req);
					}
					handler.sendEmptyMessage(getLives);
				} catch (RpcException e){
					Logg.e("getLives", e);
				}
			}
		}, "rpc-post");
	}

	RestResponseForOfflineCourse offlineResult;
	/**
	 * Uses the same endpoints as getTraining but with type "indexOffine", and stores into
	 * offlineResult under its own code, so the two lists never overwrite each other.
	 */
	public void getOffline(int count) {
		MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
			@Override
			public void run() {
				try {
					if (User.getInstance().isLogin()) {
						StudentIndexCourseOfflineCourseNewGetReq req = new StudentIndexCourseOfflineCourseNewGetReq();
						req.page = 1;
						req.size = count;
						req.type = "indexOffine";
						offlineResult = MyRpcClient.getInstance().myDemoClient.studentIndexCourseOfflineCourseNewGet(req);
					} else {
						StudentIndexCourseOfflineCourseUnloginNewGetReq req = new StudentIndexCourseOfflineCourseUnloginNewGetReq();
						req.page = 1;
						req.size = count;
						req.type = "indexOffine";
						offlineResult = MyRpcClient.getInstance().myDemoClient.studentIndexCourseOfflineCourseUnloginNewGet(req);
					}
					handler.sendEmptyMessage(getOffline);
				} catch (RpcException e){
					Logg.e(e);
				}
			}
		}, "rpc-post");
	}

	RestResponseForOfflineCourse trainResult;
	/**
	 * Same request shape as getOffline with type "index"; the result goes to trainResult and is
	 * only logged on success.
	 */
	public void getTraining(int count) {
		MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
			@Override
			public void run() {
				try {
					if (User.getInstance().isLogin()) {
						StudentIndexCourseOfflineCourseNewGetReq req = new StudentIndexCourseOfflineCourseNewGetReq();
						req.page = 1;
						req.size = count;
						req.type = "index";
						trainResult = MyRpcClient.getInstance().myDemoClient.studentIndexCourseOfflineCourseNewGet(req);
					} else {
						StudentIndexCourseOfflineCourseUnloginNewGetReq req = new StudentIndexCourseOfflineCourseUnloginNewGetReq();
						req.page = 1;
						req.size = count;
						req.type = "index";
						trainResult = MyRpcClient.getInstance().myDemoClient.studentIndexCourseOfflineCourseUnloginNewGet(req);
					}
					handler.sendEmptyMessage(getTraining);
				} catch (RpcException e){
					Logg.e(e);
				}
			}
		}, "rpc-post");
	}

	private RestResponseForCamp restResponseForCamp;
	/**
	 * Fetches the training camp list that the getTrainingNew branch passes to showTrains.
	 */
	public void getTrainingNew() {
		MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
			@Override
			public void run() {
				try {
					restResponseForCamp = MyRpcClient.getInstance().myDemoClient.studentCampGettraningcamplistGet();
					handler.sendEmptyMessage(getTrainingNew);
				} catch (RpcException e){
					Logg.e(e);
				}
			}
		}, "rpc-post");
	}

	HomeEliteClassResultBean onlineResult;
	/**
	 * Always asks for the first page of three elite courses; the response lands in onlineResult
	 * but is reported under the getLikes code.
	 */
	public void getLikes() {
		MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
			@Override
			public void run() {
				try {
					StudentIndexCourseEliteCoursesGetReq req = new StudentIndexCourseEliteCoursesGetReq();
					req.page = 1;
					req.size = 3;
					onlineResult = MyRpcClient.getInstance().myDemoClient.studentIndexCourseEliteCoursesGet(req);
					handler.sendEmptyMessage(getLikes);
				} catch (RpcException e){
					Logg.e(e);
				}
			}
		}, "rpc-post");
	}

	/**
	 * Picks the logged-in or visitor endpoint, then delivers the result by posting to the handler
	 * rather than through onHandleMessage. Nothing is posted when handler.isWorking() is false,
	 * and ok() decides whether showGoodCourses runs.
	 */
	public void getGoodCourse() {
		MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
			@Override
			public void run() {
				try {
					RestResponseForResourceCourse result = null;
					if (User.getInstance().isLogin()) {
						result = MyRpcClient.getInstance().myDemoClient.studentIndexGetcourselikelistGet();
					} else {
						result = MyRpcClient.getInstance().myDemoClient.studentGetcourselikelistUnloginGet();
					}
					if (handler.isWorking()){
						// result is assigned twice, so it is not effectively final and the inner
						// Runnable needs this final copy.
						final RestResponseForResourceCourse r = result;
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (ok(r.retCode, r.retInfo)) {
									getView().showGoodCourses(r.data);
								}
							}
						});
					}
				} catch (RpcException e){
					Logg.e(e);
				}
			}
		}, "rpc-post");
	}

	/**
	 * Checks for medals the user has not yet looked at; the alert appears only when that list is
	 * present and non-empty.
	 */
	public void getMedalList() {
		MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
			@Override
			public void run() {
				try {
					RestMedalUserResDTO result = MyRpcClient.getInstance().myDemoClient.studentMedalMyGet();
					if (handler.isWorking()){
						final RestMedalUserResDTO r = result;
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (ok(r.retCode, r.retInfo)) {
									if (r.data != null && r.data.isNotCheckedMedalUserList != null && ! r.data.isNotCheckedMedalUserList.isEmpty()) {
										getView().showMedalAlert(r.data.isNotCheckedMedalUserList);
									}
								}
							}
						});
					}
				} catch (RpcException e){
					Logg.e(e);
				}
			}
		}, "rpc-post");
	}

	// Guards against requesting the link again while a request is still running
	boolean getOnlineLink_ing;
	RealClassInfoRespModel onlineLinkResult;
	/**
	 * Returns at once while a link request is in flight, so a second tap before the first answer
	 * arrives starts no new request. The flag is set here on the caller's thread before the worker
	 * starts.
	 */
	public void getOnlineLink(String id) {
		if (getOnlineLink_ing)
			return;
		getOnlineLink_ing = true;
		MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
			@Override
			public void run() {
				try {
					StudentIndexCourseEliteCoursesGetlinkGetReq req = new StudentIndexCourseEliteCoursesGetlinkGetReq();
					req.courseId = id;
					onlineLinkResult = MyRpcClient.getInstance().myDemoClient.studentIndexCourseEliteCoursesGetlinkGet(req);
					handler.sendEmptyMessage(getOnlineLink);
				} catch (RpcException e){
					Logg.e(e);
					// No message is sent on this path, so the flag must be cleared here or every
					// later call would return early.
					getOnlineLink_ing = false;
				}
			}
		}, "rpc-post");
	}

	RestResponse orderOfflineResult;
	/**
	 * Books an offline course. On a "000000" result the worker sets course.whetherOrder to "1"
	 * before sending the message, so the view's object is already updated when
	 * onOfflineOrderSuccess runs. Other codes leave the course unchanged and show a toast.
	 */
	public void orderOffline(OfflineCourseResDTO course) {
		MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
			@Override
			public void run() {
				try {
					StudentIndexCourseCourseorderPostReq req = new StudentIndexCourseCourseorderPostReq();
					CourseOrderRecordDto dto = new CourseOrderRecordDto();
					dto.courseId = Long.valueOf(course.id);
					dto.source = "offline_course";
					dto.whetherToCancel = "1";
					req._requestBody = dto;
					orderOfflineResult = MyRpcClient.getInstance().myDemoClient.studentIndexCourseCourseorderPost(req);
					if ("000000".equals(orderOfflineResult.retCode)) {
						course.whetherOrder = "1";
					}
					handler.sendEmptyMessage(orderOffline);
				} catch (RpcException e){
					Logg.e(e);
				}
			}
		}, "rpc-post");
	}

	/**
	 * Loads the first-level course catalogue and builds at most three tab models from it, then
	 * starts one second-level request per tab. Example: five catalogue entries give three models
	 * and three getOnlineTab calls. Null or empty data leaves the view's courseTabModelList
	 * untouched, and an RpcException is dropped without log or toast.
	 */
	public void getCourseTab() {
		MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
			@Override
			public void run() {
				try {
					StudentCourseCatalogueGetReq req = new StudentCourseCatalogueGetReq();
					req.type = 1;
					req.source = "1";
					final RestResponseForCatalogue1 result = MyRpcClient.getInstance().myDemoClient.studentCourseCatalogueGet(req);
					if (handler.isWorking()){
						handler.post(new Runnable() {
							@Override
							public void run() {
								if ("000000".equals(result.retCode)) {
									Logg.e("getOnlineFirstLevelTypes，成功");
									List<CourseTabModel> list = new ArrayList<CourseTabModel>();
									if (result.data != null && ! result.data.isEmpty()){
										for (int i = 0; i < result.data.size(); i++) {
											// Caps the tabs at three, so entries from index 3
											// onward are never shown or requested.
											if (i >= 3)
												break;
											CourseTabModel model = new CourseTabModel();
											model.courseTab = result.data.get(i);
											list.add(model);
											// Each second-level request runs on the worker, and
											// its answer is matched back to this model by id in
											// getOnlineTab.
											getOnlineTab(result.data.get(i).id);
										}
										// Assigned after the loop that started the second-level
										// requests; getOnlineTab drops a result if it finds this
										// list still null.
										getView().courseTabModelList = list;
									}
								} else {
									Logg.e("getOnlineFirstLevelTypes，失败:" + result.retInfo);
									Toastt.shortToast(getView().getContext(), result.retInfo);
								}
							}
						});
					}
				} catch (RpcException e){
				}
			}
		}, "rpc-post");
	}

	/**
	 * Fetches the second-level tabs for one catalogue id and stores them on the first tab model
	 * whose courseTab has that id. showCourseTabs runs after each answer, so three tabs can
	 * trigger three redraws. An id with no matching model still causes a redraw, and its data is
	 * discarded.
	 */
	public void getOnlineTab(final long id) {
		MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
			@Override
			public void run() {
				try {
					StudentCourseCatalogueSecondGetReq req = new StudentCourseCatalogueSecondGetReq();
					req.catalogueId = id;
					final RestResponseForCatalogue1 result = MyRpcClient.getInstance().myDemoClient.studentCourseCatalogueSecondGet(req);
					if (handler.isWorking()){
						handler.post(new Runnable() {
							@Override
							public void run() {
								if ("000000".equals(result.retCode)) {
									Logg.e("getOnlineLevel2Types，成功");
									if (getView().courseTabModelList != null){
										for (CourseTabModel model:getView().courseTabModelList){
											if (model.courseTab != null && model.courseTab.id == id){
												model.onlineTabList = result.data;
												break;
											}
										}
										getView().showCourseTabs();
									}
								} else {
									Logg.e("getOnlineLevel2Types，失败:" + result.retInfo);
									Toastt.shortToast(getView().getContext(), result.retInfo);
								}
							}
						});
					}
				} catch (RpcException e){
				}
			}
		}, "rpc-post");
	}

	RestResponseForMoments circleResult;
	/**
	 * Chooses the logged-in or visitor endpoint for recommended circles; both fill circleResult.
	 */
	public void getCircles() {
		MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
			@Override
			public void run() {
				try {
					if (User.getInstance().isLogin()) {
						circleResult = MyRpcClient.getInstance().myDemoClient.studentMomentsRecommendGet();
					} else {
						circleResult = MyRpcClient.getInstance().myDemoClient.studentMomentsRecommendUnloginGet();
					}
					handler.sendEmptyMessage(getCircles);
				} catch (RpcException e){
					Logg.e(e);
				}
			}
		}, "rpc-post");
	}

	RestResponse joinCircleResult;
	/**
	 * Joins a single circle: the request body is a one-element id list built from item.id, with
	 * type "1".
	 */
	public void joinCircle(final MomentsDTO item) {
		MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
			@Override
			public void run() {
				try {
					StudentMomentsJoinPostReq req = new StudentMomentsJoinPostReq();
					MomentsModel model = new MomentsModel();
					List<Long> list = new ArrayList<>();
					list.add(item.id);
					model.momentsIds = list;
					model.type = "1";
					req._requestBody = model;
					joinCircleResult = MyRpcClient.getInstance().myDemoClient.studentMomentsJoinPost(req);
					handler.sendEmptyMessage(joinCircle);
				} catch (RpcException e){
					Logg.e(e);
				}
			}
		}, "rpc-post");
	}

	private RestResponseForIndexModel getIndexResult;
	/**
	 * Fetches the data that the getIndex branch passes to showOrderPage.
	 */
	public void getIndex() {
		MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
			@Override
			public void run() {
				try {
					getIndexResult = MyRpcClient.getInstance().myDemoClient.studentGetmodelindexGet();
					handler.sendEmptyMessage(getIndex);
				} catch (RpcException e){
					Logg.e(e);
				}
			}
		}, "rpc-post");
	}

	/**
	 * Adds up messageNo across all message types and shows the total. Example: counts 2, 0 and 5
	 * give 7. A null or empty list shows nothing. Any Exception, including one thrown while
	 * reading the login data, is logged and the view is not updated.
	 */
	public void getList() {
		MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
			@Override
			public void run() {
				try {
					AppMessageGetmessagestypePostReq req = new AppMessageGetmessagestypePostReq();
					req.empSn = User.getInstance().getLoginData().empNo;
					final RestResponseForMessage result = MyRpcClient.getInstance().myDemoClient.appMessageGetmessagestypePost(req);
					if (handler.isWorking()){
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (ok(result.retCode, result.retInfo)) {
									if (result.data != null && !result.data.isEmpty()){
										int resint = 0;
										for(int i=0;i<result.data.size();i++){
											resint += result.data.get(i).messageNo;
										}
										getView().showMessageNo(resint);
									}
								}
							}
						});
					}
				} catch ( Exception e){
					Logg.e(e);
				}
			}
		}, "rpc-post");
	}

	private RestResponseForCamp restResponseForCampBaoming;
	/**
	 * Sends a signup for the camp with this id. The id is unboxed with longValue, so a null id
	 * throws inside the try and is swallowed like any other failure; no message is sent and the
	 * view does not change.
	 */
	public void baoming(final Integer id) {
		MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
			@Override
			public void run() {
				try {

					StudentCampBaomingPostReq req = new StudentCampBaomingPostReq();
					req.id = id.longValue();
					RestResponseForCamp result = MyRpcClient.getInstance().myDemoClient.studentCampBaomingPost( req);
					restResponseForCampBaoming = result;
					handler.sendEmptyMessage(getTrainingBaoming);
				} catch ( Exception e){
				}
			}
		}, "rpc-post");
	}

	private RestResponseForFindHomeCourseLabelsDto restResponseForFindHomeCourseLabelsDto;
	/**
	 * Fetches the home course labels; every exception is swallowed, so a failed call leaves the
	 * view without any notice.
	 */
	public void gethomecourselabels() {
		MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
			@Override
			public void run() {
				try {
					restResponseForFindHomeCourseLabelsDto = MyRpcClient.getInstance().myDemoClient.studentFindhomecourselabelsGet();
					handler.sendEmptyMessage(getHomeCourseLabelsDtos);
				} catch ( Exception e){
				}
			}
		}, "rpc-post");
	}

	private QxtCourseLinkResponse qxtCourseLinkResponse;
	/**
	 * Fetches the link for the home button; the getHomeQxt branch opens it or shows the
	 * coming-soon toast. Exceptions are swallowed without a log.
	 */
	public void getQxtBtnData() {
		MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
			@Override
			public void run() {
				try {
					qxtCourseLinkResponse = MyRpcClient.getInstance().myDemoClient.studentGetQxtIndexLinkUrlGet();
					handler.sendEmptyMessage(getHomeQxt);
				} catch ( Exception e){
				}
			}
		}, "rpc-post");
	}

	/**
	 * Requests barrier details with courseId as the map id and passes them to showTomapBanner
	 * together with link unchanged. The result is posted to the handler without the isWorking()
	 * check that the other posting methods make.
	 */
	public void getMapbanner(final long courseId, final String link) {
		MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
			@Override
			public void run() {
				try {
					MapGetUserMapBarrierdetailGetReq req = new MapGetUserMapBarrierdetailGetReq();
					req.mapId = courseId;
					final RestuserBarrierDetailsModel restuserBarrierDetailsModel = MyRpcClient.getInstance().myDemoClient.mapGetUserMapBarrierdetailGet(req);
					handler.post(new Runnable() {
						@Override
						public void run() {
							if ("000000".equals(restuserBarrierDetailsModel.retCode)) {
								getView().showTomapBanner(restuserBarrierDetailsModel.data, link);
							} else {
								Toastt.shortToast(getView().getContext(), restuserBarrierDetailsModel.retInfo);
							}
						}
					});
				} catch ( Exception e){
				}
			}
		}, "rpc-post");
	}
}
