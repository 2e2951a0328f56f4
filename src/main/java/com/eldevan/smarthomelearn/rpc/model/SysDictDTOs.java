/*
 * Serializable key-value pair for one dictionary entry, with both parts held as strings.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

public class SysDictDTOs implements Serializable {
    public String dictKey;
    public String dictValue;

}
