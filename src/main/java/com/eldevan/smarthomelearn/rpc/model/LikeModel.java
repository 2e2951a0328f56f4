/*
 * Request to like or unlike the news item given by newsId.
 */
package com.eldevan.smarthomelearn.rpc.model;

public class LikeModel {
    public Long newsId;
    public String type;             // LIKE|UN_LIKE
}
