/*
 * Holds an IndexMapVo payload together with retCode and retInfo, using Lombok accessors.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class RestResponseForMapPic implements Serializable {

    public String retCode;

    public IndexMapVo data;

    public String retInfo;

}
