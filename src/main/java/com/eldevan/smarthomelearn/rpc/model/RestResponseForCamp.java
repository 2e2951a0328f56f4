/*
 * Carries a list of TraningCampDTO entries alongside retCode and retInfo; the list stays null
 * until something sets it.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class RestResponseForCamp implements Serializable {
    public String retCode;
    public List<TraningCampDTO> data;
    public String retInfo;
}
