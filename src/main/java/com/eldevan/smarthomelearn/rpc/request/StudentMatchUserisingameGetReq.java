/*
 * Serializable query with a boxed id that the constructor presets to a fixed number.
 */
package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

public class StudentMatchUserisingameGetReq implements Serializable {
    public Long id;

    public StudentMatchUserisingameGetReq() {
        id = 1005799l;
    }
}
