/*
 * Assembles a full student profile: one base record plus lists of award, edu, lang, project and
 * skill entries. Any list left unset is null, not empty, so iterating needs a null check.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.util.List;

import lombok.Data;

@Data
public class StudentProfileResultBean {
    public List<StudentProfileResultBeanAward> award;
    public StudentProfileResultBeanBase base;
    public List<StudentProfileResultBeanEdu> edu;
    public List<StudentProfileResultBeanLang> lang;
    public List<StudentProfileResultBeanProject> project;
    public List<StudentProfileResultBeanSkill> skill;
}
