/*
 * Combines weekDay, date and today, a sign status and content, and a list of SmallTargetDTO
 * entries; it does not implement Serializable.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.util.List;

import lombok.Data;

@Data
public class SmallTargetAndSignDTO {
    public Integer weekDay;
    public String date;
    public String today;
    public String signStatus;
    public String signContent;
    public List<SmallTargetDTO> smallTargetDTOList;
}
