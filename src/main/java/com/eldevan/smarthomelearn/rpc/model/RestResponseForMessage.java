/*
 * Carries a list of MyMessageDTO entries beside retCode and retInfo; Lombok generates getters,
 * setters, equals, hashCode and toString.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class RestResponseForMessage implements Serializable {
    public String retCode;

    public List<MyMessageDTO> data;

    public String retInfo;
}
