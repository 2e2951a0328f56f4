/*
 * Serializable holder of a content string and a time string, exposed read-only through getters.
 */
package com.eldevan.smarthomelearn.aliplayer.bean;

import java.io.Serializable;

public class DotBean implements Serializable {
    private String content;
    private String time;

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
