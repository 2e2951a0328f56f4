/*
 * Unlike RestResponseForCatalogue, which keeps data as a String, holds data as a list of
 * CourseCataloaueModel beside retCode and retInfo.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class RestResponseForCatalogue1 implements Serializable {
    public String retCode;
    public List<CourseCataloaueModel> data;
    public String retInfo;
}
