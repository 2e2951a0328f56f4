/*
 * Serializable request with a primitive map id, which the constructor sets to 1.
 */
package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

public class MapGetUserMapBarrierdetailGetReq implements Serializable {
    public long mapId; // 地图id

    public MapGetUserMapBarrierdetailGetReq() {
        mapId = 1l;
    }
}
