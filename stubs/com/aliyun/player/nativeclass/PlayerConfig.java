/*
 * Stand-in for the Aliyun player SDK's PlayerConfig (not served by any registry): the settings the
 * app writes, kept by the stand-in player.
 */
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    // maximum delay in milliseconds
    public int mMaxDelayTime;
}
