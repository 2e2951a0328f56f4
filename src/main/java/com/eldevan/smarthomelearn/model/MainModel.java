/*
 * Stub model: stopRequest only writes a log line, and getDataFromNet returns a fixed string
 * without any network access.
 */
package com.eldevan.smarthomelearn.model;

import com.eldevan.smarthomelearn.utils.Logg;

public class MainModel {
    private String tag=getClass().getSimpleName();
    public void  stopRequest(){
        Logg.e("MainModelImpl","stop request...");
    }
    public String getDataFromNet(){
        return "MVP 模式,into fragment";
    }
}
