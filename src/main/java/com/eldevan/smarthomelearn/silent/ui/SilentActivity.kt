/*
 * Reads the front camera's preview frames into a liveness detector and reports the outcome to
 * whoever started the screen. onCreate builds the config, starts the detector and then opens the
 * camera, so every frame meets a running detector. Each preview frame goes to the detector's
 * input. The detector answers through onSuccess or onFailure. Every way out either sets RESULT_OK
 * and finishes, or goes through fail. onDestroy then detaches and releases the camera before
 * stopping and releasing the detector.
 */
package com.eldevan.smarthomelearn.silent.ui

import android.app.Activity
import android.content.Intent
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.Bundle
import android.widget.TextView

import com.eldevan.smarthomelearn.utils.Toastt
import com.sensetime.ssidmobile.sdk.liveness.silent.OnSilentLivenessListener
import com.sensetime.ssidmobile.sdk.liveness.silent.STException
import com.sensetime.ssidmobile.sdk.liveness.silent.STSilentLivenessDetector
import com.sensetime.ssidmobile.sdk.liveness.silent.model.SilentResult
import com.sensetime.ssidmobile.sdk.liveness.silent.model.config.ModelsConfig
import com.sensetime.ssidmobile.sdk.liveness.silent.model.config.SilentConfig
import com.sensetime.ssidmobile.sdk.liveness.silent.model.config.ThresholdConfig

import java.io.File

/**
 * 静默活体检测：前置摄像头的预览帧交给 SenseTime 检测器，判定为活体才返回 RESULT_OK。
 * 检测器起不来（如缺少 native 库时的 STException -1002）或检测未通过时，提示原因，返回 RESULT_CANCELED 并关闭。
 * 模型与 License 文件放在 filesDir/liveness/ 下。
 */
class SilentActivity : Activity(), OnSilentLivenessListener {
    /**
     * The whole content view: it shows the prompt first and, after a failure, the failure message.
     */
    private lateinit var tipT: TextView
    /**
     * Kept so onDestroy can stop and release it; it stays null when the constructor threw.
     */
    private var detector: STSilentLivenessDetector? = null
    /**
     * Null until openCamera has opened one, so onDestroy only releases what was actually opened.
     */
    private var camera: Camera? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tipT = TextView(this)
        tipT.text = "请正对屏幕"
        setContentView(tipT)
        try {
            // ModelsConfig 的 setter 是 native 方法，库加载后才能构建；未加载时由检测器自己抛出 -1002
            val config = if (STSilentLivenessDetector.sLibraryLoaded) buildConfig() else null
            // The activity serves as both context and listener, so results come back to onSuccess
            // and onFailure.
            val detector = STSilentLivenessDetector(this, config, this)
            this.detector = detector
            // The detector is started before the camera opens, so the first preview frame already
            // finds it running.
            detector.start()
            openCamera(detector)
        } catch (e: STException) {
            fail("活体检测不可用(${e.code})：${e.message}")
        } catch (e: Exception) {
            fail("活体检测无法开始：${e.message}")
        }
    }

    private fun buildConfig(): SilentConfig {
        val dir = File(filesDir, "liveness")
        // For example, model("hunter") gives filesDir/liveness/hunter.model; whether the model
        // files exist is not checked here.
        fun model(name: String) = File(dir, "$name.model").path
        val models = ModelsConfig.Builder()
            .withHunterModelPath(model("hunter"))
            .withAugustModelPath(model("august"))
            .withAlignModelPath(model("align"))
            .withHeadPoseModelPath(model("headpose"))
            .withPageantModelPath(model("pageant"))
            .withEyeStateModelPath(model("eyestate"))
            .withLivenessModelPath(model("liveness"))
            .withCheckerModelPath(model("checker"))
            .build()
        // A missing license file gives null content here, not an error.
        val license = File(dir, "license.lic").takeIf { it.exists() }?.readText()
        return SilentConfig.Builder()
            .withLicenseContent(license)
            .withModelsConfig(models)
            .withThresholdConfig(ThresholdConfig.Builder().build())
            .build()
    }

    private fun openCamera(detector: STSilentLivenessDetector) {
        val info = Camera.CameraInfo()
        // getCameraInfo fills info for each id in turn until one faces front. With no front
        // camera, id 0 is used. With no camera at all, Camera.open throws into onCreate's generic
        // catch.
        val id = (0 until Camera.getNumberOfCameras()).firstOrNull {
            Camera.getCameraInfo(it, info)
            info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
        } ?: 0
        val camera = Camera.open(id)
        this.camera = camera
        // The preview size is read once and used for every frame of the session.
        val size = camera.parameters.previewSize
        // A texture that is never drawn gives the preview a target, so frames reach only the
        // callback.
        camera.setPreviewTexture(SurfaceTexture(0))
        camera.setPreviewCallback { data, _ ->
            try {
                // The width doubles as the row stride, so each frame is read as tightly packed
                // rows.
                detector.input(data, size.width, size.height, size.width)
            } catch (e: STException) {
                // A throwing frame ends the screen; the frames that still arrive afterwards stop
                // at fail's isFinishing check.
                fail("活体检测失败(${e.code})：${e.message}")
            }
        }
        camera.startPreview()
    }

    override fun onSuccess(result: SilentResult?) {
        // runOnUiThread keeps setResult and finish on the main thread, whatever thread the
        // detector calls back on.
        runOnUiThread {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onFailure(errorCode: Int) {
        runOnUiThread { fail("活体检测未通过($errorCode)") }
    }

    private fun fail(message: String) {
        // Several frames or a late detector callback can fail after the first failure; two bad
        // frames in a row still give one toast and one result.
        if (isFinishing) return
        tipT.text = message
        Toastt.shortToast(applicationContext, message)
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onDestroy() {
        camera?.run {
            // The callback is removed first, so no further frame is handed to the detector while
            // it is being stopped.
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        detector?.run {
            stop()
            release()
        }
        super.onDestroy()
    }

    companion object {
        private const val REQUEST_CODE = 1001

        fun start(activity: Activity) {
            // The result comes back to activity's onActivityResult under request code 1001.
            activity.startActivityForResult(Intent(activity, SilentActivity::class.java), REQUEST_CODE)
        }
    }
}
