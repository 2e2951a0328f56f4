package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class RestResponseForVersion implements Serializable {

    private String retCode;

    /**
     * data holds one CheckVersionModel; it stays null until set.
     */
    private CheckVersionModel data;

    private String retInfo;

}
