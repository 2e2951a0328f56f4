/*
 * Holds static values any class can read or reassign: a page size of 20, a cache directory path,
 * three string keys, codes 0 to 3 for four screens, a PPT URL and a search-refresh flag.
 */
package com.eldevan.smarthomelearn.module.adapter;

public class DefaultConfig {

    public static int pageSize = 20;
    public static String pptPath = "/elearnCacheDir/";

    public static String agree = "agree";
    public static String showCard = "showCard";
    public static String canback = "canback";

    public static int HomeFragment = 0;
    public static int CourseActivity = 1;
    public static int CourseTabFragment = 2;
    public static int SearchActivity = 3;

    public static String pptUrl = "";
    public static boolean refreshSearch = false;
}
