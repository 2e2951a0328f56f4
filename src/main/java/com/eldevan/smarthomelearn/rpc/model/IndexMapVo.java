/*
 * Pairs a region number with the address of that region's map image.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

public class IndexMapVo implements Serializable {
    /**
     * 地区编号
     */
    public Integer mapId;

    /**
     * 地图图片地址
     */
    public String pic;
}
