/*
 * Network settings held in mutable static fields: the mini-program id and the base web host
 * address.
 */
package com.eldevan.smarthomelearn.constants;

public class NetConst {
    public static String miniAppId = "YOUR_MINI_APP_ID";

    // host
    public static String webHost = "https://elearn.example";
}
