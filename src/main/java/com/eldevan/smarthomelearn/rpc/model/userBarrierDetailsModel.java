/*
 * Serializable barrier detail holding an id, a name and a list of ids, with activeTab recording
 * which of them are present.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;
import java.util.List;

public class userBarrierDetailsModel implements Serializable {
    public Long id;
    public String name;
    public List<String> ids;

    /*
    * 1代表id
    * 2代表names
    * 3代表全部（都存在）
    * */
    public Integer activeTab;
}
