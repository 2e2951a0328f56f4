/*
 * Result shape with a list of strings plus a return code and info text.
 */
package com.eldevan.smarthomelearn.model.bean;

import java.util.List;

public class UploadPhotosResult {
    public List<String> data;
    public String retCode;
    public String retInfo;
}
