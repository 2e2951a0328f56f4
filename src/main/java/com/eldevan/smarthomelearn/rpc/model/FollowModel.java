/*
 * Request to follow or unfollow the user given by userId.
 */
package com.eldevan.smarthomelearn.rpc.model;

public class FollowModel {
    public Long userId;
    public String type;  // SUBSCRIBE|UN_SUBSCRIBE
}
