/*
 * Pairs a user id with a push token, both stored exactly as passed to the constructor.
 */
package com.eldevan.smarthomelearn.event;

public class UnBindPush {
    public String userId;
    public String pushToken;

    public UnBindPush(String _userId, String _pushToken) {
        userId = _userId;
        pushToken = _pushToken;
    }
}
