/*
 * Runs exam-list requests on the RPC client's background task service and hands the results back
 * to ExamFragment on the handler thread. getExamList builds a paged request body from its five
 * arguments and calls the RPC client. While the handler is working, it posts either showExamList
 * or showFail with the page number it was called with, so the fragment can tell a refresh response
 * from a load-more response. An RpcException also ends in showFail.
 */
package com.eldevan.smarthomelearn.module.main.fragment;

import android.os.Message;

import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.PageExamListParamDto;
import com.eldevan.smarthomelearn.rpc.model.QueryExamListDTO;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForQueryExamListDTO;
import com.eldevan.smarthomelearn.rpc.request.StudentExamPageexamlistPostReq;

import java.util.List;

/**
 * 描述:考试列表 Presenter
 **/
public class ExamFragmentPresenter extends BasePresenter<ExamFragment> {


    public ExamFragmentPresenter(ExamFragment view) {
        super(view);
    }

    @Override
    protected void onViewDestroy() {

    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Deprecated
    public void getExamListNew() {

        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    final RestResponseForQueryExamListDTO result = MyRpcClient.getInstance().myDemoClient.studentExamListGet();
                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (ok(result.retCode, result.retInfo)) {
                                    List<QueryExamListDTO> list = result.data;

                                }

                            }
                        });
                    }


                } catch (RpcException e) {

                }


            }
        }, "rpc-post");
    }

    /**
     * The arguments are final so that the background runnable and the posted callbacks report the
     * page that was requested, not the fragment's counter at answer time.
     */
    public void getExamList(final int page, final int size,
                            final int sourceType, final int examStatus, final int examProgress) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentExamPageexamlistPostReq req = new StudentExamPageexamlistPostReq();
                    req._requestBody = new PageExamListParamDto();
                    req._requestBody.page = page;
                    req._requestBody.size = size;
                    req._requestBody.examProgress = examProgress;
                    req._requestBody.examStatus = examStatus;
                    req._requestBody.sourceType = sourceType;

                    final RestResponseForQueryExamListDTO result = MyRpcClient
                            .getInstance().myDemoClient.studentExamPageexamlistPost(req);
                    // Callbacks are posted only while the handler is working; otherwise the result
                    // is dropped and the fragment gets no callback for this page.
                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A response counts as success only when ok accepts its retCode
                                // and retInfo; anything else is reported to the fragment as a
                                // failed page.
                                if (ok(result.retCode, result.retInfo)) {
                                    getView().showExamList(result.data,page);
                                } else {
                                    getView().showFail(page);
                                }

                            }
                        });
                    }


                } catch (RpcException e) {
                    // RPC errors take the same failure path, so the fragment still stops its
                    // animation and rolls back the page.
                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                getView().showFail(page);
                            }
                        });
                    }
                }


            }
        }, "rpc-post");
    }

}
