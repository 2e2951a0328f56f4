/*
 * Same shape and preset id as StudentMatchUserisingameGetReq, declared as a separate class.
 */
package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

public class StudentMatchUserisingameappGetReq implements Serializable {
    public Long id;

    public StudentMatchUserisingameappGetReq() {
        id = 1005799l;
    }
}
