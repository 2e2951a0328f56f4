/*
 * Empty model class with no fields, methods or constructor of its own.
 */
package com.eldevan.smarthomelearn.model;

public class HomeModel {
}
