/*
 * The two screen modes the player view toggles between and reports to its orientation listener.
 */
package com.eldevan.smarthomelearn.aliplayerbase.util;

/**
 * Player screen mode: Small is the portrait view in the page, Full is landscape full screen.
 */
public enum AliyunScreenMode {
    Small,
    Full
}
