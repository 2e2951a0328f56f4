/*
 * Describes one banner carousel by height, name, autoplay flag, speed, terminal type and activity
 * flag, and holds its BannerImageModel slides, each of which also carries a bannerOptionId.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.util.List;

public class BannerOptionModel {

    /**
     * id : 1
     * bannerHeight : 250
     * bannerName : 首页轮播图
     * isAutoplay : 1
     * bannerSpeed : 3
     * terminalType : 1
     * bannerImageList : [{"id":1,"link":"1","image":"1","bannerOptionId":1,"parentId":0}]
     */

    public Integer id;
    public Integer bannerHeight;
    public String bannerName;
    public Integer isAutoplay;
    public Integer bannerSpeed;
    public Integer terminalType;
    public Integer isActivity;
    public List<BannerImageModel> bannerImageList;


}
