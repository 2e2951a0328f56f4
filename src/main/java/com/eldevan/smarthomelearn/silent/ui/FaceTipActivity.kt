/*
 * Intro screen for identity checking that shows the logged-in user's name and opens SilentActivity
 * when the start button is tapped. Results from the child screens decide whether this screen
 * closes and which result it forwards to its own caller.
 */
package com.eldevan.smarthomelearn.silent.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import com.eldevan.smarthomelearn.R
import com.eldevan.smarthomelearn.aliplayer.util.ClickHelper
import com.eldevan.smarthomelearn.constants.User
import com.eldevan.smarthomelearn.module.base.BaseActivity
import com.eldevan.smarthomelearn.silent.present.FaceTipPresent

class FaceTipActivity : BaseActivity<FaceTipPresent>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_face_tip
    }

    override fun registPresenter(): FaceTipPresent {
        return FaceTipPresent(this)
    }

    override fun init() {
        findViewById<ImageButton>(R.id.backImgBtn).setOnClickListener {
            finish()
        }
        findViewById<View>(R.id.toolBarLine).visibility = View.GONE
        findViewById<TextView>(R.id.titleT).text ="身份验证"
        findViewById<TextView>(R.id.tvName).text =User.getInstance().loginData.userName
        findViewById<TextView>(R.id.btnStartFace).setOnClickListener {
            // Taps that ClickHelper flags as a fast double click are ignored.
            if (!ClickHelper.isFastDoubleClick()) {
                SilentActivity.start(this)
            }
        }
    }

    // 处理子页面 回调处理 ，
    // 发送回调 条件 finish 前
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Dispatch looks only at resultCode; requestCode is not consulted.
        when (resultCode) {
            Activity.RESULT_OK -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
            FacePhoneActivity.RESULT_CODE_RETURN -> {
                //退出页面
                setResult(FacePhoneActivity.RESULT_CODE_RETURN)
                finish()
            }
            // Left empty so the screen stays open for another face attempt.
            FacePhoneActivity.RESULT_CODE_TO_FACE -> {
                //留在当前页面
            }
            else -> {
                // Any other code, including a plain cancel, closes this screen without setting a
                // result.
                finish()
            }
        }
    }
}
