/*
 * Carries the signing data for an object-storage upload: key id, policy, signature, host,
 * callback, bucket, directory, endpoint and expiry; its simple name matches org.json.JSONObject,
 * so a file that imports both must qualify one.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

/**
 * 阿里云上传文件的签名等信息
 */
public class JSONObject  implements Serializable {
    public String accessKeyId;
    public String secretAccessKey;
    public String policy;
    public String signature;
    public String host;
    public String callback;
    public String bucket;
    public String dir;
    public String endpoint;
    public String expire;
}
