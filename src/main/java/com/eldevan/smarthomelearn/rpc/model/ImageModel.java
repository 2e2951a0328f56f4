package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

public class ImageModel implements Serializable {

    public String userName;
    public String avatar;

    public String content ;
    public String downLoadUrl  ;

    public String imageUrl;  // should be List<String> ,but Now we use one standard photo.
    public String  name;

    /**
     * Primitive ints here start at 0, so unset clockPattern, colorType or imageId read as 0.
     */
    public int clockPattern;// clock Detail

    public Integer  totalCount;

    public int colorType;

    public int imageId;


    public String campName;


    /**
     * 定制化需求使用字段
     */
    public String backgroundImageUrl;   //学习中心默认颜色样式底色
    public String backgroundImageUrlByHaier;  //学习中心定制化样式底色

}
