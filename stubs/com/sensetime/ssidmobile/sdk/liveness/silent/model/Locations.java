// Stand-in for the SenseTime silent-liveness SDK's Locations (not served by any registry): the face
// locations the native detector returns; the app reads nothing from it.
package com.sensetime.ssidmobile.sdk.liveness.silent.model;

public class Locations {
}
