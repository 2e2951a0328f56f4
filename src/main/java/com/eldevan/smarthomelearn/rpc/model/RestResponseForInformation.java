/*
 * Carries a list of InformationDTO entries with retCode and retInfo; it does not implement
 * Serializable.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.util.List;

import lombok.Data;

@Data
public class RestResponseForInformation {

    public String retCode;

    public List<InformationDTO> data;

    public String retInfo;
}
