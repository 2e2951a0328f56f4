/*
 * Serializable wrapper around a list of live course objects; the constructor keeps the given list
 * reference, so later changes to that list show through here.
 */
package com.eldevan.smarthomelearn.model.bean;

import com.eldevan.smarthomelearn.rpc.model.LiveCourseDTO;

import java.io.Serializable;
import java.util.List;

/**直播列表*/
public class LiveListBean implements Serializable {
    public List<LiveCourseDTO> list;

    public LiveListBean(List<LiveCourseDTO> _list) {
        list = _list;
    }
}
