/*
 * Shows the current course's title, detail text and introduction image. init fills the views from
 * PlayConst.currentCourse and asks PlayContentPresenter for course info by id with type "xs". The
 * presenter then calls showCourse with the fetched record. The introduction URL is downloaded to a
 * file by Glide and shown in a subsampling image view. Long images open at half scale with
 * center-crop; others use custom scale with centred double-tap zoom.
 */
package com.eldevan.smarthomelearn.module.main;

import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.PlayConst;
import com.eldevan.smarthomelearn.module.base.BaseFragment;
import com.eldevan.smarthomelearn.rpc.model.ResourceCourseDTO;
import com.eldevan.smarthomelearn.utils.Logg;

import java.io.File;

public class PlayContentFragment extends BaseFragment<PlayContentPresenter> {

    /**
     * Fields are set by ButterKnife in onCreateView and cleared in onDestroyView.
     */
    @BindView(R.id.courseTitleT)
    TextView courseTitleT;
    @BindView(R.id.courseInfoT)
    TextView courseInfoT;
    @BindView(R.id.picImg)
    SubsamplingScaleImageView picImg;

    /**
     * Held so onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder unbinder;

    @Override
    protected void init() {
        // Fills the views from the static course right away, before the fetched data arrives.
        initCourseInfo();
        if (PlayConst.currentCourse != null) {
            Logg.e("pptUrl = " + PlayConst.currentCourse.pptURL);
            presenter.getCourse(PlayConst.currentCourse.id, "xs");
        }
    }

    private void initCourseInfo() {
        // Cleared first so no earlier text remains when there is no course.
        courseInfoT.setText("");
        if (PlayConst.currentCourse != null) {
            courseTitleT.setText(PlayConst.currentCourse.name);
            courseInfoT.setText(PlayConst.currentCourse.detail);
            showCourseInfo();
        }
    }

    private void showCourseInfo() {
        if (PlayConst.currentCourse != null) {
            // A null or empty introduction hides the image view instead of loading.
            if (!TextUtils.isEmpty(PlayConst.currentCourse.introduction)) {
                picImg.setVisibility(View.VISIBLE);
                Glide.with(PlayContentFragment.this).load(PlayConst.currentCourse.introduction).downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        int width = BitmapFactory.decodeFile(resource.getAbsolutePath()).getWidth();
                        int height = BitmapFactory.decodeFile(resource.getAbsolutePath()).getHeight();
                        //长图
                        if (height >= Long.valueOf(getActivity().getWindowManager().getDefaultDisplay().getAppVsyncOffsetNanos()) && (height / width >= 3)){
                            picImg.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                            // Opens at scale 0.5 with center point (0,0) and no rotation.
                            picImg.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(0.5f, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
                        } else {
                            picImg.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
                            picImg.setImage(ImageSource.uri(Uri.fromFile(resource)));
                            // A double tap zooms straight to the tapped point held at center,
                            // without an animation.
                            picImg.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER_IMMEDIATE);
                        }
                    }
                });
            } else {
                picImg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields against the view returned by the base class.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the field references after the base class tears down its view.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_content;
    }

    @Override
    protected PlayContentPresenter registPresenter() {
        return new PlayContentPresenter(this);
    }

    /**
     * Text comes from the fetched course, but showCourseInfo still loads the image from
     * PlayConst.currentCourse.introduction.
     */
    public void showCourse(ResourceCourseDTO course) {
        courseInfoT.setText("");
        if (course != null) {
            courseTitleT.setText(course.name);
            courseInfoT.setText(course.detail);
            showCourseInfo();
        }
    }
}
