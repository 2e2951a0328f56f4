/*
 * Serializable message-list filter by content type, user key and read state, paged with page and
 * size. The constructor defaults to the first page with 10 entries, so a caller that sets nothing
 * still sends a bounded page.
 */
package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

public class AppMessageGetmessagesPostReq implements Serializable {
    public String contentType; // 消息内容类型：1-登录、2-发帖成功3-回帖成功4-收到评论5-点赞评论6-被管理员删除回帖7-被管理员删除帖子8-意见已收到9-意见已回复9-课程浏览（课程提醒）10-培训营11-活动12-资讯13-意见建议14-龙门系列15-测试题16-通讯,4001-问卷
    public String empSn;
    public String isRead; // 消息状态: 0: 未读 1: 已读
    public Integer page; // 1
    public Integer size; // 10
    public AppMessageGetmessagesPostReq() {
        page = 1;
        size = 10;

    }
}
