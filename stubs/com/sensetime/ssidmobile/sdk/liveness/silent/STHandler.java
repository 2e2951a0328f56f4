// Stand-in for the SenseTime silent-liveness SDK's STHandler (not served by any registry): the base
// of the native detector that the task handler runs tasks on.
package com.sensetime.ssidmobile.sdk.liveness.silent;

public abstract class STHandler {
    public abstract void destroy();
}
