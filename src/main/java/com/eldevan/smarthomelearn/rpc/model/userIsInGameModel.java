/*
 * Serializable state that pairs an int type code with a waiting room, plus match ids that default
 * to 2, 4 and 3.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

public class userIsInGameModel implements Serializable {

    public int type;

    public WaitingRoomModel waitingRoom;

    public Integer matchId = 2;

    public Integer matchRuleId = 4;

    public Integer matchType = 3;
}
