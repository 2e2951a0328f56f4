/*
 * Login request by mobile number and verification pin, with uuid, device, version and platform.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

public class MobileLoginDTO implements Serializable {

    public String  mobile;
    public String  pin;
    public String  uuid;
    public String  device;
    public String  version;
    public String  platform;
}
