package com.eldevan.smarthomelearn.rpc.model;

import java.util.List;

import lombok.Data;

/**
 * Not Serializable; data is a list of PostNewsDTO.
 */
@Data
public class RestResponseForNewsList {

    private String retCode;

    private List<PostNewsDTO> data;

    private String retInfo;
}
