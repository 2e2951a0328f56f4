package com.eldevan.smarthomelearn.rpc.model;

import java.util.List;

import lombok.Data;

@Data
public class StudentProfileResultBean {
    /**
     * Every section except base is a list; any may be null rather than empty.
     */
    private List<StudentProfileResultBeanAward> award;
    private StudentProfileResultBeanBase base;
    private List<StudentProfileResultBeanEdu> edu;
    private List<StudentProfileResultBeanLang> lang;
    private List<StudentProfileResultBeanProject> project;
    private List<StudentProfileResultBeanSkill> skill;
}
