package com.eldevan.smarthomelearn.rpc.model;

/**
 * 新闻数据
 */

public class InformationDTO {

    /**
     * 主键
     */
    public Long id;
    /**
     * 新闻标题
     */
    public String content;
    /**
     * 新闻内容 H5的页面链接
     */
    public String extend;
    /**
     * 图片
     */
    public String image;

    /**
     * 新闻类型 百科，新闻
     */
    public String type;

    /**
     * 连接
     */
    public String link;
}
