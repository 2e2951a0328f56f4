/*
 * Version-check result with the version string, update text, download url, force flag and
 * strategy, plus a list of AppVersionInfoModel entries for other versions.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

public class CheckVersionModel  implements Serializable {
    /**
     * id : 1
     * version : 2.4.4
     * content : 版本更新
     * url : www.baidu.com?**.com?**.com
     * force : 1
     * strategy : 1
     * appVersionInfoDTOS : [{"id":1,"version":"1.0.0","content":"更新内容","platform":"ios/android"},{"id":2,"version":"1.0.0","content":"更新内容","platform":"ios/android"},{"id":3,"version":"1.0.0","content":"更新内容","platform":"ios/android"}]
     */

    public Integer id;
    public String version;
    public String content;
    public String url;
    /**
     * Boxed, so an absent value stays null rather than false, and Boolean.TRUE.equals(force)
     * treats null as not forced.
     */
    public Boolean force;
    public Integer strategy;
    public List<AppVersionInfoModel> appVersionInfoDTOS;



}
