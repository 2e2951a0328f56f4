/*
 * Simplest response shape, with a nullable Boolean flag and a message string.
 */
package com.eldevan.smarthomelearn.rpc.model;

//最简单的Response
public class BooleanBaseResultBean {
    public Boolean flag;
    public String msg;
}
