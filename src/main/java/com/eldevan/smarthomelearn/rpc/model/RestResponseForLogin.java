/*
 * Holds a UserDTO payload with retCode and retInfo, with accessors generated by Lombok.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class RestResponseForLogin implements Serializable {

    public String retCode;

    public UserDTO data;

    public String retInfo;

}
