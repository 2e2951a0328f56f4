package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class RestResponseForMapPic implements Serializable {

    private String retCode;

    /**
     * data holds one IndexMapVo; retCode and retInfo are plain strings.
     */
    private IndexMapVo data;

    private String retInfo;

}
