/*
 * Shows a paged exam list split across two RecyclerViews: items whose examProgress is 0 go to the
 * first list and all others go to the second. Pull-to-refresh, load-more, filter changes and later
 * resumes all ask the presenter for a page using the current page, size and three filter values.
 * The presenter answers on the main thread through showExamList or showFail, which close the
 * refresh or load animation and keep the page counter in step. Tapping an exam goes through
 * faceCheck, which may start a verification activity with request code 1001. Only an OK result for
 * that code opens the exam page with the stored link.
 */
package com.eldevan.smarthomelearn.module.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.adapter.ExamAdapter;
import com.eldevan.smarthomelearn.module.base.BaseFragment;
import com.eldevan.smarthomelearn.module.main.ExamWebViewActivity;
import com.eldevan.smarthomelearn.rpc.model.QueryExamListDTO;
import com.eldevan.smarthomelearn.silent.ui.FacePhoneActivity;
import com.eldevan.smarthomelearn.silent.ui.FaceTipActivity;
import com.eldevan.smarthomelearn.utils.MyItemDecoration;
import com.eldevan.smarthomelearn.utils.MySharedPreferences;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 考试列表
 **/
public class ExamFragment extends BaseFragment<ExamFragmentPresenter> {

    /**
     * Supplies the presenter that the base class keeps in the presenter field; every request in
     * this fragment goes through it.
     */
    @Override
    protected ExamFragmentPresenter registPresenter() {
        return new ExamFragmentPresenter(this);
    }

