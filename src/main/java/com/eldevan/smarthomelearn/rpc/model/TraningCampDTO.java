/*
 * Serializable view of one training camp: its schedule and address, audit and sign-up states with
 * display texts, head-counts, contact phones and button labels. Times are plain strings, so any
 * ordering or comparison is left to the code that reads them.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

public class TraningCampDTO implements Serializable {

    public Integer id;
    public String name;
    public String address;
    public String beginTime;
    public String endTime;
    public String backgroundImg;
    /**
     * Defaults to -2000 when nothing assigns it. As a primitive long it can never be null, unlike
     * the Integer fields around it.
     */
    public long diff = -2000;
    public Integer auditingStatus;
    public Integer status;
    public Integer campStatus;
    public String campStatusText;
    public String auditingText;
    public Integer baoMingCount;
    public Integer isAuditing;
    public Integer isBaoMing;
    public Integer isSet;
    public Integer isLimit;
    public Integer limitCount;
    public Integer realCount;
    public Integer defaultCount;
    public List<String> phoneList;
    public String gmtEnd;

    /**
     * 按钮提示
      */
    public String btnText;

    /**
     * 按钮备注
     */
    public String btnRemark;
}
