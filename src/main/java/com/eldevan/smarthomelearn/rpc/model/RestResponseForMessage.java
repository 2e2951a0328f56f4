package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class RestResponseForMessage implements Serializable {
    private String retCode;

    /**
     * data is a list of MyMessageDTO; null, not empty, until set.
     */
    private List<MyMessageDTO> data;

    private String retInfo;
}
