/*
 * Full-screen dialog that plays a video from a url with the JzvdStd player. It shows itself and
 * starts playback during construction, hides the player's own fullscreen button, and closes
 * through a separate close view. Closing also releases the player.
 */
package com.eldevan.smarthomelearn.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.jzvd.JzvdStd;

import com.eldevan.smarthomelearn.R;

public class VideoPlayDialog extends Dialog {
    private Context context;
    private View contentView;
    private String url;
    private String firstImage;
    private JzvdStd jzvdStd;

    public VideoPlayDialog(Context context,String url,String firstImage) {
        super(context, R.style.Dialog);
        this.context = context;
        this.url=url;
        this.firstImage=firstImage;
        init();
    }

    private void init() {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_video_player, null);
        Window dialogWindow = getWindow();
        dialogWindow.setContentView(contentView);
        show();
        // The attributes are read after show() and written back so the window fills the screen in
        // both directions.
        WindowManager.LayoutParams params= dialogWindow.getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        jzvdStd = contentView.findViewById(R.id.jz_video);
        // Sets up the player with an empty title.
        jzvdStd.setUp(this.url,"");
        jzvdStd.startVideo();
        jzvdStd.fullscreenButton.setVisibility(View.GONE);
        View btnClose = contentView.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss(){
        super.dismiss();
        // jzvdStd is assigned only after show() in init, so a dismiss before that point finds it
        // null and skips the release.
        if(jzvdStd!=null) {
            // A static call that acts on the player library's shared state, not on this instance.
            JzvdStd.releaseAllVideos();
        }
    }
}
