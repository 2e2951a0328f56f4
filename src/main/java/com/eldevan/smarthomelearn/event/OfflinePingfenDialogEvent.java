package com.eldevan.smarthomelearn.event;

/**离线课程列表 -- 然后在有网的情况下去做 评分，评论操作*/
public class OfflinePingfenDialogEvent {
    /**
     * Plain string holder; null unless the sender assigns it.
     */
    public String key;
}
