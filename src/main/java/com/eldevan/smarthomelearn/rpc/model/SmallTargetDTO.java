/*
 * Describes a small target by id, content, an Integer finishCount and a String status.
 */
package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class SmallTargetDTO {
    public Long id;
    public String targetContent;
    public Integer finishCount;
    public String status;
}
