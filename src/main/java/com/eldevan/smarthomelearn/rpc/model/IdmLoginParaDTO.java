/*
 * Login request for the username and password route, with platform, device, uuid, version and ip.
 */
package com.eldevan.smarthomelearn.rpc.model;

public class IdmLoginParaDTO {
    public String username;
    public String password;
    public String platform;
    public String device;
    public String uuid;
    public String version;
    public String ip;
}
