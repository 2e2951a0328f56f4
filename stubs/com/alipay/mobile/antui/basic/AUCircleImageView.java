// Stand-in for the mPaaS AntUI circle image view (not served by any registry): an ImageView
// clipped to a circle.
package com.alipay.mobile.antui.basic;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

public class AUCircleImageView extends ImageView {
    public AUCircleImageView(Context context) {
        this(context, null);
    }

    public AUCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AUCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }
}
