package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class RestResponseForMessageList implements Serializable {

    private String retCode;

    /**
     * data is one MessageListPage object rather than a list.
     */
    private MessageListPage data;

    private String retInfo;

}
