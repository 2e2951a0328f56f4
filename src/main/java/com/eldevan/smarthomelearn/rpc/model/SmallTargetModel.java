package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

/**
 * Not Serializable; ids are boxed Longs, null until assigned.
 */
@Data
public class SmallTargetModel {

    private Long id;
    private String targetContent;
    private Long templateId;
    private Long userId;
    private String status;
}
