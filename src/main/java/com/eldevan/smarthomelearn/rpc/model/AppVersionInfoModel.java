/*
 * Holds one app version entry, and the constructor gives id, version, content and platform fixed
 * values, so none of them starts null.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

public class AppVersionInfoModel implements Serializable {
    public Long id  ;
    public String version ;
    public String content;
    public String platform;

    public AppVersionInfoModel(){
        id = 1L;
        version = "1.0.0.1";
        content = "更新内容";
        platform = "ios/android";

    }




}
