/*
 * One page of user messages, holding the records with the total, page size, current page, page
 * count and searchCount flag.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

public class MessageListPage implements Serializable {
    public List<SysUserMessageDTO> records;
    public Integer total;
    public Integer size;
    public Integer current;
    public Integer pages;
    public Boolean searchCount;
}
