/*
 * Response wrapper that returns info, a code and a list of offline evaluation items.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

public class ElearnOfflineEvaluateRes implements Serializable {

    public String retInfo;

    public String retCode;

    public List<ElearnOfflineEvaluateModel> data;
}
