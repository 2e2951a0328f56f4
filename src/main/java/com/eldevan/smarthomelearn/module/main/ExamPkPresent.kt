/*
 * Presenter for ExamPkActivity whose view-destroy and message callbacks are empty, adding no
 * behaviour.
 */
package com.eldevan.smarthomelearn.module.main

import android.os.Message

import com.eldevan.smarthomelearn.module.base.BasePresenter

class ExamPkPresent(view: ExamPkActivity) : BasePresenter<ExamPkActivity>(view) {
    override fun onViewDestroy() {
    }

    override fun onHandleMessage(msg: Message) {
    }
}
