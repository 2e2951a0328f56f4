/*
 * Screen that verifies the user with an SMS code sent to the logged-in mobile number. Tapping send
 * asks the presenter for a code, and its success callback starts a 60-second countdown. The
 * countdown's label also acts as the lock that ignores further taps. Submitting a code shows
 * progress until the presenter reports back. The activity then finishes with RESULT_OK, or with
 * one of its two result codes when the user leaves or switches to face checking.
 */
package com.eldevan.smarthomelearn.silent.ui

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.eldevan.smarthomelearn.R
import com.eldevan.smarthomelearn.constants.User
import com.eldevan.smarthomelearn.module.base.BaseActivity
import com.eldevan.smarthomelearn.silent.present.FacePhonePresent
import com.eldevan.smarthomelearn.utils.Toastt

class FacePhoneActivity : BaseActivity<FacePhonePresent>() {
    /**
     * Unmasked mobile number from the login data; the screen shows only the masked copy.
     */
    var  phone =""
    override fun getLayoutId(): Int {
        return R.layout.activity_face_phone
    }
    override fun registPresenter(): FacePhonePresent {
        return FacePhonePresent(this)
    }

    private lateinit var  countDownTimer:CountDownTimer

    override fun init() {
        findViewById<View>(R.id.toolBarLine).visibility = View.GONE
        var mobile =User.getInstance().loginData.mobile
        phone=mobile
        if (mobile.length >=11){
            // Masks the middle digits, so 12345678901 becomes 123*****01; digits past the eleventh
            // are dropped, and shorter numbers are shown unmasked.
            mobile = mobile.substring(0,3) +"*****" + mobile.substring(9,11)
        }
        findViewById<TextView>(R.id.tvPhoneNum).text ="请输入$mobile"+"收到的验证码"
        // Callers passing idcard=true get no button for switching to face checking.
        if (intent.getBooleanExtra("idcard",false)){
            findViewById<TextView>(R.id.btnToFace).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.btnToFace).visibility = View.VISIBLE
        }
        // 60300 ms with 1 s ticks makes the first tick read 60s (60300/1000 = 60) rather than 59s.
        countDownTimer = object : CountDownTimer(60300, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.btnSendVercode).text = (millisUntilFinished/1000).toString()+"s"

            }

            override fun onFinish() {
                findViewById<TextView>(R.id.btnSendVercode).text = "重新发送"
            }
        }
        findViewById<TextView>(R.id.btnSendVercode).setOnClickListener {
            val label = findViewById<TextView>(R.id.btnSendVercode).text.toString()
            // Only the two idle labels allow a send; while the countdown shows something like
            // "42s", taps are ignored.
            if ("重新发送" != label && "获取验证码" != label) return@setOnClickListener
            presenter.getPhoneVer()
        }
        findViewById<TextView>(R.id.btnSignVer).setOnClickListener {
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.etLogin).text.toString())){
                Toastt.shortToast(getContext(), "请输入验证码")
                return@setOnClickListener
            }
            // Progress stays up until showAuthCodeSuccess or showAuthCodeFail hides it.
            presenter?.postPhoneVer(findViewById<EditText>(R.id.etLogin).text.toString())
            showProgress()
        }
        findViewById<TextView>(R.id.btnToFace).setOnClickListener {
            // FaceTipActivity treats this code as staying on its own screen for another face
            // attempt.
            setResult(RESULT_CODE_TO_FACE)
            finish()
        }
        findViewById<ImageButton>(R.id.backImgBtn).setOnClickListener {
            showDialog()
        }

    }
    companion object{
        const val  RESULT_CODE_RETURN = 101
        const val  RESULT_CODE_TO_FACE = 102
    }

/*
* 监听手机 返回按键
* */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back never leaves directly; it opens the same confirmation dialog as the toolbar back
        // button.
        if (keyCode ==KeyEvent.KEYCODE_BACK){
            showDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
    /**
     * 关闭 时 提示 弹窗
     * */
    private fun showDialog(){
        val view: View = LayoutInflater.from(this).inflate(R.layout.layout_alert_face_phone, null)
        val dialog: AlertDialog = AlertDialog.Builder(this)
            .create()
        dialog.show()
        dialog.window?.setContentView(view)
        val window: Window = dialog.getWindow()!!
        // Swaps the dialog's default window background for an empty drawable so only the inflated
        // layout shows.
        window.setBackgroundDrawable(BitmapDrawable())
         view.findViewById<TextView>(R.id.tvCancel).setOnClickListener{
              dialog.dismiss()
         }
        view.findViewById<TextView>(R.id.tvSure).setOnClickListener{
            // Confirming exit finishes with RESULT_CODE_RETURN, which FaceTipActivity passes on to
            // its own caller before finishing too.
            setResult(RESULT_CODE_RETURN)
            finish()
        }
    }

    override fun onDestroy() {
        countDownTimer.cancel()
        super.onDestroy()
    }
    // 发送 短信验证码成功
    fun showGetPhoneSuccess(){
        // Rechecks the idle label so a late second success cannot restart a running countdown.
        if ("重新发送" == findViewById<TextView>(R.id.btnSendVercode).text.toString() ||
            "获取验证码" == findViewById<TextView>(R.id.btnSendVercode).text.toString()){
            countDownTimer.start()
            Toastt.shortToast(getContext(), "验证码已发送")
        }
    }

    // 发送 短信验证码失败
    fun showGetPhoneFail(){
    }

    /*
    * 验证 手机验证码 通过
    * */
     fun showAuthCodeSuccess(){
         hideProgress()
         setResult(Activity.RESULT_OK)
         finish()
    }
    /*
    * 验证 手机验证码 失败
    * */
    fun showAuthCodeFail(){
        hideProgress()
    }

}
