/*
 * Keeps the catalogue payload as a raw String; all three fields are private, so other classes use
 * the Lombok getters and setters.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class RestResponseForCatalogue implements Serializable {
    private String retCode;
    private String data;
    private String retInfo;
}
