/*
 * Serializable waiting-user entry. Each boxed field starts with a preset value, and the three int
 * counters start at zero.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

public class waitingUserModel implements Serializable {

    public Integer matchId = 1;

    public Integer matchRuleId = 22;

    public Long userId = 1000293L;

    public String userName = "张三";

    public String matchName = "赛事名称X";

    public int count;

    public int ownCount;

    public int practiceCount;

    public Integer type = 1;
}
