/*
 * Holds a single MessageListPage payload rather than a list, with retCode and retInfo.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class RestResponseForMessageList implements Serializable {

    public String retCode;

    public MessageListPage data;

    public String retInfo;

}
