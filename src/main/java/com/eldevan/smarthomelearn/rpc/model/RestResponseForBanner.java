/*
 * Pairs retCode and retInfo with a BannerOptionModel payload; Lombok supplies the accessors.
 */
package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

@Data
public class RestResponseForBanner {
    public String retCode;
    public String retInfo;
    public BannerOptionModel data;
}
