package com.eldevan.smarthomelearn.rpc.model;

import lombok.Data;

/**
 * Not Serializable; data holds one BannerOptionModel and is null until set.
 */
@Data
public class RestResponseForBanner {
    private String retCode;
    private String retInfo;
    private BannerOptionModel data;
}
