/*
 * Presenter for NewSearchActivity that keeps the same ten-entry "searchHistory" list as the
 * fragment presenters and adds course sign, sign check and like requests. Each request runs on
 * MyRpcClient's task pool. Unlike the fragment presenters, none of these methods checks
 * handler.isWorking(), and view refresh calls run directly on the pool thread, while toasts and
 * showOfflinePingfen are posted through handler. historyList is loaded by getSearchHistory and
 * changed and saved by addSearchHistory and clearSearchHistory, so the load should come first.
 */
package com.eldevan.smarthomelearn.module.main;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.LikeModel;
import com.eldevan.smarthomelearn.rpc.model.PostNewsDTO;
import com.eldevan.smarthomelearn.rpc.model.RestResponse;
import com.eldevan.smarthomelearn.rpc.model.SignDto;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseCourseorderSignCheckPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseCourseorderSignPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentLikesPostReq;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;

import java.util.ArrayList;
import java.util.List;

public class NewSearchPresenter extends BasePresenter<NewSearchActivity> {
    /**
     * Maximum number of entries kept; addSearchHistory removes the tail entry once the list grows
     * past it.
     */
    private final int maxHistoryCount = 10;
    public List<String> historyList;

    public NewSearchPresenter(NewSearchActivity activity) {
        super(activity);
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    protected void onViewDestroy() {

    }


    /**
     * Replaces historyList with a fresh parse of the stored JSON; null becomes an empty list, so
     * the returned list is never null.
     */
    public List<String> getSearchHistory() {
        historyList = JSON.parseArray(shared.readStr("searchHistory"), String.class);
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        return historyList;
    }

    /**
     * Null, empty and already-present terms are ignored. A new term goes to index 0, the eleventh
     * entry, if any, is removed, and the list is written back as JSON.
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
        if (historyList.size() > maxHistoryCount) {
            historyList.remove(historyList.size() - 1);
        }
        shared.writeStr("searchHistory", JSON.toJSONString(historyList));
    }

    /**
     * Clears historyList in place and stores an empty string under the key.
     */
    public void clearSearchHistory() {
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        historyList.clear();
        shared.writeStr("searchHistory", "");
    }

    /**
     * Sends the sign request with key; requestCode has no effect on it. The view refresh runs on
     * this pool thread; the toast is posted to handler.
     */
    public void sign(final int requestCode, final String key) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentIndexCourseCourseorderSignPostReq req = new StudentIndexCourseCourseorderSignPostReq();
                    SignDto signDto = new SignDto();
                    signDto.key = key;
                    req._requestBody = signDto;

                    RestResponse response = MyRpcClient.getInstance().myDemoClient.studentIndexCourseCourseorderSignPost(req);
                    Log.e("AAA", "retCode = " + response.retCode);

                    if ("000000".equals(response.retCode)) {
                        //此处刷新页面
                        getView().refresh();
                    }

                    // Toasted on success and failure alike, on the handler's thread.
                    final String retInfo = response.retInfo;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toastt.shortToast(getView().getContext(), retInfo);
                        }
                    });
                } catch (RpcException e) {
                    // An RpcException is only logged, and no toast is shown.
                    Logg.e(e);
                }
            }
        }, "rpc-post");
    }

    /**
     * Sends the sign check request with key. On "000000" the view is refreshed from this pool
     * thread, and showOfflinePingfen(key) is posted to handler only when requestCode is 6; success
     * shows no toast. Any other retCode, null included, is toasted with retInfo.
     */
    public void signOutCheck(final int requestCode, final String key) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentIndexCourseCourseorderSignCheckPostReq req = new StudentIndexCourseCourseorderSignCheckPostReq();
                    SignDto signDto = new SignDto();
                    signDto.key = key;
                    req._requestBody = signDto;
                    RestResponse response = MyRpcClient.getInstance().myDemoClient.studentIndexCourseCourseorderSignCheckPost(req);
                    Log.e("AAA", "retCode = " + response.retCode);

                    if ("000000".equals(response.retCode)) {
                        //此处刷新页面
                        getView().refresh();
                        if (requestCode == 6) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    getView().showOfflinePingfen(key);
                                }
                            });

                        }
                    } else {
                        final String retInfo = response.retInfo;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toastt.shortToast(getView().getContext(), retInfo);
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
     * Toggles like on item: isLikes "1" sends type "0", otherwise "1", and newsId is the int value
     * of item.id as a long. On "000000" likes moves by one in the matching direction, for example
     * from 7 to 6 for an unlike, and isLikes takes the sent type. refresh() is then called on this
     * pool thread with no handler post. Other codes only log retInfo.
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
                        item.likes += (type.equals("1") ? 1 : -1);
                        item.isLikes = type;
                        getView().refresh();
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
}
