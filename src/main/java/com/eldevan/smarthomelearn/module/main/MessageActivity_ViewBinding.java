/*
 * Binds MessageActivity's annotated fields to the views of its layout and routes back-button
 * clicks to onViewClicked through a DebouncingOnClickListener. unbind clears the fields and the
 * listener.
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

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    private View view7f0900e4;

    public MessageActivity_ViewBinding(MessageActivity target) {
        // Searches the window's decor view, so the activity's content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public MessageActivity_ViewBinding(final MessageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method when the id is absent
        // from the layout.
        view = Utils.findRequiredView(source, R.id.backImgBtn, "field 'backImgBtn' and method 'onViewClicked'");
        target.backImgBtn = Utils.castView(view, R.id.backImgBtn, "field 'backImgBtn'", ImageButton.class);
        // Kept so unbind can remove the click listener later.
        view7f0900e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleT = Utils.findRequiredViewAsType(source, R.id.titleT, "field 'titleT'", TextView.class);
        target.messageRV = Utils.findRequiredViewAsType(source, com.eldevan.smarthomelearn.R.id.messageRV, "field 'messageRV'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MessageActivity target = this.target;
        if (target == null) {
            // A second unbind throws instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.backImgBtn = null;
        target.titleT = null;
        target.messageRV = null;

        view7f0900e4.setOnClickListener(null);
        view7f0900e4 = null;
    }
}
