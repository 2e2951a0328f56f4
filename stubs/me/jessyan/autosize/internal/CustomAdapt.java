// Stand-in for AndroidAutoSize's CustomAdapt (not served by any registry): an Activity's own design size.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
