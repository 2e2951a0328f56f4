/*
 * Carries one code string that starts empty rather than null.
 */
package com.eldevan.smarthomelearn.model.bean;

/**事件通知传输对象。
 * */
public class MyEvent {
    public String code="";
}
