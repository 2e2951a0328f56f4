/*
 * Wraps a ScoreDto payload for adding a student score; serializing it also requires ScoreDto to be
 * serializable.
 */
package com.eldevan.smarthomelearn.rpc.request;

import com.eldevan.smarthomelearn.rpc.model.ScoreDto;

import java.io.Serializable;

/**
 * 补录学生成绩
 */
public class StudentScoreAddPostReq implements Serializable {
    public ScoreDto _requestBody;

}
