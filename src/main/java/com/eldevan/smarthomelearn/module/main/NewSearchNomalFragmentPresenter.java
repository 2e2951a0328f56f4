/*
 * Backs the typed search screen for SearchNomalFragment. It keeps a stored ten-entry history under
 * "searchHistory" and follows the same request pattern as the other presenters: search, like and
 * camp sign-up each build a request and call the client synchronously on MyRpcClient's task pool.
 * They reach the view through handler posts guarded by handler.isWorking(). The history methods
 * share the public historyList, which getSearchHistory loads and which addSearchHistory and
 * clearSearchHistory change and save.
 */
package com.eldevan.smarthomelearn.module.main;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.event.TrainEvent;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.module.main.fragment.SearchNomalFragment;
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

public class NewSearchNomalFragmentPresenter extends BasePresenter<SearchNomalFragment> {
    /**
     * Upper bound on the stored history; once an insert passes it, one entry is dropped from the
     * tail.
     */
    private final int maxHistoryCount = 10;
    public List<String> historyList;

    public NewSearchNomalFragmentPresenter(SearchNomalFragment activity) {
        super(activity);
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    protected void onViewDestroy() {

    }

    /**
     * Reads and parses the stored JSON on every call and replaces historyList; a null parse result
     * becomes an empty list.
     */
    public List<String> getSearchHistory() {
        historyList = JSON.parseArray(shared.readStr("searchHistory"), String.class);
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        return historyList;
    }

    /**
     * Adds a term at index 0 unless it is null, empty or already present, trims the list to
     * maxHistoryCount and writes it back. If getSearchHistory was never called, historyList starts
     * empty, and the write replaces the stored history with just this term.
     */
    public void addSearchHistory(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (historyList == null) {
            historyList = new ArrayList<>();
        }

        for (String s : historyList) {
            if (name.equals(s)) {
                return;
            }
        }
        historyList.add(0, name);
        // With ten entries, adding an eleventh removes index 10, the oldest term.
        if (historyList.size() > maxHistoryCount) {
            historyList.remove(historyList.size() - 1);
        }
        shared.writeStr("searchHistory", JSON.toJSONString(historyList));
    }

    /**
     * Clears the shared list object in place and writes an empty string to storage.
     */
    public void clearSearchHistory() {
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        historyList.clear();
        shared.writeStr("searchHistory", "");
    }

    /**
     * Runs a search filtered by type; page and size become strings such as "1" and "20". On
     * "000000" the data and the same type go to setResult with no check for empty lists; any other
     * retCode, null included, is logged and toasted.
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
                    // Nothing reaches the view when handler.isWorking() is false.
                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                //此处刷新页面
                                if ("000000".equals(result.retCode)) {
                                    getView().setResult(result.data, type);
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
     * Flips the like state of item: isLikes "1" sends type "0", and anything else sends type "1".
     * newsId is the int value of item.id widened to long.
     */
    public void like(final PostNewsDTO item) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentLikesPostReq req = new StudentLikesPostReq();
                    LikeModel model = new LikeModel();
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
                    if ("000000".equals(response.retCode)) {
                        // Here item is changed on the pool thread before the handler check, so its
                        // counter and flag follow the server even when no refresh is posted. For
                        // example, isLikes "0" with likes 3 becomes "1" with likes 4.
                        item.likes += (type.equals("1") ? 1 : -1);
                        item.isLikes = type;
                        if (handler.isWorking()) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    getView().refresh();
                                }
                            });
                        }
                        Log.e("AAA", "changeLike = " + response.retInfo);
                    } else {
                        Log.e("AAA", "changeLike = " + response.retInfo);
                    }
                } catch (RpcException e) {
                    // Only RpcException is caught; item stays unchanged and the view is not told.
                    Logg.e(e);
                }
            }
        }, "rpc-post");
    }


    /**
     * Signs up for the camp with this id. "000000" and "009999" both refresh the view and post a
     * TrainEvent on the default EventBus, other codes are only logged, and retInfo is toasted in
     * every case. Any exception, including a null id failing to unbox, is caught with no log.
     */
    public void baoming(final Integer id ) {

        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentCampBaomingPostReq req = new StudentCampBaomingPostReq();
                    req.id = id.longValue();

                    final RestResponseForCamp restResponseForCamp =
                            MyRpcClient.getInstance().myDemoClient.studentCampBaomingPost(req);
                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if ("000000".equals(restResponseForCamp.retCode)) {
                                    Logg.e("getTraining，成功");
                                    getView().refresh();
                                    EventBus.getDefault().post(new TrainEvent());
                                }else if("009999".equals(restResponseForCamp.retCode)){
                                    getView().refresh();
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
