/*
 * Home screen for daily small targets. It shows a strip of day cells, the target list for the
 * selected day, and either a sign-in button or that day's sign-in result. onResume requests the
 * day list on every resume, and showDayList rebuilds the whole strip from dayList, then refreshes
 * the list and the sign-in area. Two indices drive the rules: todayIndex marks the day flagged as
 * today and currentDayIndex the selected day. Signing in or finishing a target works only while
 * the two are equal, and tapping a day on or before today changes the selection and redraws
 * everything.
 */
package com.eldevan.smarthomelearn.module.target;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.module.adapter.TargetMainAdapter;
import com.eldevan.smarthomelearn.module.base.BaseFragment;
import com.eldevan.smarthomelearn.rpc.model.SmallTargetAndSignDTO;
import com.eldevan.smarthomelearn.rpc.model.SmallTargetDTO;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**首页*/
public class TargetMainFragment extends BaseFragment<TargetMainPresenter> {
    @BindView(R.id.daysLL)
    LinearLayout daysLL;
    @BindView(R.id.targetRV)
    RecyclerView targetRV;
    Unbinder unbinder;
    @BindView(R.id.myImgBtn)
    ImageButton myImgBtn;
    @BindView(R.id.signInBtn)
    Button signInBtn;
    @BindView(R.id.faceImg)
    ImageView faceImg;
    @BindView(R.id.stateT)
    TextView stateT;
    @BindView(R.id.dateT)
    TextView dateT;
    @BindView(R.id.moodT)
    TextView moodT;
    @BindView(R.id.signInedLL)
    LinearLayout signInedLL;
    @BindView(R.id.addCV)
    CardView addCV;
    @BindView(R.id.setClockCL)
    ConstraintLayout setClockCL;
    Unbinder unbinder1;

