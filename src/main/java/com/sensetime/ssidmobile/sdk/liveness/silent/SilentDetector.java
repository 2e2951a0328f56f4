/*
 * Java face of the native liveness detector that the task server's handler works with. The
 * four-argument constructor unpacks a ModelsConfig and a ThresholdConfig through their getters and
 * passes everything to the native gdjqo in one call, while the no-argument constructor skips that
 * step. All detection work runs in native code, from face location in mhfkm through result
 * retrieval in echocmwn to destroy. The Java side holds only a timeout default and a listener
 * slot.
 */
package com.sensetime.ssidmobile.sdk.liveness.silent;

import com.sensetime.ssidmobile.sdk.liveness.silent.model.Locations;
import com.sensetime.ssidmobile.sdk.liveness.silent.model.SilentResult;
import com.sensetime.ssidmobile.sdk.liveness.silent.model.config.ModelsConfig;
import com.sensetime.ssidmobile.sdk.liveness.silent.model.config.ThresholdConfig;

/**
 * description: 活体检测native 适配器
 */
public final class SilentDetector extends STHandler {

    /**
     * Empty marker type; SilentTaskServer implements it and registers itself through
     * setSilentPhaseStatusListener right after it creates the detector.
     */
    public interface PhaseStatusListener {
    }

    public native void ccnkr(int value);

    public native void kadks(int value);

    public native void gmechogl(float value);

    /**
     * 释放活体检测资源
     */
    @Override
    public native void destroy();

    public native void jfdgecho();

    public native void lepkc(int value);

    public native void ofechonb(int x, int y, int width, int height);


    /**
     * SilentTaskServer.startServer passes the server itself here.
     */
    public native void setSilentPhaseStatusListener(PhaseStatusListener listener);

    public native void swvmf() throws STException;

    /**
     * 获取检测结果
     *
     * @return SilentResult
     */
    public native SilentResult echocmwn(boolean withIgnoredFeature);

    /**
     * 人脸检测
     * @param imageData     算法所需图片帧数据
     * @param width         图片帧的宽
     * @param height        图片帧的高
     * @param angle     图片帧的角度
     * @return              检测结果
     */
    public native Locations mhfkm(byte[] imageData, int width, int height, int angle) throws STException;

    public native int miqmi();

    public native void syago();

    public native void onSuccess();

    public native void onFailure();

    // DEFAULT ATTRIBUTE
    public final int DEFAULT_DETECT_TIMEOUT = 3000; // 默认超时

    // CUSTOM ATTRIBUTE
    public int mDetectTimeout = DEFAULT_DETECT_TIMEOUT; // 超时
    public PhaseStatusListener mSilentPhaseStatusListener;

    /**
     * Builds the object without calling gdjqo, so no models or thresholds reach native code.
     */
    public SilentDetector() {
        super();
    }

    /**
     * 初始化活体检测器
     *
     * @param modelsConfig    模型路径配置集合
     * @param thresholdConfig 阈值配置集合
     * @param type            检测类型
     */
    public SilentDetector(ModelsConfig modelsConfig, ThresholdConfig thresholdConfig, int type) throws STException {
        // Arguments are positional. The model paths go in the order hunter, august, align, head
        // pose, pageant, eye state, liveness, checker, then the type. The flags follow in the
        // order angle, brow, eye, mouth occlusion, mouth open, which differs from
        // ThresholdConfig's field order, so reordering here silently mixes settings. A null
        // modelsConfig or thresholdConfig throws NullPointerException before native code runs.
        super();
        gdjqo(
                modelsConfig.getHunterModelPath(),
                modelsConfig.getAugustModelPath(),
                modelsConfig.getAlignModelPath(),
                modelsConfig.getHeadPoseModelPath(),
                modelsConfig.getPageantModelPath(),
                modelsConfig.getEyeStateModelPath(),
                modelsConfig.getLivenessModelPath(),
                modelsConfig.getCheckerModelPath(),
                type,
                thresholdConfig.isAngleEnable(),
                thresholdConfig.isBrowOcclusionEnable(),
                thresholdConfig.isEyeOcclusionEnable(),
                thresholdConfig.isMouthOcclusionEnable(),
                thresholdConfig.isMouthOpenEnable(),
                thresholdConfig.getMinDetectDuration(),
                thresholdConfig.getOverDarkThreshold(),
                thresholdConfig.getOverGlareThreshold(),
                thresholdConfig.getBlurThreshold(),
                thresholdConfig.getLivenessThreshold(),
                thresholdConfig.getCheckerThreshold(),
                thresholdConfig.isMultipleDetectEnable());
    }

    /**
     * The native side receives these values in declared order, so the Java parameter types and
     * their order must stay in step with the call in the constructor above.
     */
    private native void gdjqo(String hunterModel, String augustModel,
                              String alignModel, String headPoseModel,
                              String pageantModel, String eyeStateModel,
                              String livenessModel, String checkerModel, int type,
                              boolean angleEnable, boolean browOcclusionEnable, boolean eyeOcclusionEnable,
                              boolean mouthOcclusionEnable, boolean mouthOpenEnable, long minDetectDuration,
                              float overDarkThreshold, float overGlareThreshold, float blurThreshold,
                              float livenessThreshold, float checkerThreshold, boolean multipleDetectionEnable) throws STException;

    private native void changePhaseStatus(int phase);
}
