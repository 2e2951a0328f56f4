/*
 * Serializable request that carries only the user key for a message-type query.
 */
package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

public class AppMessageGetmessagestypePostReq implements Serializable {
    public String empSn; // 用户标识 用户注册时生成的标识
}
