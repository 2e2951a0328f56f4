/*
 * Describes one online course search hit, with id, name, detail, rating and icon public and the
 * rest private. Boxed Integer fields such as rating, elite, followerNumber and needAuthorization
 * stay null unless set, and duration is a String rather than a number.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class SearchRespModelOnlineCourses implements Serializable {
    public Integer id;
    private String category;
    private String tags;
    public String name;
    public String detail;
    private String source;
    public Integer rating;
    private Integer elite;
    private Integer followerNumber;
    private String duration;
    private String content;
    public String icon;
    private String cid;
    private String link;
    private Integer needAuthorization;

}
