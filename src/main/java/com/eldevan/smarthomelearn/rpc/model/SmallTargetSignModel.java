package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class SmallTargetSignModel implements Serializable {
    /**
     * userId is Long here, while SmallTargeDetailModel uses Integer.
     */
    private Long userId;
    private String content;
    private String status;

}
