/*
 * Plays one news video and shows its author, text, like count and follow state from the
 * PostNewsDTO passed in the intent extras. A runnable on a Handler repeats every 100 ms to move
 * the seek bar and the position label; play starts it and onDestroy removes it. Like, dislike,
 * follow and play count changes update the local object at once and send requests through
 * VideoPresenter. onPlay, onLike and onDislike post the updated object on the default EventBus.
 */
package com.eldevan.smarthomelearn.module.find;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.UrlUtils;
import com.eldevan.smarthomelearn.module.base.BaseActivity;
import com.eldevan.smarthomelearn.rpc.model.PostNewsDTO;
import com.eldevan.smarthomelearn.utils.Logg;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wzb.imagecheckbox.ImageCheckBox;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class VideoActivity extends BaseActivity<VideoPresenter> implements View.OnClickListener {
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.seekBar)
    SeekBar seekbar;
    @BindView(R.id.textViewCurrentPosition)
    TextView textViewCurrentPosition;
    @BindView(R.id.textViewTime)
    TextView textViewTime;
    /**
     * Created with the activity, so the progress runnable runs on that thread's looper.
     */
    private Handler handler = new Handler();
    @BindView(R.id.portraitImg)
    RoundedImageView portraitImg;
    @BindView(R.id.addImgBtn)
    ImageButton addImgBtn;
    @BindView(R.id.heartImgCB)
    ImageCheckBox heartImgCB;
    @BindView(R.id.likeCountT)
    TextView likeCountT;
    @BindView(R.id.nameT)
    TextView nameT;
    @BindView(R.id.infoT)
    TextView infoT;


    /**
     * Reschedules itself every 100 ms for as long as it is posted. While playing it copies the
     * position in milliseconds onto the seek bar; otherwise it sets the bar to the full duration.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (videoView.isPlaying()) {
                int current = videoView.getCurrentPosition();
                seekbar.setProgress(current);
                textViewCurrentPosition.setText(time(videoView.getCurrentPosition()));
            } else {
                seekbar.setProgress(videoView.getDuration());
            }
            handler.postDelayed(runnable, 100);
        }
    };

    @Override
    protected VideoPresenter registPresenter() {
        return new VideoPresenter(this);
    }

    PostNewsDTO obj;
    @Override
    protected void init() {
        setStatusBarWhiteFont();
        // The extras must hold a PostNewsDTO under "obj" and a URL string under "url".
        obj = (PostNewsDTO) getIntent().getExtras().getSerializable("obj");
        Glide.with(getApplicationContext()).load(UrlUtils.addHttp(obj.headImage)).apply(LimeApplication.getInstance().options).into(portraitImg);
        // The follow button is hidden when isFollow is "1" and shown for any other value.
        addImgBtn.setVisibility("1".equals(obj.isFollow)?View.INVISIBLE:View.VISIBLE);
        heartImgCB.setChecked("1".equals(obj.isLikes));
        likeCountT.setText(obj.likes+"");
        nameT.setText(obj.userName);
        infoT.setText(obj.content);
        heartImgCB.setOnCheckedChangeListener(new ImageCheckBox .OnCheckedChangeListener() {
            @Override
            public void chang(ImageCheckBox sbv, boolean isChecked) {
                // The count and flag change locally as soon as the box toggles, before any reply,
                // so the label shows the new count at once.
                if (isChecked) {
                    presenter.like(obj.id.intValue());
                    obj.likes++;
                    likeCountT.setText(obj.likes+"");
                    obj.isLikes = "1";
                }else {
                    presenter.disLike(obj.id.intValue());
                    obj.likes--;
                    likeCountT.setText(obj.likes+"");
                    obj.isLikes = "0";
                }
            }
        });
        String url = getIntent().getExtras().getString("url");
        // A URL beginning with "//" gets "http:" in front; any URL already starting with "http",
        // including "https", is left as it is.
        if(!url.startsWith("http")){
            url = "http:"+url;
        }
        Uri uri = Uri.parse(url);
        videoView = (VideoView) findViewById(R.id.videoView);
        //为VideoView指定播放文件的路径
        videoView.setVideoURI(uri);
        videoView.requestFocus();
        //VideoView缓冲完成时播放视频
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Once the video is ready, the background is cleared, the total time is shown,
                // playback starts, and one view is counted locally and sent to the server.
                videoView.setBackgroundResource(R.color.transparent);
                textViewTime.setText(time(videoView.getDuration()));
                play();
                obj.viewCount++;
                presenter.play(obj.id.intValue());
            }
        });
        // 播放完成
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Logg.e("播放完成");
            }
        });
        // 播放失败
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // On error, play is called again and a toast is shown; returning false makes the
                // player also call the completion listener.
                play();
                Toast.makeText(VideoActivity.this, "播放出错", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
        // 拖动进度条
        seekbar.setOnSeekBarChangeListener(onseekbarChangeListener);

        textViewCurrentPosition = (TextView) this.findViewById(R.id.textViewCurrentPosition); // 视频播放当前时间
        Button buttonStop = (Button) VideoActivity.this
                .findViewById(R.id.buttonStop);
        buttonStop.setOnClickListener(this);
        findViewById(R.id.buttonPlay).setOnClickListener(this);

        // Draws the video surface above the window, including above other media surfaces.
        videoView.setZOrderOnTop(true);
        videoView.setZOrderMediaOverlay(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonPlay:
                play();
                break;
            case R.id.buttonStop:
                stop();
                break;
        }
    }

    /**
     * Posts the progress runnable at once and sets the bar maximum to the duration in
     * milliseconds, so bar progress and seekTo use the same unit.
     */
    protected void play() {
        handler.postDelayed(runnable, 0);
        videoView.start();
        seekbar.setMax(videoView.getDuration());
    }

    /**
     * Acts only while playing, so a second pause does nothing.
     */
    protected void pause() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    /**
     * Acts only while playing: it pauses and rewinds to 0, while the progress runnable keeps
     * running.
     */
    protected void stop() {
        if (videoView.isPlaying()) {
            videoView.pause();
            videoView.seekTo(0);
        }

    }

    /**
     * Formats milliseconds as mm:ss through a Calendar, formatted in GMT. Minutes wrap at
     * 60, so 3,675,000 ms shows the same text as 75,000 ms.
     */
    protected String time(long millisecond) {
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        // 创建一个Calendar实例
        Calendar calendar = Calendar.getInstance();
        // 设置毫秒数
        calendar.setTimeInMillis(millisecond);
        // 返回mm:ss格式
        return formatter.format(calendar.getTime());
    }

    private SeekBar.OnSeekBarChangeListener onseekbarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        // Notification that the progress level has changed.
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        // Notification that the user has started a touch gesture.
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // Notification that the user has finished a touch gesture.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks only while playing; a drag while paused moves the bar but leaves the video
            // where it was.
            int i = seekBar.getProgress();
            if (videoView.isPlaying()) {
                videoView.seekTo(i);
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the self-rescheduling runnable so that it stops once the activity is gone.
        handler.removeCallbacks(runnable);
    }

    @OnClick({R.id.addImgBtn, R.id.closeImgBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addImgBtn:
                // Sends a follow request with "1"; the button is hidden only later, in onFollow.
                presenter.follow(obj.userId.intValue(),"1");
                break;
            case R.id.closeImgBtn:
                finish();
                break;
        }
    }

    /**
     * Marks the author as followed locally and hides the follow button.
     */
    public void onFollow() {
        obj.isFollow = "1";
        addImgBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * Posts the object, with its local changes, on the default EventBus.
     */
    public void onPlay() {
        EventBus.getDefault().post(obj);
    }
    public void onLike() {
        EventBus.getDefault().post(obj);
    }
    public void onDislike() {
        EventBus.getDefault().post(obj);
    }
}
