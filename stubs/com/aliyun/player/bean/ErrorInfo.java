/*
 * Stand-in for the Aliyun player SDK's ErrorInfo (not served by any registry): a player error.
 */
package com.aliyun.player.bean;

/**
 * Empty here, unlike the Aliyun SDK's ErrorInfo, which carries the error's code and message.
 */
public class ErrorInfo {
}
