/*
 * Serializable request whose constructor presets a fixed access token. Callers that need a
 * different token must overwrite it.
 */
package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

public class AdvertiseGetListGetReq implements Serializable {

    public String accessToken;

    public AdvertiseGetListGetReq() {
        accessToken = "weshfajajshkjhgdkgk";
    }
}
