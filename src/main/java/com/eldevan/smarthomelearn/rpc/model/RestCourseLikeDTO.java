/*
 * Response wrapper with a return code, info and a list of CourseLikeDTO video resources.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

//多个视频资源
public class RestCourseLikeDTO implements Serializable{
    public String retCode;
    public String retInfo;
    public List<CourseLikeDTO> data;
}
