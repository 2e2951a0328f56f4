/*
 * Request that holds the file as a single String field rather than raw bytes.
 */
package com.eldevan.smarthomelearn.rpc.request;

public class StudentNewsUploadpicturePostReq {
    public String file;
}
