// Stand-in for the SenseTime silent-liveness SDK's HandlerTask (not served by any registry): a unit
// of work run on the detector's thread.
package com.sensetime.ssidmobile.sdk.liveness.silent;

public interface HandlerTask {
    void a(STHandler detector);
}
