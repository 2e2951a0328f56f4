/*
 * Carries the detection switches and thresholds that SilentDetector passes to native
 * initialization. The Builder starts from defaults, with every check on and fixed thresholds, and
 * its with-methods override single values. build copies the builder's fields into the public
 * fields of a new config. The getters that SilentDetector calls are native, and check does no
 * validation.
 */
package com.sensetime.ssidmobile.sdk.liveness.silent.model.config;

import com.sensetime.ssidmobile.sdk.liveness.silent.STException;

/**
 * description: 检测阈值设置项
 */

public class ThresholdConfig {
    /**                 阈值配置项                 */
    public boolean isAngleEnable;
    public boolean isEyeOcclusionEnable;
    public boolean isMouthOcclusionEnable;
    public boolean isBrowOcclusionEnable;
    public boolean isMouthOpenEnable;
    /**
     * Milliseconds, matching the builder default of 3000L; no lower bound is enforced.
     */
    public long minDetectDuration;
    public float overDarkThreshold;
    public float overGlareThreshold;
    public float blurThreshold;
    public float livenessThreshold;
    public float checkerThreshold;
    /**
     * SilentDetector passes this flag's getter value as the last gdjqo argument; it is separate
     * from SilentConfig.isMultipleDetectEnable, which SilentTaskServer reads.
     */
    public boolean isMultipleDetectEnable;

    /**
     * A null builder leaves every field at its Java default of false or zero, not the builder
     * defaults: livenessThreshold, for example, becomes 0.0 instead of 0.8, and every check is
     * off.
     */
    public ThresholdConfig(Builder builder) {
        if (builder != null) {
            isAngleEnable = builder.isAngleEnable;
            isEyeOcclusionEnable = builder.isEyeOcclusionEnable;
            isMouthOcclusionEnable = builder.isMouthOcclusionEnable;
            isBrowOcclusionEnable = builder.isBrowOcclusionEnable;
            isMouthOpenEnable = builder.isMouthOpenEnable;
            minDetectDuration = builder.minDetectDuration;
            overDarkThreshold = builder.overDarkThreshold;
            overGlareThreshold = builder.overGlareThreshold;
            blurThreshold = builder.blurThreshold;
            livenessThreshold = builder.livenessThreshold;
            isMultipleDetectEnable = builder.isMultipleDetectEnable;
            checkerThreshold = builder.checkerThreshold;
        }
    }

    /**
     * Always returns true; no threshold is range checked, so a value such as a negative blur
     * threshold is accepted as given.
     */
    public boolean check() throws STException{
        return true;
    }

    public native boolean isAngleEnable();

    public native boolean isEyeOcclusionEnable();

    public native boolean isMouthOcclusionEnable();

    public native boolean isBrowOcclusionEnable();

    public native boolean isMouthOpenEnable();

    public native long getMinDetectDuration();

    public native float getOverDarkThreshold();

    public native float getOverGlareThreshold();

    public native float getBlurThreshold();

    public native float getLivenessThreshold();

    public native boolean isMultipleDetectEnable();

    public native float getCheckerThreshold();

    /**
     * The defaults below apply to any field whose with-method is not called; the builder stays
     * mutable, and build can be called more than once.
     */
    public static class Builder {
        // 默认参数配置

        /** 角度检测 默认开启 */
        public boolean isAngleEnable = true;
        /** 眼部遮挡检测 默认开启 */
        public boolean isEyeOcclusionEnable = true;
        /** 嘴部遮挡检测 默认开启 */
        public boolean isMouthOcclusionEnable = true;
        /** 眉部遮挡检测 默认开启 */
        public boolean isBrowOcclusionEnable = true;
        /** 张嘴检测 默认开启 */
        public boolean isMouthOpenEnable = true;
        /** 判断有效帧时间 默认 3 秒 */
        public long minDetectDuration = 3000L;
        /** 过暗阈值 默认 0.2 */
        public float overDarkThreshold = 0.2f;
        /** 过曝阈值 默认 0.8 */
        public float overGlareThreshold = 0.8f;
        /** 模糊度阈值(default : 0.44)*/
        public float blurThreshold = 0.44f;
        /** 活体检测阈值(default : 0.8)*/
        public float livenessThreshold = 0.8f;
        /** checker 阈值(default : 0.3)*/
        public float checkerThreshold = 0.30f;
        /** 是否开启多帧检测流程 */
        public boolean isMultipleDetectEnable = true;

        public Builder() {
        }

        /**
         * Each with-method overwrites one field and returns this for chaining; the annotation only
         * silences the unused-return-value lint.
         */
        @SuppressWarnings("UnusedReturnValue")
        public Builder withAngleEnable(boolean angleEnable) {
            isAngleEnable = angleEnable;
            return this;
        }

        @SuppressWarnings("UnusedReturnValue")
        public Builder withEyeOcclusionEnable(boolean eyeOcclusionEnable) {
            isEyeOcclusionEnable = eyeOcclusionEnable;
            return this;
        }

        @SuppressWarnings("UnusedReturnValue")
        public Builder withBrowOcclusionEnable(boolean browOcclusionEnable) {
            isBrowOcclusionEnable = browOcclusionEnable;
            return this;
        }

        @SuppressWarnings("UnusedReturnValue")
        public Builder withMouthOpenEnable(boolean mouthOpenEnable) {
            isMouthOpenEnable = mouthOpenEnable;
            return this;
        }

        @SuppressWarnings("UnusedReturnValue")
        public Builder withMinDetectDuration(long minDetectDuration) {
            this.minDetectDuration = minDetectDuration;
            return this;
        }

        @SuppressWarnings("UnusedReturnValue")
        public Builder withOverDarkThreshold(float overDarkThreshold) {
            this.overDarkThreshold = overDarkThreshold;
            return this;
        }

        @SuppressWarnings("UnusedReturnValue")
        public Builder withOverGlareThreshold(float overGlareThreshold) {
            this.overGlareThreshold = overGlareThreshold;
            return this;
        }

        /**
         * Like every setter here, this accepts any float, including values outside 0 to 1.
         */
        public Builder withBlurThreshold(float blurThreshold) {
            this.blurThreshold = blurThreshold;
            return this;
        }

        public Builder withLivenessThreshold(float livenessThreshold) {
            this.livenessThreshold = livenessThreshold;
            return this;
        }

        @SuppressWarnings("UnusedReturnValue")
        public Builder withMouthOcclusionEnable(boolean mouthOcclusionEnable) {
            isMouthOcclusionEnable = mouthOcclusionEnable;
            return this;
        }

        public Builder withCheckerThreshold(float checkerThreshold) {
            this.checkerThreshold = checkerThreshold;
            return this;
        }

        /**
         * The default is true, so multiple detection stays on unless it is turned off here.
         */
        public Builder withMultipleDetectEnable(boolean isMultipleDetectEnable) {
            this.isMultipleDetectEnable = isMultipleDetectEnable;
            return this;
        }

        /**
         * Copies all twelve values as they are now, so later changes to the builder do not affect
         * the returned config.
         */
        public ThresholdConfig build() {
            return new ThresholdConfig(this);
        }

    }
}
