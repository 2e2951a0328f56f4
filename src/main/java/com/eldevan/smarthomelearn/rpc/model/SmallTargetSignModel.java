/*
 * Holds a userId, content and status, and implements java.io.Serializable.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class SmallTargetSignModel implements Serializable {
    public Long userId;
    public String content;
    public String status;

}
