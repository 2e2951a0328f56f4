/*
 * Wires VideoActivity's views and click handlers after its layout is inflated, and undoes both on
 * unbind. The constructor looks up each required view by id under the source root and stores it in
 * the matching activity field. Both the add and close buttons send clicks to the same
 * onViewClicked, which gets the clicked view so it can tell them apart. The button views are also
 * kept here, so unbind can remove their listeners after the activity's fields are nulled.
 */
package com.eldevan.smarthomelearn.module.find;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldevan.smarthomelearn.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wzb.imagecheckbox.ImageCheckBox;

public class VideoActivity_ViewBinding implements Unbinder {
    private VideoActivity target;

    /**
     * Kept only so unbind can detach the add button's listener. The close button has no field on
     * the activity, so closeImgBtnView is its only reference.
     */
    private View addImgBtnView;

    private View closeImgBtnView;

    /**
     * Searches from the window's decor view, so the layout must already be set on the activity.
     */
    public VideoActivity_ViewBinding(VideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoActivity_ViewBinding(final VideoActivity target, View source) {
        this.target = target;

        View view;
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
        target.portraitImg = Utils.findRequiredViewAsType(source, R.id.portraitImg, "field 'portraitImg'", RoundedImageView.class);
        target.likeCountT = Utils.findRequiredViewAsType(source, R.id.likeCountT, "field 'likeCountT'", TextView.class);
        target.nameT = Utils.findRequiredViewAsType(source, R.id.nameT, "field 'nameT'", TextView.class);
        target.infoT = Utils.findRequiredViewAsType(source, R.id.infoT, "field 'infoT'", TextView.class);
        target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekbar'", SeekBar.class);
        target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textViewTime, "field 'textViewTime'", TextView.class);
        target.textViewCurrentPosition = Utils.findRequiredViewAsType(source, R.id.textViewCurrentPosition, "field 'textViewCurrentPosition'", TextView.class);
        // The add button is looked up once and used twice: cast into the addImgBtn field and given
        // a click listener.
        view = Utils.findRequiredView(source, R.id.addImgBtn, "field 'addImgBtn' and method 'onViewClicked'");
        target.addImgBtn = Utils.castView(view, R.id.addImgBtn, "field 'addImgBtn'", ImageButton.class);
        addImgBtnView = view;
        // The debouncing listener drops repeat clicks that come in quick succession, so a double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.heartImgCB = Utils.findRequiredViewAsType(source, R.id.heartImgCB, "field 'heartImgCB'", ImageCheckBox.class);
        // Only a listener is bound for the close button, with no activity field, so unbind has
        // nothing to null for it on the target.
        view = Utils.findRequiredView(source, R.id.closeImgBtn, "method 'onViewClicked'");
        closeImgBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VideoActivity target = this.target;
        // Guards against a double unbind. The target reference is cleared before the fields are
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoView = null;
        target.portraitImg = null;
        target.likeCountT = null;
        target.nameT = null;
        target.infoT = null;
        target.seekbar = null;
        target.textViewTime = null;
        target.textViewCurrentPosition = null;
        target.addImgBtn = null;
        target.heartImgCB = null;

        // Removing the listeners drops the anonymous listeners' hold on the activity. Nulling the
        // saved views releases them from this binding.
        addImgBtnView.setOnClickListener(null);
        addImgBtnView = null;
        closeImgBtnView.setOnClickListener(null);
        closeImgBtnView = null;
    }
}
