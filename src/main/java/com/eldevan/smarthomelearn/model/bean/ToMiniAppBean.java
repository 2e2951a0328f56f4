/*
 * Pairs a name string with a course label model; both public fields start null.
 */
package com.eldevan.smarthomelearn.model.bean;

import com.eldevan.smarthomelearn.rpc.model.FindHomeCourseLabelsDto;

public class ToMiniAppBean {
    public String name;
    public FindHomeCourseLabelsDto model;
}
