/*
 * Reports a quality switch outcome: the final quality string, or a failure code and message.
 */
package com.eldevan.smarthomelearn.aliplayer.listener;

public interface OnChangeQualityListener {
    //切换清晰度成功
    void  onChangeQualitySuccess(String finalQuality);
    //切换清晰度失败
    void  onChangeQualityFail(int code,String msg);
}
