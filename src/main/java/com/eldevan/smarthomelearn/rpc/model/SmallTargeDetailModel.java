/*
 * Describes a small-target detail whose scalar fields start with fixed default values, so a new
 * instance is already filled in; urls has no default and stays null until set. id is private, the
 * rest public.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SmallTargeDetailModel implements Serializable {

    private Long id = 1L;
    public Integer smallUserId = 1;
    public String content = "helloWorld";
    public Integer userId = 10057777;
    public String createUser = "root";
    public String updateUser = "root";
    public Integer isSynchro = 1;
    public String firstImage = "http://111.jpg";
    public List<SmallTargetUserDetailFileModel> urls;


}
