/*
 * Pairs an Integer courseId with a Double score; both are boxed, so either may be null.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class ScoreDto implements Serializable {

    public Integer courseId;

    public Double score;

}
