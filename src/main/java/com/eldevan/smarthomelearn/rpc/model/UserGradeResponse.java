/*
 * Serializable reply that carries only a return code and its message text.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

public class UserGradeResponse implements Serializable {
    public String retCode;
    public String retInfo;
}
