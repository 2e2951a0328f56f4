/*
 * Implementers accept a Theme value: Blue, Green, Orange or Red.
 */
package com.eldevan.smarthomelearn.aliplayer.theme;

public interface ITheme {
    /**
     * Set theme
     */
    public void setTheme(Theme theme);
}
