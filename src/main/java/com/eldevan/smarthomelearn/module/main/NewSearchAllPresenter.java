/*
 * Drives the combined search screen for SearchAllFragment. It keeps a recent-search list of up to
 * ten terms in shared storage under "searchHistory", and it runs search, like and camp sign-up
 * requests on MyRpcClient's task pool. Every request method builds its request on a pool thread,
 * makes the blocking client call there, and posts view updates back through handler only when
 * handler.isWorking() is true. The history methods share historyList: getSearchHistory loads it,
 * and addSearchHistory and clearSearchHistory change it and write it back. A sign-up that returns
 * "000000" or "009999" is also broadcast as a TrainEvent on the default EventBus.
 */
package com.eldevan.smarthomelearn.module.main;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.event.TrainEvent;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.module.main.fragment.SearchAllFragment;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.LikeModel;
import com.eldevan.smarthomelearn.rpc.model.PostNewsDTO;
import com.eldevan.smarthomelearn.rpc.model.RestResponse;
import com.eldevan.smarthomelearn.rpc.model.RestResponseFoSuperSearch;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForCamp;
import com.eldevan.smarthomelearn.rpc.request.StudentCampBaomingPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentLikesPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentSearchallGetReq;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewSearchAllPresenter extends BasePresenter<SearchAllFragment> {
    /**
     * Upper bound on the length of historyList; addSearchHistory trims back to it after each
     * insert.
     */
    private final int maxHistoryCount = 10;
    /**
     * Public and returned as-is by getSearchHistory, so a caller holding the returned list sees
     * every later add and clear on the same object.
     */
    public List<String> historyList;

    public NewSearchAllPresenter(SearchAllFragment activity) {
        super(activity);
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    protected void onViewDestroy() {

    }


    /**
     * Reloads historyList from storage on every call, replacing any in-memory list; a null parse
     * result becomes a new empty list, so callers never get null.
     */
    public List<String> getSearchHistory() {
        historyList = JSON.parseArray(shared.readStr("searchHistory"), String.class);
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        return historyList;
    }

    /**
     * Puts a new search term first and saves the whole list as a JSON array. Expects
     * getSearchHistory to have run first: if historyList is still null it starts empty, and the
     * write then replaces the stored history with this one term.
     */
    public void addSearchHistory(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (historyList == null) {
            historyList = new ArrayList<>();
        }

        // A term that is already present stays where it is rather than moving to the front, and
        // nothing is written.
        for (String s : historyList) {
            if (name.equals(s)) {
                return;
            }
        }
        historyList.add(0, name);
        // Only one item is added per call, so at most one removal is needed: with ten stored,
        // adding "x" gives eleven, and the entry at index 10, the oldest, is dropped.
        if (historyList.size() > maxHistoryCount) {
            historyList.remove(historyList.size() - 1);
        }
        shared.writeStr("searchHistory", JSON.toJSONString(historyList));
    }

    /**
     * Empties the in-memory list in place, so a list earlier returned by getSearchHistory also
     * becomes empty, and stores an empty string under the key.
     */
    public void clearSearchHistory() {
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        historyList.clear();
        shared.writeStr("searchHistory", "");
    }


    /**
     * Searches across all result kinds without a type filter; page and size are sent as decimal
     * strings, so page 2 becomes "2". isRefresh is passed unchanged to the view's setResult.
     */
    public void searchAll(String keyword, int page, int size, boolean isRefresh) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    final StudentSearchallGetReq req = new StudentSearchallGetReq();
                    req.keyWord = keyword;
                    req.page = page + "";
                    req.size = size + "";
                    final RestResponseFoSuperSearch result = MyRpcClient.getInstance().myDemoClient.studentSearchallGet(req);
                    // When handler.isWorking() is false, the response is dropped without any view
                    // call.
                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                //此处刷新页面
                                if ("000000".equals(result.retCode)) {

                                    // The view gets results only if at least one of liveList,
                                    // xsList, offlineList, campList, momentsList or newsList is
                                    // non-null and non-empty; a null data or six empty lists take
                                    // the showEmpty path instead.
                                    if (result.data != null && ((result.data.liveList != null && !result.data.liveList.isEmpty()) || (result.data.xsList != null && !result.data.xsList.isEmpty()) || (result.data.offlineList != null && !result.data.offlineList.isEmpty()) || (result.data.campList != null && !result.data.campList.isEmpty()) || (result.data.momentsList != null && !result.data.momentsList.isEmpty()) || (result.data.newsList != null && !result.data.newsList.isEmpty()))) {
                                        getView().setResult(result.data, isRefresh);
                                    } else {
                                        getView().showEmpty();
                                    }
                                } else {
                                    // Any retCode other than "000000", including null, counts as
                                    // failure: retInfo is logged and shown as a short toast.
                                    Logg.e("search，失败:" + result.retInfo);
                                    Toastt.shortToast(getView().getContext(), result.retInfo);
                                }
                            }
                        });
                    }
                } catch (RpcException e) {
                    // Only RpcException is caught here; it is logged and the view is not told.
                    Logg.e(e);
                }
            }
        }, "rpc-post");
    }


    /**
     * Sends the same request as searchAll with req.type set; on success it always calls setResult
     * with true and never showEmpty, even when every list in data is empty.
     */
    public void search(String keyword, int page, int size, String type) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    final StudentSearchallGetReq req = new StudentSearchallGetReq();
                    req.keyWord = keyword;
                    req.page = page + "";
                    req.size = size + "";
                    req.type = type;
                    final RestResponseFoSuperSearch result = MyRpcClient.getInstance().myDemoClient.studentSearchallGet(req);
                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                //此处刷新页面
                                if ("000000".equals(result.retCode)) {
                                    getView().setResult(result.data, true);
                                } else {
                                    Logg.e("search，失败:" + result.retInfo);
                                    Toastt.shortToast(getView().getContext(), result.retInfo);
                                }
                            }
                        });
                    }
                } catch (RpcException e) {
                    Logg.e(e);
                }
            }
        }, "rpc-post");
    }

    /**
     * Toggles the like state of item on the server: an item whose isLikes is "1" sends type "0",
     * and any other value sends "1".
     */
    public void like(final PostNewsDTO item) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentLikesPostReq req = new StudentLikesPostReq();
                    LikeModel model = new LikeModel();
                    // The id goes through intValue before widening to long, so newsId always lies
                    // in the int range.
                    model.newsId = (long) item.id.intValue();
                    final String type;
                    if (item.isLikes.equals("1")) {
                        type = "0";
                    } else {
                        type = "1";
                    }
                    model.type = type;
                    req._requestBody = model;
                    final RestResponse response = MyRpcClient.getInstance().myDemoClient.studentLikesPost(req);
                    // A failed retCode only logs retInfo; item keeps its old state and the view is
                    // not refreshed.
                    if ("000000".equals(response.retCode)) {
                        if (handler.isWorking()) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs on the handler's thread and only if
                                    // handler.isWorking(). For example, isLikes "1" with likes 5
                                    // sends type "0" and ends as likes 4, isLikes "0". If the
                                    // handler is not working, the server change stands but item is
                                    // left as it was.
                                    item.likes += (type.equals("1") ? 1 : -1);
                                    item.isLikes = type;
                                    getView().refresh(true);
                                }
                            });
                        }
                        Log.e("AAA", "changeLike = " + response.retInfo);
                    } else {
                        Log.e("AAA", "changeLike = " + response.retInfo);
                    }
                } catch (RpcException e) {
                    Logg.e(e);
                }
            }
        }, "rpc-post");
    }


    /**
     * Signs up for the camp with this id. Both "000000" and "009999" refresh the view with false
     * and post a TrainEvent, any other code is only logged, and retInfo is toasted in all three
     * cases.
     */
    public void baoming(final Integer id ) {

        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentCampBaomingPostReq req = new StudentCampBaomingPostReq();
                    // A null id throws here when unboxed, and like any exception in this task it
                    // is caught below with no log or toast.
                    req.id = id.longValue();

                    final RestResponseForCamp restResponseForCamp =
                            MyRpcClient.getInstance().myDemoClient.studentCampBaomingPost(req);
                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if ("000000".equals(restResponseForCamp.retCode)) {
                                    Logg.e("getTraining，成功");
                                    getView().refresh(false);
                                    EventBus.getDefault().post(new TrainEvent());
                                }else if("009999".equals(restResponseForCamp.retCode)){
                                    getView().refresh(false);
                                    EventBus.getDefault().post(new TrainEvent());
                                }else {
                                    Logg.e("getTraining，失败:" + restResponseForCamp.retInfo);
                                }

                                Toastt.shortToast(getView().getContext(), restResponseForCamp.retInfo);

                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        }, "rpc-post");
    }
}
