/*
 * Screen that takes a URL typed by the user and opens it in WebViewActivity. It registers no
 * presenter, and its init and message hooks do nothing, so the button click is its only behaviour.
 */
package com.eldevan.smarthomelearn.module.base;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.utils.Toastt;

public class WebViewTestActivity extends BaseActivity {

    @BindView(R.id.urlE)
    EditText urlE;

    @Override
    protected BasePresenter registPresenter() {
        return null;
    }

    @Override
    protected void init() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webviewtest;
    }

    @Override
    public void onHandleMessage(Message message) {

    }

    @OnClick(R.id.openBtn)
    public void onViewClicked() {
        String url = urlE.getText().toString();
        // Only an empty field is rejected; the text is passed on without any format check, so
        // spaces or a non-URL string still open the web screen.
        if (TextUtils.isEmpty(url)) {
            Toastt.shortToast(this, "请输入链接");
            return;
        }
        Intent intent = new Intent(this, WebViewActivity.class);
        // Besides the URL, the flag "hideTestLL" is always sent as true.
        intent.putExtra("url", url);
        intent.putExtra("hideTestLL", true);
        startActivity(intent);
    }

}
