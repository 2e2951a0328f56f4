package com.eldevan.smarthomelearn.rpc.model;

import java.util.List;

import lombok.Data;

@Data
public class SmallTargetAndSignDTO {
    private Integer weekDay;
    /**
     * date, today and signStatus are strings; no format is enforced here.
     */
    private String date;
    private String today;
    private String signStatus;
    private String signContent;
    private List<SmallTargetDTO> smallTargetDTOList;
}
