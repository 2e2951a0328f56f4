package com.eldevan.smarthomelearn.rpc.model;

import java.util.List;

import lombok.Data;

/**
 * Not Serializable; data is a list of InformationDTO, null until set.
 */
@Data
public class RestResponseForInformation {

    private String retCode;

    private List<InformationDTO> data;

    private String retInfo;
}
