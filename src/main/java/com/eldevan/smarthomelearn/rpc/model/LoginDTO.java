/*
 * Login request body with the user name, password and login type, plus client details such as
 * device, platform, version and deviceId.
 */
package com.eldevan.smarthomelearn.rpc.model;

//Login Request
public class LoginDTO   {
    public String uuid;
    public String password;
    public String device;
    public String userName;
    public String loginType;
    public String platform;
    public String version;
    public String deviceId;
}