    TargetMainAdapter adapter;
    /**
     * Index in dayList of the entry whose today flag is "1"; it stays -1 until showDayList finds
     * such an entry.
     */
    int todayIndex = -1;
    /**
     * Selected day. It survives redraws, so later showDayList calls keep the user's choice, and
     * only a call made while nothing is selected picks today.
     */
    int currentDayIndex = -1;
    /**
     * Entry at currentDayIndex; the adapter's item click listener reads it.
     */
    SmallTargetAndSignDTO currentDay;
    /**
     * faces and states are indexed together by the numeric signStatus, from 0 to 2.
     */
    private int[] faces = new int[]{R.mipmap.target_face_cold, R.mipmap.target_face_smile, R.mipmap.target_face_laugh};
    private String[] states = new String[]{"休息一下", "部分完成", "完成啦"};
    public List<SmallTargetAndSignDTO> dayList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_target_main;
    }

    @Override
    protected void init() {

    }


    @Override
    protected TargetMainPresenter registPresenter() {
        return new TargetMainPresenter(this);
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the day list on every resume, not only on first display.
        presenter.getDayList();
    }

    @OnClick({R.id.addCV, R.id.setClockCL, R.id.myImgBtn, R.id.signInBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addCV:
                ((TargetActivity) getActivity()).openAddFragment();
                break;
            case R.id.setClockCL:
                ((TargetActivity) getActivity()).openClockFragment();
                break;
            case R.id.myImgBtn:
                ((TargetActivity) getActivity()).openMyFragment();
                break;
            case R.id.signInBtn:
                // Sign-in is allowed only for today. The toast shows when no entry is flagged as
                // today, nothing is selected, or another day is selected.
                if(todayIndex==-1||currentDayIndex==-1||todayIndex!=currentDayIndex){
                    Toastt.shortToast(getContext(),"暂时不支持补签哦");
                }else{
                    ((TargetActivity) getActivity()).openSignFragment();
                }
                break;
        }
    }

    /**
     * A null dayList is treated as empty. The method clears and reinflates every day cell, so each
     * call redraws from scratch; the cell click listeners rely on this after changing the
     * selection.
     */
    public void showDayList() {
        if (dayList == null) {
            dayList = new ArrayList<>();
        }
        daysLL.removeAllViews();
        for (int i = 0; i < dayList.size(); i++) {
            SmallTargetAndSignDTO targetAndSignDTO = dayList.get(i);
            if("1".equals(targetAndSignDTO.today)){
                todayIndex = i;
            }
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_target_day, null);
            // A weight of 1 spreads the cells evenly across daysLL.
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView weekDayT = view.findViewById(R.id.weekdayT);
            weekDayT.setText(getWeekDayStr(targetAndSignDTO.weekDay));
            TextView dateT = view.findViewById(R.id.dateT);
            if ("1".equals(targetAndSignDTO.today)) {
                dateT.setText("今天");
            } else {
                // Other days show only the day of the month, parsed from date as epoch
                // milliseconds.
                dateT.setText(new SimpleDateFormat("dd").format(new Date(Long.valueOf(targetAndSignDTO.date))));
            }
            // This local boolean shadows the currentDay field, just as the local dateT above
            // shadows the dateT field; the field is assigned only after the loop.
            boolean currentDay;
            // With no selection yet, today becomes selected when the loop reaches it; e.g. with
            // today at index 4, cell 4 is highlighted and currentDayIndex becomes 4.
            if (currentDayIndex < 0) {
                if ("1".equals(targetAndSignDTO.today)) {
                    currentDay = true;
                    currentDayIndex = i;
                } else {
                    currentDay = false;
                }
            } else {
                currentDay = currentDayIndex == i ? true : false;
            }
            dateT.setTextColor(getResources().getColor(currentDay ? R.color.white : R.color.text9));
            CardView dateBgCV = view.findViewById(R.id.dateBgCV);
            dateBgCV.setCardBackgroundColor(getResources().getColor(currentDay ? R.color.colorPrimary : R.color.transparent));

            int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Cells after today, and every cell when no entry is flagged as today, ignore
                    // taps; e.g. with todayIndex 4, tapping cell 5 does nothing while tapping cell
                    // 2 selects day 2.
                    if (todayIndex == -1 || finalI > todayIndex) {
                        return;
                    }
                    currentDayIndex = finalI;
                    showDayList();
                }
            });
            daysLL.addView(view);
        }
        // The day views are already cleared, so an empty list leaves the strip blank and keeps the
        // previous target list and sign-in area.
        if (dayList.isEmpty()) {
            return;
        }
        // Falls back to the first day when no entry is flagged as today.
        if (currentDayIndex == -1) {
            currentDayIndex = 0;
        }
        currentDay = dayList.get(currentDayIndex);
        // The adapter and its click listener are created only once; later calls just swap in the
        // selected day's targets.
        if (adapter == null) {
            targetRV.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            adapter = new TargetMainAdapter();
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Targets can be finished only while today's view is shown.
                    if (todayIndex==-1||currentDayIndex==-1||todayIndex!=currentDayIndex) {
                        return;
                    }
                    SmallTargetDTO smallTargetDTO = currentDay.smallTargetDTOList.get(position);
                    if("1".equals(smallTargetDTO.status)){
                        return;
                    }
                    // Marks the item finished locally before calling the presenter, so a second
                    // tap on it returns early.
                    smallTargetDTO.status = "1";
                    presenter.finish(smallTargetDTO.id);
                }
            });
            targetRV.setAdapter(adapter);
        }
        adapter.setNewData(currentDay.smallTargetDTOList);
        // Any non-empty signStatus counts as signed.
        boolean signed = TextUtils.isEmpty(currentDay.signStatus)?false:true;
        int signInBtnVisibility = signed?View.GONE:View.VISIBLE;
        signInBtn.setVisibility(signInBtnVisibility);
        VdsAgent.onSetViewVisibility(signInBtn, signInBtnVisibility);
        int signInedVisibility = signed?View.VISIBLE:View.GONE;
        signInedLL.setVisibility(signInedVisibility);
        VdsAgent.onSetViewVisibility(signInedLL, signInedVisibility);
        if(signed){
            try{
                // For example, signStatus "1" shows the second face and state. A non-numeric value
                // is logged and leaves the previous face and state in place.
                int index = Integer.valueOf(currentDay.signStatus);
                faceImg.setImageResource(faces[index]);
                stateT.setText(states[index]);
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
            // This is the field dateT in the signed-in area, not a day cell's dateT.
            dateT.setText(getDateStr(currentDay.date,currentDay.weekDay));
            moodT.setText(currentDay.signContent);
        }
    }


    private String getWeekDayStr(int weekRay) {
        String[] weeks = new String[]{"日", "一", "二", "三", "四", "五", "六"};
        // weekDay 1 maps to the first entry and 7 to the last; any value outside 1 to 7 gives an
        // empty string.
        return weekRay<1||weekRay>7?"":weeks[weekRay-1];
    }

    /**
     * Formats a millisecond timestamp string as month and day, then appends the weekday label from
     * getWeekDayStr.
     */
    private String getDateStr(String timestamp,int weekDay){
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        String result = format.format(new Date(Long.valueOf(timestamp)));
        return result+" 周"+getWeekDayStr(weekDay);
    }
}
