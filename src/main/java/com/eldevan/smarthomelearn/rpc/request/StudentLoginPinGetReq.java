/*
 * Serializable request whose constructor presets mobile to a fixed string.
 */
package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

public class StudentLoginPinGetReq implements Serializable {
    public String mobile;

    public StudentLoginPinGetReq() {
        mobile = "12345678911";
    }
}
