/*
 * One user's check-in entry for a clock task, with ids that link it to the task and its detail,
 * text, media urls, repair date and sync flag.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClockDetailUserModel implements Serializable{
    public Long id  ;
    public Integer clockId  ;
    public Integer clockDetailId  ;
    public Integer userId  ;
    public String content ;
    public List<String> urls;
    public String repairDate;
    public Integer isSynchro;
    public String firstImage;

    /**
     * Sets fixed values on every field except repairDate and imageId, and starts urls as an empty
     * ArrayList so callers can add to it without a null check; isRepair is already 0 from its
     * initializer.
     */
    public ClockDetailUserModel() {
        id = 1L;
        clockId = 2;
        clockDetailId = 3;
        userId = 1005777;
        content = "打卡任务动态内容";
        type = 1;
        urls = new ArrayList<>();
        isSynchro = 1 ;
        firstImage = "http://111.jpg" ;
    }

    public Integer type;

    public int imageId;
    public int isRepair = 0; // Repair Status
}
