/*
 * A text view that counts down once per second. startCountDown(n) disables the view and schedules
 * a message carrying n. When that message arrives, the Handler calls startCountDown(n - 1), and
 * this repeats until n drops below 1 and the view is reset and re-enabled.
 */
package com.eldevan.smarthomelearn.module.mine.personal.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

public class AuthCodeTextView extends TextView {

    public static final int MSG_WHAT = 0x1001;

    private String initText = "获取验证码";

    public AuthCodeTextView(Context context) {
        this(context, null);
    }

    public AuthCodeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuthCodeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * For example, startCountDown(3) shows 3, then 2 and 1 a second apart. On the third tick it
     * calls startCountDown(0), which clears pending messages and restores the initial text, colour
     * and clickability. A value of 0 or less resets at once.
     */
    public void startCountDown(int timeInterval) {
        if(timeInterval < 1) {
            setText(initText);
            mHandler.removeMessages(MSG_WHAT);
            setEnabled(true);
            setClickable(true);
            setTextColor(Color.parseColor("#ff489cff"));
            return;
        }

        setEnabled(false);
        setClickable(false);
        setText(timeInterval + "秒后重新发送");
        setTextColor(Color.parseColor("#FFFFFF"));
        Message message = new Message();
        message.what = MSG_WHAT;
        message.arg1 = timeInterval;
        mHandler.sendMessageDelayed(message, 1000);
    }

    /**
     * Created with no Looper argument, so it runs on the thread that constructs the view.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(msg == null) {
                return ;
            }

            switch (msg.what) {
                case MSG_WHAT:
                    int time = msg.arg1;
                    AuthCodeTextView.this.setText(--time + "秒后获取");
                    startCountDown(time);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setText(initText);
        setEnabled(true);
        setClickable(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the pending tick stops the countdown once the view leaves the window, and
        // onAttachedToWindow later restores the initial text and enabled state.
        mHandler.removeMessages(MSG_WHAT);
    }
}
