/*
 * Serializable waiting-room state: a room id, a type code and the list of waiting users.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

public class WaitingRoomModel implements Serializable {

    public String roomID;

    public Integer type;

    public List<waitingUserModel> waitingUsersBck;
}
