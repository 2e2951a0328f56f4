/*
 * Holds a single String key, with Lombok accessors.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class SignDto implements Serializable {

    public String key;

}
