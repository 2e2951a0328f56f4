/*
 * Playback progress for one video, holding a played flag, the seek position and the total length.
 */
package com.eldevan.smarthomelearn.rpc.model;

import java.io.Serializable;

public class CourseProcessModel implements Serializable {
    /**
     * video_id : video_id
     * is_played : 1
     * seek : 1
     * total : 1
     */
    public String videoId;
    public Integer isPlayed;
    public Long seek;
    public Long total;
}
