/*
 * One advertisement entry with its name, image url, jump link, deleted flag, and the users who
 * created and updated it.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

/**
 * 广告model
 *
 */

public class ElearnAdvertisementModel implements Serializable {

public Integer id;
public String name;
public String url;
public String jumpLink;
public Integer isDeleted;
public String createUser;
public String updateUser;


/**
 * Gives every field a fixed value, so a new instance has no null fields.
 */
public ElearnAdvertisementModel() {
id= 1;
name = "广告";
url = "https://123.com";
jumpLink = "https::11111.com";
isDeleted = 1;
createUser = "root";
updateUser = "root";

}
}
