package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

/**
 * 用户获取勋章集合
 */
public class MedalUserResDTO implements Serializable {

    /**
     * 获取的勋章集合
     */
    public List<MedalUserDTO> medalUserDTOList;

    /**
     * 已经获取到的勋章数量
     */
    public String medalCount;

    /**
     * 未领取勋章集合
     */
    public List<MedalUserDTO> isNotCheckedMedalUserList;
}
