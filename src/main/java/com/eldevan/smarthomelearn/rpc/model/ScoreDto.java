package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class ScoreDto implements Serializable {

    private Integer courseId;

    /**
     * score is a boxed Double; unboxing an unset score throws.
     */
    private Double score;

}
