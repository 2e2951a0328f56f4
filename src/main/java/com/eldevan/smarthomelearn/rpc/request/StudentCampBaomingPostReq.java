/*
 * Serializable request carrying a single boxed Long id.
 */
package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

public class StudentCampBaomingPostReq implements Serializable {

    public Long id;
}
