/*
 * Result shape whose data holds picture and video strings, alongside a return code and info text.
 */
package com.eldevan.smarthomelearn.model.bean;

public class UploadVideoResult {
    public Data data;
    public String retCode;
    public String retInfo;
    public static class Data {
        public String picture;
        public String video;
    }
}
