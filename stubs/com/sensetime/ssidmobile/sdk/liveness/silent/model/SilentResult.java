// Stand-in for the SenseTime silent-liveness SDK's SilentResult (not served by any registry): the
// result object the native detector returns; the app reads nothing from it.
package com.sensetime.ssidmobile.sdk.liveness.silent.model;

public class SilentResult {
}
