/*
 * Shows one category of search results for the keyword typed into the host NewSearchActivity, with
 * the category taken from the type argument set by getInstance. Once the activity exists it asks
 * the presenter to search, and the reply comes back through setResult. setResult copies the
 * matching list from SuperSearchVo into a list owned by this fragment, switches between the list
 * and the empty view, and installs an adapter and layout manager for that category. For training
 * camps it also runs a one-second CountDownTimer that counts down each camp's diff and calls
 * refresh to search again when one runs out. The old timer is cancelled before a new one starts
 * and again in onDestroy.
 */
package com.eldevan.smarthomelearn.module.main.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.adapter.CourseLiveAdapter;
import com.eldevan.smarthomelearn.module.adapter.CourseMomentsAdapter;
import com.eldevan.smarthomelearn.module.adapter.CourseNewsAdapter;
import com.eldevan.smarthomelearn.module.adapter.CourseOfflineAdapter;
import com.eldevan.smarthomelearn.module.adapter.CourseOnlineAliAdapter;
import com.eldevan.smarthomelearn.module.adapter.DefaultConfig;
import com.eldevan.smarthomelearn.module.adapter.HomeTrainAdapterNew;
import com.eldevan.smarthomelearn.module.base.BaseFragment;
import com.eldevan.smarthomelearn.module.main.NewSearchActivity;
import com.eldevan.smarthomelearn.module.main.NewSearchNomalFragmentPresenter;
import com.eldevan.smarthomelearn.rpc.model.LiveCourseDTO;
import com.eldevan.smarthomelearn.rpc.model.MomentsDTO;
import com.eldevan.smarthomelearn.rpc.model.OfflineCourseResDTO;
import com.eldevan.smarthomelearn.rpc.model.PostNewsDTO;
import com.eldevan.smarthomelearn.rpc.model.ResourceCourseDTO;
import com.eldevan.smarthomelearn.rpc.model.SuperSearchVo;
import com.eldevan.smarthomelearn.rpc.model.TraningCampDTO;
import com.eldevan.smarthomelearn.utils.DateUtil;
import com.eldevan.smarthomelearn.utils.MyItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchNomalFragment extends BaseFragment<NewSearchNomalFragmentPresenter> {

    @BindView(R.id.courseListRV)
    RecyclerView courseRV;

    @BindView(R.id.empty_LL)
    View emptyV;

    /**
     * Each adapter is built on the first non-empty result of its type and then reused, so later
     * results only swap its data.
     */
    CourseOnlineAliAdapter onlineAdapter;
    CourseOfflineAdapter offlineAdapter;
    CourseLiveAdapter liveAdapter;
    CourseMomentsAdapter momentsAdapter;
    CourseNewsAdapter newsAdapter;
    HomeTrainAdapterNew trainAdapter;

    /**
     * Each adapter is handed one of these lists, so clearing and refilling them on a new result
     * leaves the SuperSearchVo lists alone.
     */
    private final List<ResourceCourseDTO> xsList = new ArrayList<>();
    private final List<OfflineCourseResDTO> offlineList = new ArrayList<>();
    private final List<LiveCourseDTO> liveList = new ArrayList<>();
    private final List<TraningCampDTO> campList = new ArrayList<>();
    private final List<MomentsDTO> momentsList = new ArrayList<>();
    private final List<PostNewsDTO> newsList = new ArrayList<>();

    /**
     * Read from the arguments in onActivityCreated and null before then; search and refresh pass
     * it to the presenter.
     */
    private String mType;
    private MyItemDecoration itemDecoration;
    /**
     * Only one timer runs at a time, because setResult cancels the old one before starting another
     * and onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Only type goes into the arguments, under the "type" key that onActivityCreated reads back.
     */
    public static SearchNomalFragment getInstance(String type, String title){
        SearchNomalFragment newsFragment = new SearchNomalFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    @Override
    protected NewSearchNomalFragmentPresenter registPresenter() {
        return new NewSearchNomalFragmentPresenter(this);
    }

    @Override
    protected void init() {
        // One shared instance, so removeItemDecoration in setResult removes exactly the object it
        // added earlier.
        itemDecoration = new MyItemDecoration(getContext(), 8, 10, 10, 10, 16, 20);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_search_result_page;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assumes the fragment was made by getInstance and that the host is a NewSearchActivity;
        // otherwise the cast below throws ClassCastException.
        mType = getArguments().getString("type");
        NewSearchActivity activity = (NewSearchActivity) getActivity();

        // Searches with the current text of the activity's contentE field, passing 1 and
        // Integer.MAX_VALUE along with this fragment's type; the result arrives later through
        // setResult.
        presenter.search(activity.contentE.getText().toString(), 1, Integer.MAX_VALUE, mType);
    }

    /**
     * A null result leaves the screen unchanged, and a type other than xs, offline, live, camp,
     * moment or news does nothing. In every branch a null or empty list shows the empty view and
     * returns early, which keeps the previous list data and adapter as they were.
     */
    public void setResult(SuperSearchVo resultVo, String type){

        if(resultVo == null){
            return;
        }
        Log.e("AAA", "type = "+type);
        if(type.equals("xs")){
            Log.e("AAA", "xsList==="+(resultVo.xsList == null ? 0 : resultVo.xsList.size()));
            if(resultVo.xsList == null || resultVo.xsList.isEmpty()){
                emptyV.setVisibility(View.VISIBLE);
                courseRV.setVisibility(View.GONE);
                return;
            }else{
                emptyV.setVisibility(View.GONE);
                courseRV.setVisibility(View.VISIBLE);
            }

            // Clearing before addAll makes a repeated search replace the shown rows rather than
            // append to them.
            xsList.clear();
            xsList.addAll(resultVo.xsList);

            if(onlineAdapter==null){
                // The adapter starts with null data; setNewInstance below gives it xsList.
                onlineAdapter = new CourseOnlineAliAdapter(R.layout.item_course_online, getActivity(), null);
            }
            courseRV.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));//设置为一个纵向布局
            // Removing is harmless when the decoration is absent, and it stops a decoration added
            // on an earlier call from staying on this plain vertical list.
            courseRV.removeItemDecoration(itemDecoration);

            courseRV.setAdapter(onlineAdapter);
            onlineAdapter.setNewInstance(xsList);
        }else if(type.equals("offline")){
            Log.e("AAA", "offlineList==="+(resultVo.offlineList == null ? 0 : resultVo.offlineList.size()));
            if(resultVo.offlineList == null || resultVo.offlineList.isEmpty()){
                emptyV.setVisibility(View.VISIBLE);
                courseRV.setVisibility(View.GONE);
                return;
            }else{
                emptyV.setVisibility(View.GONE);
                courseRV.setVisibility(View.VISIBLE);
            }

            offlineList.clear();
            offlineList.addAll(resultVo.offlineList);

            if(offlineAdapter == null){
                // The constructor gets the response list, but setNewInstance below switches the
                // adapter over to offlineList.
                offlineAdapter = new CourseOfflineAdapter(R.layout.item_course_offline, resultVo.offlineList, getActivity(), DefaultConfig.SearchActivity);
            }
            courseRV.setLayoutManager(new GridLayoutManager(courseRV.getContext(), 2));//设置为一个2列的纵向网格布局
            // Removing before adding keeps exactly one copy of the decoration when results arrive
            // more than once.
            courseRV.removeItemDecoration(itemDecoration);
            courseRV.addItemDecoration(itemDecoration);
            courseRV.setAdapter(offlineAdapter);
            offlineAdapter.setNewInstance(offlineList);
        }else if(type.equals("live")){
            Log.e("AAA", "liveList==="+(resultVo.liveList == null ? 0 : resultVo.liveList.size()));

            if(resultVo.liveList == null || resultVo.liveList.isEmpty()){
                emptyV.setVisibility(View.VISIBLE);
                courseRV.setVisibility(View.GONE);
                return;
            }else{
                emptyV.setVisibility(View.GONE);
                courseRV.setVisibility(View.VISIBLE);
            }

            liveList.clear();
            liveList.addAll(resultVo.liveList);

            if(liveAdapter==null){
                liveAdapter = new CourseLiveAdapter(R.layout.item_course_live, resultVo.liveList, getContext());
            }
            courseRV.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));//设置为一个纵向布局
            courseRV.removeItemDecoration(itemDecoration);
            courseRV.setAdapter(liveAdapter);
            liveAdapter.setNewInstance(liveList);

        }else if(type.equals("camp")){
            Log.e("AAA", "campList==="+(resultVo.campList == null ? 0 : resultVo.campList.size()));
            if(resultVo.campList == null || resultVo.campList.isEmpty()){
                emptyV.setVisibility(View.VISIBLE);
                courseRV.setVisibility(View.GONE);
                return;
            }else{
                emptyV.setVisibility(View.GONE);
                courseRV.setVisibility(View.VISIBLE);
            }

            campList.clear();
            campList.addAll(resultVo.campList);

            // For camps with isSet == 1 whose gmtEnd is still ahead, diff becomes the milliseconds
            // left until gmtEnd; for example, a gmtEnd 5 seconds from now gives a diff of 5000.
            // Camps already past gmtEnd keep the diff they arrived with.
            long now = System.currentTimeMillis();
            for(TraningCampDTO campDTO : campList){
                if(campDTO.isSet==1){
                    long start = DateUtil.dateToStamp(campDTO.gmtEnd, "yyyy-MM-dd HH:mm:ss");
                    if(now < start){
                        campDTO.diff = start - now;
                    }
                }
            }

            // Built from the first camp response's list; later results only replace its data
            // through setNewInstance.
            if(trainAdapter == null){
                trainAdapter = new HomeTrainAdapterNew(resultVo.campList, getActivity(), true);
            }
            courseRV.setLayoutManager(new LinearLayoutManager(getActivity()));//设置为一个纵向布局
            courseRV.removeItemDecoration(itemDecoration);
            courseRV.addItemDecoration(itemDecoration);
            courseRV.setAdapter(trainAdapter);
            trainAdapter.setNewInstance(campList);
            // The listener is set again on every camp result. It acts only after User.checkLogin
            // passes, and only for a camp with status 0 and one of the two listed button labels,
            // and then it calls presenter.baoming with the camp id.
            trainAdapter.addChildClickViewIds(R.id.operateBtn);
            trainAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if(!User.checkLogin())return;
                    TraningCampDTO trainingDto = trainAdapter.getItem(position);
                    if(trainingDto.status==0 && ("报名".equals(trainingDto.btnText) || "取消报名".equals(trainingDto.btnText))){
                        presenter.baoming(trainingDto.id);
                    }
                }
            });
            // Cancelling the previous timer stops two timers from decrementing the same diffs
            // twice per second.
            if(countDownTimer!=null){
                countDownTimer.cancel();
            }
            // Runs for 24*60*60*1000*10000 = 864,000,000,000 ms, which is 10000 days, and ticks
            // every 1000 ms. The 24L makes the product a long so it cannot overflow int.
            countDownTimer = new CountDownTimer(24L*60*60*1000*10000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Positive diffs lose 1000 on each tick, for example 2500, 1500, 500, then
                    // -500. The tick on which a diff drops to 0 or below triggers one new search.
                    // A diff that is already 0 or below does not trigger a search.
                    for(TraningCampDTO trainingDto: trainAdapter.getData()){
                        if(trainingDto.isSet==1 ){
                            if(trainingDto.diff>0){
                                trainingDto.diff = trainingDto.diff - 1000;
                                if(trainingDto.diff <= 0){
                                    SearchNomalFragment.this.refresh();
                                }
                            }
                        }
                    }
                    // Rebinds every row each second so the adapter shows the decremented diff
                    // values.
                    trainAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFinish() {

                }
            }.start();
        }else if(type.equals("moment")){
            Log.e("AAA", "momentsList==="+(resultVo.momentsList == null ? 0 : resultVo.momentsList.size()));
            if(resultVo.momentsList == null || resultVo.momentsList.isEmpty()){
                emptyV.setVisibility(View.VISIBLE);
                courseRV.setVisibility(View.GONE);
                return;
            }else{
                emptyV.setVisibility(View.GONE);
                courseRV.setVisibility(View.VISIBLE);
            }

            momentsList.clear();
            momentsList.addAll(resultVo.momentsList);

            if(momentsAdapter == null){
                momentsAdapter = new CourseMomentsAdapter(R.layout.item_course_moments, resultVo.momentsList,getContext());
            }
            courseRV.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));//设置为一个纵向布局
            courseRV.removeItemDecoration(itemDecoration);
            courseRV.setAdapter(momentsAdapter);
            momentsAdapter.setNewInstance(momentsList);
        }else if(type.equals("news")){
            Log.e("AAA", "newsList==="+(resultVo.newsList == null ? 0 : resultVo.newsList.size()));
            if(resultVo.newsList == null || resultVo.newsList.isEmpty()){
                emptyV.setVisibility(View.VISIBLE);
                courseRV.setVisibility(View.GONE);
                return;
            }else{
                emptyV.setVisibility(View.GONE);
                courseRV.setVisibility(View.VISIBLE);
            }

            newsList.clear();
            newsList.addAll(resultVo.newsList);

            if(newsAdapter == null){
                newsAdapter = new CourseNewsAdapter(R.layout.item_course_news, resultVo.newsList, getActivity());
            }
            courseRV.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));//设置为一个纵向布局
            courseRV.removeItemDecoration(itemDecoration);
            courseRV.setAdapter(newsAdapter);
            newsAdapter.setNewInstance(newsList);
        }




    }

    /**
     * Uses the host activity's empty state, not this fragment's emptyV.
     */
    public void showEmpty(){
        NewSearchActivity activity = (NewSearchActivity) getActivity();
        activity.showEmpty();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("nomal-onHiddenChanged-"+mType, isVisibleToUser+"");
        if (!isVisibleToUser) {
            if(newsAdapter!=null){
                newsAdapter.stop();
            }

        }
    }

    /**
     * Passes a like on a news post to the presenter.
     */
    public void doLike(PostNewsDTO postNewsDTO){
        presenter.like(postNewsDTO);
    }

    private void search(String keyword){
        presenter.search(keyword, 1, Integer.MAX_VALUE, mType);
    }

    /**
     * Searches again with the activity's current text. The null check covers calls, such as timer
     * ticks, that arrive after the fragment has left its activity.
     */
    public void refresh() {
        NewSearchActivity activity = (NewSearchActivity) getActivity();
        if(activity != null){
            search(activity.contentE.getText().toString());
        }
    }

    @Override
    public void onDestroy() {
        // Without this cancel, ticks would keep touching trainAdapter and starting searches after
        // the fragment is destroyed.
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Does nothing unless an offline result has already created offlineAdapter.
     */
    public void showOfflinePingfen(String payResultImg){
        if(offlineAdapter!=null){
            offlineAdapter.showPingfenDialog(payResultImg);
        }
    }

}
