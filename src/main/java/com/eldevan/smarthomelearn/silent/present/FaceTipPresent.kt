/*
 * Presenter for FaceTipActivity; both overridden callbacks are empty, and the activity never calls
 * into it.
 */
package com.eldevan.smarthomelearn.silent.present

import android.os.Message

import com.eldevan.smarthomelearn.module.base.BasePresenter
import com.eldevan.smarthomelearn.silent.ui.FaceTipActivity

class FaceTipPresent(view: FaceTipActivity) : BasePresenter<FaceTipActivity>(view) {
    override fun onViewDestroy() {
    }

    override fun onHandleMessage(msg: Message) {
    }
}
