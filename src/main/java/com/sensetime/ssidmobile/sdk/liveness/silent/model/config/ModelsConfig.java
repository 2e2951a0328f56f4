/*
 * Holds the file paths of the detection models. Paths are collected in a chainable Builder, and
 * the private constructor hands each one to a private native setter. SilentDetector reads them
 * back through the public getters, which are also native. check, reached through
 * SilentConfig.check, validates the public path fields and throws an STException with code 2 for
 * the first empty one.
 */
package com.sensetime.ssidmobile.sdk.liveness.silent.model.config;

import android.text.TextUtils;

import com.sensetime.ssidmobile.sdk.liveness.silent.STException;

/**
 * description: SDK内所有模型路径配置示例
 */

@SuppressWarnings("unused")
public class ModelsConfig {
    /**
     * check reads these public fields; the no-argument constructor leaves all of them null.
     */
    public String alignModelPath;
    public String augustModelPath;
    public String checkerModelPath;
    public String eyeStateModelPath;
    public String headPoseModelPath;
    public String hunterModelPath;
    public String livenessModelPath;
    public String pageantModelPath;

    public ModelsConfig() {
    }

    /**
     * Each with-method stores one path and returns the same builder, so calls chain; a path that
     * is never set stays null and goes to its native setter as null.
     */
    public static final class Builder {
        public String hunterModelPath;
        public String augustModelPath;
        public String alignModelPath;
        public String headPoseModelPath;
        public String pageantModelPath;
        public String eyeStateModelPath;
        public String livenessModelPath;
        public String checkerModelPath;

        public Builder() {
        }


        public Builder withHunterModelPath(String hunterModelPath) {
            this.hunterModelPath = hunterModelPath;
            return this;
        }

        public Builder withAugustModelPath(String augustModelPath) {
            this.augustModelPath = augustModelPath;
            return this;
        }

        public Builder withAlignModelPath(String alignModelPath) {
            this.alignModelPath = alignModelPath;
            return this;
        }

        public Builder withHeadPoseModelPath(String headPoseModelPath) {
            this.headPoseModelPath = headPoseModelPath;
            return this;
        }

        public Builder withPageantModelPath(String pageantModelPath) {
            this.pageantModelPath = pageantModelPath;
            return this;
        }

        public Builder withEyeStateModelPath(String eyeStateModelPath) {
            this.eyeStateModelPath = eyeStateModelPath;
            return this;
        }

        public Builder withLivenessModelPath(String livenessModelPath) {
            this.livenessModelPath = livenessModelPath;
            return this;
        }

        public Builder withCheckerModelPath(String checkerModelPath) {
            this.checkerModelPath = checkerModelPath;
            return this;
        }

        /**
         * Each call makes a new ModelsConfig from the builder's current values, so one builder can
         * produce several configs.
         */
        public ModelsConfig build() {
            return new ModelsConfig(this);
        }
    }

    /**
     * 检测所需所有模型文件的路径
     *
     */
    private native void setHunterModelPath(String hunterModelPath);

    /**
     * The getters are public but the setters are private, so after build the paths change only by
     * building a new config.
     */
    public native String getHunterModelPath();

    private native void setAugustModelPath(String augustModelPath);

    public native String getAugustModelPath();

    private native void setAlignModelPath(String alignModelPath);

    private native void setHeadPoseModelPath(String headPoseModelPath);

    private native void setPageantModelPath(String pageantModelPath);

    public native String getPageantModelPath();

    private native void setEyeStateModelPath(String eyeStateModelPath);

    public native String getEyeStateModelPath();

    private native void setLivenessModelPath(String livenessModelPath);

    public native String getLivenessModelPath();

    private native void setCheckerModelPath(String checkerModelPath);

    public native String getCheckerModelPath();

    public native String getAlignModelPath();

    public native String getHeadPoseModelPath();

    /**
     * The setters run in fixed order from hunter to checker, and null or empty values pass through
     * unchecked; validation comes later, in check.
     */
    private ModelsConfig(Builder builder) {
        setHunterModelPath(builder.hunterModelPath);
        setAugustModelPath(builder.augustModelPath);
        setAlignModelPath(builder.alignModelPath);
        setHeadPoseModelPath(builder.headPoseModelPath);
        setPageantModelPath(builder.pageantModelPath);
        setEyeStateModelPath(builder.eyeStateModelPath);
        setLivenessModelPath(builder.livenessModelPath);
        setCheckerModelPath(builder.checkerModelPath);
    }

    /**
     * Paths are checked in declaration order and the first null or empty one decides the error.
     * With hunter and august set but align empty, for example, the message names alignModelPath.
     * checkerModelPath is not checked, so an empty checker path passes. The method either returns
     * true or throws; it never returns false.
     */
    public boolean check() throws STException{
        if (TextUtils.isEmpty(hunterModelPath)) throw new STException("hunterModelPath can not be null", 2);
        if (TextUtils.isEmpty(augustModelPath)) throw new STException("augustModelPath can not be null", 2);
        if (TextUtils.isEmpty(alignModelPath)) throw new STException("alignModelPath can not be null", 2);
        if (TextUtils.isEmpty(headPoseModelPath)) throw new STException("headPoseModelPath can not be null", 2);
        if (TextUtils.isEmpty(pageantModelPath)) throw new STException("pageantModelPath can not be null", 2);
        if (TextUtils.isEmpty(eyeStateModelPath)) throw new STException("eyeStateModelPath can not be null", 2);
        if (TextUtils.isEmpty(livenessModelPath)) throw new STException("livenessModelPath can not be null", 2);
        return true;
    }
}
