/*
 * Describes a small target with id, content, templateId, userId and a String status.
 */
package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class SmallTargetModel {

    public Long id;
    public String targetContent;
    public Long templateId;
    public Long userId;
    public String status;
}
