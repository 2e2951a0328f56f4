/*
 * Request that names a set of class circle ids together with a limit type.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

public class MomentsModel implements Serializable {
    public List<Long> momentsIds;
    public String  type;                //  LIMIT|UNLIMITED
}
