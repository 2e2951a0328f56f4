/*
 * String constants naming video quality levels, each a short uppercase code such as "HD" or "4K"
 * except the last. Callers compare quality strings against these values.
 */
package com.eldevan.smarthomelearn.aliplayer.listener;

/**
 * @Description: 清晰度常量值
 */
public class QualityValue {

    /**
     * 2K
     */
    public static final String QUALITY_2K = "2K";
    /**
     * 4K
     */
    public static final String QUALITY_4K = "4K";
    /**
     * 流畅
     */
    public static final String QUALITY_FLUENT = "FD";
    /**
     * 高清
     */
    public static final String QUALITY_HIGH = "HD";
    public static final String QUALITY_HQ = "HQ";
    /**
     * 标清
     */
    public static final String QUALITY_STAND = "SD";
    /**
     * 普清
     */
    public static final String QUALITY_LOW = "LD";
    /**
     * 原画
     */
    public static final String QUALITY_ORIGINAL = "OD";
    public static final String QUALITY_SQ = "SQ";
    /**
     * The only constant here that is an empty string, so String.isEmpty() tells it apart from
     * every quality code.
     */
    public static final String QUALITY_INVALIDATE = "";


}
