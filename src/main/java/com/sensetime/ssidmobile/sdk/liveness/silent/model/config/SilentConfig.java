/*
 * Bundles the license text, the model paths and the thresholds for one detection session. The
 * Builder collects them and build copies them into the config. STSilentLivenessDetector calls
 * check before starting, and SilentTaskServer then reads the license, the models and the
 * multiple-detect flag through the native getters.
 */
package com.sensetime.ssidmobile.sdk.liveness.silent.model.config;

import com.sensetime.ssidmobile.sdk.liveness.silent.STException;

/**
 * description: 活体检测通用对象配置
 */
@SuppressWarnings("unused")
public class SilentConfig {

    /**
     * livenessType is not copied, so it does not reach the built config.
     */
    private SilentConfig(Builder builder) {
        licenseContent = builder.licenseContent;
        modelsConfig = builder.modelsConfig;
        thresholdConfig = builder.thresholdConfig;
    }

    public final native boolean isMultipleDetectEnable();

    /**
     * Model paths are checked before thresholds. A config built without withModelsConfig throws
     * NullPointerException here, and ThresholdConfig.check always passes.
     */
    public boolean check() throws STException{
        modelsConfig.check();
        thresholdConfig.check();
        return true;
    }

    public static final class Builder {
        public String licenseContent;
        public int livenessType = 0;
        public ModelsConfig modelsConfig;
        public ThresholdConfig thresholdConfig;

        public Builder() {
        }


        public Builder withLicenseContent(String licenseContent){
            this.licenseContent = licenseContent;
            return this;
        }

        public Builder withModelsConfig(ModelsConfig modelsConfig) {
            this.modelsConfig = modelsConfig;
            return this;
        }

        /**
         * 自定义多種配置
         *
         * @param thresholdConfig 自定义配置
         * @return builder
         */
        public Builder withThresholdConfig(ThresholdConfig thresholdConfig) {
            this.thresholdConfig = thresholdConfig;
            return this;
        }

        /**
         * 自定义多種配置
         *
         * @param thresholdConfig 自定义配置
         * @return builder
         */
        @Deprecated
        public Builder withCustomConfig(CustomConfig thresholdConfig) {
            // The CustomConfig is stored as the threshold config, and getCustomConfig later casts
            // it back.
            return withThresholdConfig(thresholdConfig);
        }

        /**
         * Returns the builder unchanged; the license reaches startServer only through
         * withLicenseContent.
         */
        public Builder withLicensePath(String licensePath) {
            return this;
        }


        public SilentConfig build() {
            return new SilentConfig(this);
        }
    }

    public String licenseContent;

    public native String getLicenseContent();

    /**                      所有检测模型相关配置                                         */
    public ModelsConfig modelsConfig;

    public native ModelsConfig getModelsConfig();

    /**                        自定义阈值配置项                                        */
    public ThresholdConfig thresholdConfig;

    public final native ThresholdConfig getThresholdConfig();

    @Deprecated
    public final CustomConfig getCustomConfig() {
        // Throws ClassCastException when the threshold config was not set as a CustomConfig.
        return (CustomConfig) getThresholdConfig();
    }
}
