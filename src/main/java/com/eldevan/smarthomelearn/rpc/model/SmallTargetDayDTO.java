/*
 * Pairs a dayWeek and date with a target id and status; only status is public.
 */
package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class SmallTargetDayDTO {
    private Integer dayWeek;
    private Long id;
    public String status;
    private String date;

}