    @BindView(R.id.examRV)
    RecyclerView examRV;
    @BindView(R.id.examRVPass)
    RecyclerView examRVPass;
    ExamAdapter examAdapterNo;
    ExamAdapter examAdapterPass;
    /**
     * Stays false until the first onPageResume, so that first resume skips an extra refresh
     * because init has already requested page 1.
     */
    private boolean hasFirstRequest = false;
    /**
     * Link of the last tapped exam, kept across the verification activity so onActivityResult can
     * still open it.
     */
    private String clickLink;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exam;
    }

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * One-based page of the latest request; onLoadMore increments it before the response arrives
     * and showFail rolls it back.
     */
    private int page = 1;
    private int size = 10;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.tvNo)
    TextView tvNo;
    @BindView(R.id.tvYes)
    TextView tvYes;
    // 筛选条件，99为全部
    int sourceType = 99;
    int examStatus = 99;
    int examProgress = 99;


    @Override
    protected void init() {
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data state left by finishLoadMoreWithNoMoreData, otherwise
                // load-more would stay disabled after a refresh.
                smartRefreshLayout.resetNoMoreData();
                page=1;
                presenter.getExamList(page, size, sourceType, examStatus, examProgress);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the response. If page 2 fails, showFail sets page back
                // to 1, so the next load-more asks for page 2 again.
                page++;
                presenter.getExamList(page, size, sourceType, examStatus, examProgress);
            }
        });



        examAdapterPass = new ExamAdapter();
        examRVPass.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                false));
        MyItemDecoration itemDecoration = new MyItemDecoration(getActivity(),0,0,0,19,0,0);
        examRVPass.addItemDecoration(itemDecoration);
        examRVPass.setAdapter(examAdapterPass);
        // Both adapters send taps into faceCheck, so either list follows the same verification
        // path.
        examAdapterPass.setExamToWebClickListener(new ExamAdapter.ExamToWebClickListener() {
            @Override
            public void examTowebClick(String link, int idcard) {
                faceCheck(link,idcard);
            }
        });

        examAdapterNo=new ExamAdapter();
        examRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                false));
        MyItemDecoration itemDecorations = new MyItemDecoration(getActivity(),0,0,0,19,0,0);
        examRV.addItemDecoration(itemDecorations);
        examRV.setAdapter(examAdapterNo);
        examAdapterNo.setExamToWebClickListener(new ExamAdapter.ExamToWebClickListener() {
            @Override
            public void examTowebClick(String link, int idcard) {
                faceCheck(link,idcard);
            }
        });

        // First request: page 1 with every filter at 99.
        presenter.getExamList(page, size, sourceType, examStatus, examProgress);
    }

    /**
     * With idcard 1, the stored "login_count" value chooses the route: "idcard" leads to phone
     * verification and anything else to FaceTipActivity. With 2 it always goes to phone
     * verification. Any other value opens the exam directly, with no result round trip.
     */
    private void faceCheck(String link ,int idcard){
        clickLink = link;
        if(idcard==1){

            String testType =  new MySharedPreferences(LimeApplication.getInstance()).readStr("login_count");
            if("idcard".equals(testType)){
                smsPhone();
            }else {
                // The outcome returns through onActivityResult with request code 1001.
                startActivityForResult(new Intent(getActivity(), FaceTipActivity.class), 1001);
            }
        }else if(idcard==2){
            smsPhone();
        }else {
            ExamWebViewActivity.open(getActivity(), clickLink);
        }
    }
    private void smsPhone(){
        // Phone verification needs a mobile number. Without one, a toast is shown and page 1 is
        // reloaded instead of opening the exam.
        if(!TextUtils.isEmpty(User.getInstance().getLoginData().mobile)){
            startActivityForResult(new Intent(getActivity(), FacePhoneActivity.class).putExtra("idcard",true), 1001);
        } else {
            Toastt.shortToast(getActivity(), "您的账号信息没有手机号，请联系管理员");
            page = 1;
            presenter.getExamList(page, size, sourceType, examStatus, examProgress);
        }
    }

    @Override
    public void onPageResume() {
        super.onPageResume();
        // After the first resume, autoRefresh triggers the refresh listener, which resets paging
        // and reloads page 1.
        if (hasFirstRequest) smartRefreshLayout.autoRefresh();
        hasFirstRequest = true;
    }

    public void showExamList(List<QueryExamListDTO> data, int page) {
        // Page 1 ends the refresh animation the same way whether or not data came back. A later
        // page that is null or empty calls finishLoadMoreWithNoMoreData, which blocks further
        // loading until resetNoMoreData.
        if (page == 1) {
            if(data!=null&&data.size()>0){
                smartRefreshLayout.finishRefresh();
            }else{
                smartRefreshLayout.finishRefresh();
            }
        } else {
            if(data!=null&&data.size()>0){
                smartRefreshLayout.finishLoadMore();
            }else{
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

        // Splits the page by progress; for example, values 0, 1, 0 give dataNo two items and
        // dataPass one. Null data gives two empty lists, so a null page 1 clears both adapters.
        List<QueryExamListDTO> dataNo =new ArrayList<>();
        List<QueryExamListDTO> dataPass =new ArrayList<>();
        if(data!=null){
            for(QueryExamListDTO dto : data){
                if(dto.examProgress==0){
                    dataNo.add(dto);
                }else{
                    dataPass.add(dto);
                }
            }
        }

        // Page 1 replaces each adapter's contents and later pages append, so both lists always
        // hold the same pages.
        showExamListNo(dataNo,page);
        showExamListPass(dataPass,page);

        // Decided from the data the adapters have built up, not from this page alone: an empty
        // page 3 still shows content when earlier pages had items.
        if(examAdapterNo.getData().size()<=0 && examAdapterPass.getData().size()<=0){
            llContent.setVisibility(View.GONE);
            // Every setVisibility is paired with VdsAgent.onSetViewVisibility for the same view
            // and value; keep the pairs together when changing visibility.
            VdsAgent.onSetViewVisibility(llContent, View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llEmpty, View.VISIBLE);
        }else{
            llContent.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llContent, View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llEmpty, View.GONE);
        }

        // Each section header is shown only while its own list has items.
        if(examAdapterNo.getData().size()<=0){
            tvNo.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvNo, View.GONE);
        }else{
            tvNo.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvNo, View.VISIBLE);
        }
        if(examAdapterPass.getData().size()<=0){
            tvYes.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvYes, View.GONE);
        }else{
            tvYes.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvYes, View.VISIBLE);
        }
    }
    public void showExamListNo(List<QueryExamListDTO> data, int page) {
        if (page == 1) {
            examAdapterNo.setNewInstance(data);
        }else {
            examAdapterNo.addData(data);
        }
    }
    public void showExamListPass(List<QueryExamListDTO> data, int page) {
        if (page == 1) {
            examAdapterPass.setNewInstance(data);
        }else {
            examAdapterPass.addData(data);
        }
    }

    /**
     * A failed page 1 only ends the refresh with a failure flag and leaves the lists unchanged.
     * For a later page, the counter is rolled back only if it still equals the failed page, so a
     * refresh that has since reset it to 1 is kept. For example, a failed page 3 with page still 3
     * sets page to 2.
     */
    public void showFail(int page){
        if(page == 1){
            smartRefreshLayout.finishRefresh(false);
        }else {
            smartRefreshLayout.finishLoadMore(false);
            if (this.page == page) {
                this.page = page - 1;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful verification for request code 1001 opens the exam; a cancelled one
        // leaves the list as it is.
        if(requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            ExamWebViewActivity.open(getActivity(), clickLink);
        }
    }

    /**
     * 考试列表筛选-考试类型
     */
    public void typeSelect(int sourceType){
        // Each filter setter stores its value and restarts from page 1 through initStatePage, so
        // results replace the lists instead of being appended.
        this.sourceType = sourceType;
        initStatePage();
    }
    /**
     * 考试列表筛选-考试状态
     */
    public void statusSelect(int examStatus){
        this.examStatus = examStatus;
        initStatePage();
    }
    /**
     * 考试列表筛选-考试进度
     */
    public void progressSelect(int examProgress){
        this.examProgress = examProgress;
        initStatePage();
    }
    /**
     * 考试列表筛选 恢复初始化状态
     */
    public void initStatePage(){
        page = 1;
        // Re-enables load-more and starts the refresh header before page 1 is requested with the
        // new filters.
        smartRefreshLayout.resetNoMoreData();
        smartRefreshLayout.autoRefresh();
        presenter.getExamList(page, size, sourceType, examStatus, examProgress);
    }
}
