/*
 * Request body that carries only the verification code, as a serializable object.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

/**
 * 手机+验证码消息体
 *
 */
public class AuthCodeBody implements Serializable {
    public String pin;   // 验证码
}
