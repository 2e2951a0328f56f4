/*
 * Serializable body of a REST reply: a return code, a description and a boxed total count.
 */
package com.eldevan.smarthomelearn.rpc.request;

import java.io.Serializable;

//restful 风格返回的body
public class RestResponse implements Serializable {

    /**
     * 000000成功
     */
    public String retCode;

    /**
     * 描述
     */
    public String retInfo;

    public Long total;

}
