/*
 * Holder for a single boxed news id, which is null until set.
 */
package com.eldevan.smarthomelearn.rpc.model;

public class VideoViewModel {

    public Long newsId; //资讯id
}
