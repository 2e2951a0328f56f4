package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SmallTargeDetailModel implements Serializable {

    /**
     * New instances start with these values; unset fields keep them, not null. urls stays null.
     */
    private Long id = 1L;
    private Integer smallUserId = 1;
    private String content = "helloWorld";
    private Integer userId = 10057777;
    private String createUser = "root";
    private String updateUser = "root";
    private Integer isSynchro = 1;
    private String firstImage = "http://111.jpg";
    private List<SmallTargetUserDetailFileModel> urls;


}
