package com.eldevan.smarthomelearn.rpc.model;

import java.util.List;

import lombok.Data;

@Data
public class SmallTargetWeekDTO {
    private Long id;
    private String targetContent;
    private Integer finishCount;
    private String status;
    /**
     * Per-day entries; the list is null, not empty, until set.
     */
    private List<SmallTargetDayDTO> smallTargetDayDTOList;

}
