// Stand-in for the SenseTime silent-liveness SDK's CustomConfig (not served by any registry): the
// deprecated name of a ThresholdConfig.
package com.sensetime.ssidmobile.sdk.liveness.silent.model.config;

@Deprecated
public class CustomConfig extends ThresholdConfig {
    public CustomConfig(ThresholdConfig.Builder builder) {
        super(builder);
    }
}
