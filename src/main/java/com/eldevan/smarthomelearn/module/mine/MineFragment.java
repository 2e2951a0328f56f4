/*
 * Shows the signed-in user's profile page. Each time the fragment resumes or becomes visible, the
 * presenter fetches base info, and showInfo draws the StudentBaseInfoDTO held in data into the
 * bound views. Most taps look up a key through getUrl in the application's h5s map and open that
 * page in WebViewActivity or another activity, with the token added by UrlUtils.addToken. Lecturer
 * keys also add the employee number and lecturerId. data must be assigned before showInfo or any
 * click handler that reads it runs.
 */
package com.eldevan.smarthomelearn.module.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.InsetDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.UrlUtils;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.model.bean.HomeMiniAppBean;
import com.eldevan.smarthomelearn.module.base.BaseFragment;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.module.mine.personal.PersonalDataEditActivityNew;
import com.eldevan.smarthomelearn.module.mine.personal.SettingActivity;
import com.eldevan.smarthomelearn.rpc.model.StudentBaseInfoDTO;
import com.eldevan.smarthomelearn.utils.MySharedPreferences;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.eldevan.smarthomelearn.utils.ViewUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MineFragment extends BaseFragment<MinePresenter> {
    Unbinder unbinder;
    Unbinder unbinder1;
    @BindView(R.id.portraitImg)
    RoundedImageView portraitImg;
    @BindView(R.id.nameT)
    TextView nameT;
    @BindView(R.id.levelBtn)
    Button levelBtn;
    @BindView(R.id.honorBtn)
    LinearLayout honorBtn;
    @BindView(R.id.favouriteCL)
    ConstraintLayout favouriteCL;
    @BindView(R.id.historyCL)
    ConstraintLayout historyCL;
    @BindView(R.id.inviteCL)
    ConstraintLayout inviteCL;
    @BindView(R.id.bookingCL)
    ConstraintLayout bookingCL;
    @BindView(R.id.pointT)
    TextView pointT;
    @BindView(R.id.fansT)
    TextView fansT;
    @BindView(R.id.followT)
    TextView followT;
    @BindView(R.id.activityT)
    TextView activityT;
    @BindView(R.id.flLectureBe)
    FrameLayout flLectureBe;
    @BindView(R.id.llLectureAf)
    LinearLayout llLectureAf;
    @BindView(R.id.ivLechtureTag)
    ImageView ivLechtureTag;
    @BindView(R.id.ivLechtureBg)
    ImageView ivLechtureBg;
    @BindView(R.id.ivBtnToLecturer)
    ImageView ivBtnToLecturer;
    @BindView(R.id.rvLecture)
    RecyclerView rvLecture;

    /**
     * Read by showInfo, by the lecturer click handlers and by the grid listener, so it must be
     * non-null before any of them runs.
     */
    public StudentBaseInfoDTO data;

    @Override
    protected MinePresenter registPresenter() {
        return new MinePresenter(this);
    }

    @Override
    protected void init() {
    }

    @Override
    public void onHandleMessage(Message msg) {
    }

    /**
     * A visibility change inside a pager does not resume the fragment, so the info is fetched here
     * as well; when both callbacks fire, the request is sent twice.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("meFragment", "setUserVisibleHint=" + isVisibleToUser);
        // Only the change to visible triggers a fetch; becoming hidden does nothing beyond the
        // superclass call.
        if (isVisibleToUser) {
            presenter.getBaseInfo();
        }
    }

    @Override
    public void onResume() {
        Log.e("meFragment", "onResume=");
        presenter.getBaseInfo();
        // The cast or a detached activity can throw here; the exception is only printed, so
        // super.onResume is still reached.
        try {
            ViewUtil.hideKeyBoard((AppCompatActivity) getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @OnClick({R.id.messageImgBtn, R.id.setImgBtn, R.id.portraitImg, R.id.honorBtn, R.id.levelBtn, R.id.followLL,
            R.id.fansLL, R.id.contentLL, R.id.pointLL, R.id.docLL, R.id.sortLL, R.id.certificateLL, R.id.favouriteCL,
            R.id.bookingCL, R.id.historyCL, R.id.inviteCL, R.id.ivBtnToLecturer})
    public void onViewClicked(View view) {
        // Each id listed in @OnClick has one branch, except messageImgBtn, which matches no case
        // and does nothing.
        switch (view.getId()) {
            case R.id.ivBtnToLecturer:
                // The lecturer calendar needs the lecturer id, so this tap reads data and goes
                // through the two-argument jump.
                jump("lectureCalendar", data.lecturerId);
                break;

            case R.id.setImgBtn:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.portraitImg:
                startActivity(new Intent(getContext(), PersonalDataEditActivityNew.class));
                break;
            case R.id.certificateLL:
                jump("personalCertificate");
                break;
            case R.id.honorBtn:
                jump("medal");
                break;
            case R.id.contentLL:
                // The personal homepage builds its query by hand instead of using addToken; the
                // user id is sent twice, as userId and as id. For example, with token T and id 42
                // the query becomes ?token=T&userId=42&id=42.
                long id2 = User.getInstance().getUserId();
                String url = LimeApplication.getInstance().getLink("personalHomepage");
                // When no link is configured for the key, the tap is silently ignored.
                if (!TextUtils.isEmpty(url)) {
                    url = url + "?token=" + token + "&userId=" + id2 + "&id=" +
                            id2;
                    WebViewActivity.open(getContext(), url);
                }
                break;
            case R.id.docLL:
                jump("archives");
                break;
            case R.id.sortLL:
                jump("schoolRank");
                break;
            case R.id.favouriteCL:
                // Favourites and history open in HistoryWebViewActivity rather than in the generic
                // web view.
                jump("collection", HistoryWebViewActivity.class);
                break;
            case R.id.historyCL:
                jump("watchHistory", HistoryWebViewActivity.class);
                break;
            case R.id.inviteCL:
                String inviteUrl = LimeApplication.getInstance().getLink("invitation");
                if (!TextUtils.isEmpty(inviteUrl)) {
                    inviteUrl = UrlUtils.addToken(inviteUrl);
                    WebViewActivity.open(getContext(), inviteUrl);
                }
                break;
            case R.id.bookingCL:
                jump("subscribe");
                break;
            case R.id.pointLL:
                jump("integral");
                break;
            case R.id.fansLL:
                jump("fans");
                break;
            case R.id.followLL:
                jump("focus");
                break;
            case R.id.levelBtn:
                jump("level");
                break;
        }
    }

    /**
     * Can be called repeatedly. Each call reloads the avatar, rewrites every text, and replaces
     * the click listeners and the grid adapter.
     */
    public void showInfo() {
        Glide.with(context)
                .load(UrlUtils.addHttp(data.avatar))
                .apply(LimeApplication.getInstance().options)
                .into(portraitImg);
        // The avatar path stored in User is the raw value, without the prefix added by addHttp.
        User.getInstance().updatePortrait(data.avatar);
        String name = "";
        if (!TextUtils.isEmpty(data.userName)) {
            // Names longer than 8 characters are cut to 8 and followed by an ellipsis, so
            // "ABCDEFGHIJ" shows as "ABCDEFGH...". Names of 8 or fewer characters are shown whole,
            // and an empty or null name shows as blank.
            name = data.userName.length() > 8 ? (data.userName.substring(0, 8) +
                    "...") : data.userName;
        }
        nameT.setText(name);
        levelBtn.setText(data.pointLevel);
        // Concatenating with an empty string turns the counts into text before setText.
        followT.setText(data.followCount + "");
        fansT.setText(data.fansCount + "");
        activityT.setText(data.newsCount+"");
        pointT.setText(data.point+"");

        // Any value other than "1", null included, hides the invite entry. Each setVisibility is
        // paired with a VdsAgent call that reports the same change.
        if ("1".equals(data.isInvite)) { // 邀约是否可见
            inviteCL.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(inviteCL, View.VISIBLE);
        } else {
            inviteCL.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(inviteCL, View.GONE);
        }
        // A stored login_count of "idcard" hides both lecturer sections. Any other value shows the
        // banner and leaves the lecturer panel to isLecturer.
        String ln = new MySharedPreferences(context).readStr("login_count");
        if ("idcard".equals(ln)) {
            llLectureAf.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llLectureAf, View.GONE);
            flLectureBe.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(flLectureBe, View.GONE);
        } else {
            flLectureBe.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(flLectureBe, View.VISIBLE);
            Glide.with(this).load(data.lecturerUrl).into(ivLechtureBg);
            // The progress tag appears only when isApply is "1"; its listener below opens the
            // application progress page.
            ivLechtureTag.setVisibility("1".equals(data.isApply) ? View.VISIBLE : View.GONE);
            // The banner tap opens the lecturer poster unless status is "1". In that case the user
            // gets a toast instead.
            ivLechtureBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // 1：冻结 0：未冻结
                    if (!"1".equals(data.status)) {
                        jump("lecturerPoster");
                    } else {
                        Toastt.shortToast(context, "对不起，您暂时不能进行讲师申请认证，请先联系管理员解禁");
                    }
                }
            });
            ivLechtureTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    jump("lecturerProgress");
                }
            });
            if ("1".equals(data.isLecturer)) {
                llLectureAf.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llLectureAf, View.VISIBLE);
            } else {
                llLectureAf.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llLectureAf, View.GONE);
            }
        }

        // The four entries sit in one row of a four-column grid, and the list is rebuilt on every
        // call.
        List<HomeMiniAppBean> mList = new ArrayList<>();
        mList.add(new HomeMiniAppBean("邀约处理", R.mipmap.lecture_yy));
        mList.add(new HomeMiniAppBean("授课记录", R.mipmap.lecture_rl_nn));
        mList.add(new HomeMiniAppBean("留言查看", R.mipmap.lecture_ly));
        mList.add(new HomeMiniAppBean("升级申请", R.mipmap.lecture_sj));
        rvLecture.setLayoutManager(new GridLayoutManager(context, 4));
        MineAppAdapter mineAppAdapter = new MineAppAdapter(R.layout.item_mine_miniapp, mList);
        rvLecture.setAdapter(mineAppAdapter);
        mineAppAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                HomeMiniAppBean item = mineAppAdapter.getItem(position);
                // Entries are matched by their display name. A name with no case here does nothing
                // when tapped.
                switch (item.name) {
                    case "讲师申请":
                        if (!"1".equals(data.status)) {
                            jump("lecturerPoster");
                        } else {
                            Toastt.shortToast(context, "对不起，您暂时不能进行讲师申请认证，请先联系管理员解禁");
                        }
                        break;
                    case "申请进度":
                        jump("lecturerProgress");
                        break;
                    case "授课记录":
                        // Course records, invitations and the message board all pass lecturerId,
                        // so they use the jump overload that adds empNo and lecturerId.
                        jump("lectureCoursesRecord", data.lecturerId);
                        break;
                    case "邀约处理":
                        jump("lectureInvitionList", data.lecturerId);
                        break;
                    case "留言查看":
                        jump("allMessageBoard", data.lecturerId);
                        break;
                    case "升级申请":
                        // The upgrade page opens only when upLevelIsOpen is "1". Otherwise the
                        // notice dialog is shown.
                        if ("1".equals(data.upLevelIsOpen)) {
                            jump("authentication");
                        } else {
                            showSjDialog("升级申请现阶段尚未开启认证\n请先看点别的吧");
                        }
                }
            }
        });
    }

    /**
     * Shows a notice that cannot be cancelled by the back key or by tapping outside, so the tvSure
     * button is the only way to close it.
     */
    private void showSjDialog(String msg) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_alert_lecture_sj, null);
        ((TextView) dialogView.findViewById(R.id.tvRenzheK)).setText(msg);
        Dialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        VdsAgent.showDialog(dialog);
        // The content view is replaced after show, once the dialog has installed its own layout.
        // Set before show, it would be overwritten.
        dialog.getWindow().setContentView(dialogView);
        // The cast requires the decor background to be an InsetDrawable; any other drawable type
        // throws ClassCastException here.
        InsetDrawable insetDrawable = (InsetDrawable) dialog.getWindow().getDecorView().getBackground();
        insetDrawable.setAlpha(0);
        // 使对话框默认背景透明
        dialog.getWindow().setBackgroundDrawable(insetDrawable);
        dialogView.findViewById(com.haier.lime.R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dialog.dismiss();
            }
        });
    }


    /**
     * Opens the page for key in WebViewActivity with the test bar hidden and the toolbar shown. A
     * key with no URL does nothing.
     */
    private void jump(String key) {
        String url = getUrl(key);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        url = UrlUtils.addToken(url);
        intent.putExtra("url", url);
        intent.putExtra("hideTestLL", true);
        intent.putExtra("hideToolbar", false);
        startActivity(intent);
    }

    private void jump(String key, String lId) {
        String url = getUrl(key);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        url = UrlUtils.addToken(url);
        // The extra parameters start with "&", so they are added after the query produced by
        // addToken. For example, a token T gives ...?token=T&empNo=E1&lecturerId=7.
        url += "&empNo=" + User.getInstance().getLoginData().empNo + "&lecturerId=" + lId;
        intent.putExtra("url", url);
        intent.putExtra("hideTestLL", true);
        intent.putExtra("hideToolbar", false);

        startActivity(intent);
    }

    /**
     * Same as the one-argument jump, except that the target activity is given by cls.
     */
    private void jump(String key, Class cls) {
        String url = getUrl(key);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(getContext(), cls);
        url = UrlUtils.addToken(url);
        intent.putExtra("url", url);
        intent.putExtra("hideTestLL", true);
        intent.putExtra("hideToolbar", false);
        startActivity(intent);
    }

    /**
     * Returns null while the application's h5s map is not loaded yet, and starts loading it with
     * getH5s. The current tap then does nothing, and a later tap can find the URL.
     */
    private String getUrl(String key) {
        String url = null;
        Map<String, String> h5s = LimeApplication.getInstance().h5s;
        if (LimeApplication.getInstance().h5s != null) {
            url = LimeApplication.getInstance().h5s.get(key);
        } else {
            LimeApplication.getInstance().getH5s();
        }
        return url;
    }
}
