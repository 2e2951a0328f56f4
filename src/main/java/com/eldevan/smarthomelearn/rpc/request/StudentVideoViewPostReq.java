/*
 * Plain holder of one VideoViewModel payload for recording a video view.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.VideoViewModel;

/**
 * 新增视频观看
 */
public class StudentVideoViewPostReq {
    public VideoViewModel _requestBody;

}
