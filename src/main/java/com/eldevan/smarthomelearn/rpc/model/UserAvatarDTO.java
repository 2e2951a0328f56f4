/*
 * Serializable wrapper carrying a single avatar string.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

public class UserAvatarDTO implements Serializable {
    public String avatar;
}
