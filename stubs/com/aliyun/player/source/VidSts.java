/*
 * Stand-in for the Aliyun player SDK's VidSts source (not served by any registry). The app names
 * the type only and never builds one.
 */
package com.aliyun.player.source;

public class VidSts {
}
