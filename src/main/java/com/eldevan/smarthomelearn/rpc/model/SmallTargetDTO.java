package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class SmallTargetDTO {
    private Long id;
    private String targetContent;
    /**
     * finishCount is a boxed Integer, null until set.
     */
    private Integer finishCount;
    private String status;
}
