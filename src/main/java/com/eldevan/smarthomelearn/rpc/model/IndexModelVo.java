/*
 * One module entry for the index page, with its module id and name, owning tenant, module key,
 * creation time and a sort value.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

public class IndexModelVo implements Serializable {
    public Integer id;

    /**
     * 模块id
     */
    public Integer modelId;

    /**
     * 模块名称
     */
    public String modelName;

    /**
     * 部门id
     */
    public Integer tenantId;

    /**
     * 模块
     */
    public String model;

    /**
     * 创建时间
     */
    public String createtime;

    /**
     * 排序
     */
    public Integer sort;
}
