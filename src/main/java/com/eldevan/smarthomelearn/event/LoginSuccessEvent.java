/*
 * Holds no data at all; an instance is distinguished only by its class.
 */
package com.eldevan.smarthomelearn.event;

public class LoginSuccessEvent {
}
