/*
 * Serializable search result that groups hits by kind, with one list per category and an overall
 * total.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

public class SuperSearchVo implements Serializable {
    public List<TraningCampDTO> campList;
    public List<LiveCourseDTO> liveList; //zhibo
    public List<MomentsDTO> momentsList; //huodong
    public List<PostNewsDTO> newsList; //资讯
    public List<OfflineCourseResDTO> offlineList; //xianxia
    /**
     * A separate boxed field that nothing here derives from the list sizes, so it stays null
     * unless it is set.
     */
    public Integer total ;
    public List<ResourceCourseDTO> xsList; //xuexi
}
