/*
 * Pairs a system user message with a UI flag that starts false; only the message comes from the
 * constructor.
 */
package com.eldevan.smarthomelearn.model.bean;

import com.eldevan.smarthomelearn.rpc.model.SysUserMessageDTO;

public class MyMessageSystem {
    public SysUserMessageDTO data;
    /**展开其他布局的判断*/
    public boolean isExpandDescripe;

    public MyMessageSystem(SysUserMessageDTO _data) {
        data = _data;
    }
}
