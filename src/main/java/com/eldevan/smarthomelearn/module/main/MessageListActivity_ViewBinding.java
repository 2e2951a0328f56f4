/*
 * Connects MessageListActivity's annotated fields to views in its layout and routes back-button
 * clicks to onViewClicked. Every lookup is required, so construction fails if any of the four
 * views is missing from the layout. unbind undoes the work exactly once: it clears the fields and
 * detaches the click listener.
 */
package com.eldevan.smarthomelearn.module.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haier.lime.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MessageListActivity_ViewBinding implements Unbinder {
    private MessageListActivity target;

    private View backImgBtnView;

    public MessageListActivity_ViewBinding(MessageListActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.backImgBtn, "field 'backImgBtn' and method 'onViewClicked'");
        target.backImgBtn = Utils.castView(view, R.id.backImgBtn, "field 'backImgBtn'", ImageButton.class);
        // Kept so that unbind can still detach the click listener after the target's field has
        // been set to null.
        backImgBtnView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleT = Utils.findRequiredViewAsType(source, R.id.titleT, "field 'titleT'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MessageListActivity target = this.target;
        // A second call throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backImgBtn = null;
        target.titleT = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        backImgBtnView.setOnClickListener(null);
        backImgBtnView = null;
    }
}
