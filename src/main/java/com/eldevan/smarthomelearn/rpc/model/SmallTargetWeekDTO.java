/*
 * Nests a list of SmallTargetDayDTO entries under a target's id, content, finishCount and private
 * status.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.util.List;

import lombok.Data;

@Data
public class SmallTargetWeekDTO {
    public Long id;
    public String targetContent;
    public Integer finishCount;
    private String status;
    public List<SmallTargetDayDTO> smallTargetDayDTOList;

}
