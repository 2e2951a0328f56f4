/*
 * With a single constant, getSourceType can only return TYPE_URL or null.
 */
package com.eldevan.smarthomelearn.widget.videolist;

/**
 * Where a list video's source comes from: a plain URL.
 */
public enum VideoSourceType {
    TYPE_URL
}
