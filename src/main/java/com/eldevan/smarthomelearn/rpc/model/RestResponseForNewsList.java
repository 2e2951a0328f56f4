/*
 * Carries a list of PostNewsDTO entries with a public retCode and a private retInfo.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.util.List;

import lombok.Data;

@Data
public class RestResponseForNewsList {

    public String retCode;

    public List<PostNewsDTO> data;

    private String retInfo;
}
