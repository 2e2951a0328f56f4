/*
 * Plain holder for one public page string, set directly with no checks.
 */
package com.eldevan.smarthomelearn.event;

public class BannerToMapEvent {
    public String page;
}
