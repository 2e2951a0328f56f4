/*
 * Serializable query carrying one boxed catalogue id.
 */
package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

public class StudentCourseCatalogueSecondGetReq implements Serializable {
    public Long catalogueId; // 目录id
}
