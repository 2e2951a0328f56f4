/*
 * Element type of SmallTargeDetailModel.urls; most fields start with fixed defaults, while
 * createUser and updateUser stay null until set. url and type are public, the rest private.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class SmallTargetUserDetailFileModel implements Serializable {

    private Long id = 1L;
    private Integer smallUserDetailId = 1;
    public String url = "https;//123.jpg";
    private Integer userId = 10057777;
    private String createUser;
    private String updateUser;
    public Integer type = 1;

}
