/*
 * Holds the app-wide playback state (current course and video index) and sends a course either to
 * the picture-text screen or to the player activity. Opening a course picks its start index from
 * the video remembered for that course id, or else from the course's own currentVideoId, and
 * stores course and index in static fields before the player starts. The player reads
 * getCurrentVideo, getNextVideo and getSeek from these statics, so a course must be opened first.
 * play(Context, int) switches videos within the course already set. Seek positions stay stored per
 * video id until clearSeek, and remembered videos per course until release.
 */
package com.eldevan.smarthomelearn.constants;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.eldevan.smarthomelearn.module.main.PlayActivityCollapse;
import com.eldevan.smarthomelearn.module.main.PlayPictxtActivity;
import com.eldevan.smarthomelearn.rpc.model.CourseVideoDTO;
import com.eldevan.smarthomelearn.rpc.model.ResourceCourseDTO;
import com.eldevan.smarthomelearn.utils.Logg;

import java.util.HashMap;
import java.util.Map;

public class PlayConst {

    /**
     * Compared against ResourceCourseDTO.sourceType; of these, only TYPE_PICTXT is checked in this
     * class.
     */
    public static final String TYPE_VIDEO = "1";
    public static final String TYPE_AUDIO = "2";
    public static final String TYPE_PICTXT = "3";


    public static boolean isPlaying = false;
    /**
     * Set only by the private play overload and cleared by release; getVideo and play(Context,
     * int) read it.
     */
    public static ResourceCourseDTO currentCourse;
    public static int currentVideoIndex;

    /**
     * Maps course id to the video last selected in it, so reopening the same course resumes that
     * video while the process lives.
     */
    private static Map<Long,String> courseVideoIdMap = new HashMap<>();
    /**
     * Maps video id to the last saved position; release leaves it untouched and only clearSeek
     * empties it.
     */
    private static Map<String, Integer> videoSeekMap = new HashMap<>();

    public static void play(Context context, ResourceCourseDTO courseDTO, int taskId, boolean canUploadProgress) {
        // Passes an empty isMap, which only the picture-text screen receives.
        play(context, courseDTO, taskId, canUploadProgress, "");
    }

    public static void play(Context context, ResourceCourseDTO courseDTO, int taskId, boolean canUploadProgress, String isMap) {
        if (courseDTO == null)
            return;


        // Picture-text courses skip the index lookup and leave currentCourse and currentVideoIndex
        // as they were.
        if(PlayConst.TYPE_PICTXT.equals(courseDTO.sourceType)){
            startToPicTxtActivity(context,courseDTO,isMap);
            return;
        }

        // Stays 0, the first video, when the list is null or empty, no id is known, or no entry
        // matches.
        int currentVideoIndex = 0;
        if(courseDTO.courseVideoDTOList!=null && !courseDTO.courseVideoDTOList.isEmpty()){
            // A video chosen earlier in this process wins over the course's own currentVideoId.
            String currentVideoId = getLastVideoId(courseDTO.id);

            if(TextUtils.isEmpty(currentVideoId)){
                Log.e("XXX", "获取Index getLastVideoId empty");
                currentVideoId = courseDTO.currentVideoId;
            }


            if(!TextUtils.isEmpty(currentVideoId)){
                // Linear search by id; for example, list [a, b, c] with remembered id "b" gives
                // index 1.
                for (int i = 0; i < courseDTO.courseVideoDTOList.size(); i++) {
                    CourseVideoDTO courseVideoDTO = courseDTO.courseVideoDTOList.get(i);

                    if(courseVideoDTO.videoId.equals(currentVideoId)){
                        currentVideoIndex = i;
                        Log.e("XXX", "获取Index"+courseDTO.id+"----->"+i+"<----->"+courseVideoDTO.videoId);
                        break;
                    }
                }
            }else {
                Log.e("XXX", "获取Index currentVideoId empty");
            }
        }

        play(context, courseDTO,currentVideoIndex,taskId,canUploadProgress);

    }


    public static void play(Context context, int currentVideoIndex){
        // Needs currentCourse set and an index within its list. It records the video as the
        // course's last one so a later play(course) starts there, and starts no activity.
        String videoId = currentCourse.courseVideoDTOList.get(currentVideoIndex).videoId;
        setLastVideoId(currentCourse.id,videoId);
        PlayConst.currentVideoIndex = currentVideoIndex;

        Logg.e("设置Index",currentCourse.id+"----->"+currentVideoIndex+"<----->"+videoId);

    }


    private static void play(Context context, ResourceCourseDTO currentCourse, int currentVideoIndex, int taskId, boolean canUploadProgress) {
        // The statics are set before startActivity so the player activity can read them when it
        // starts.
        PlayConst.currentCourse = currentCourse;
        PlayConst.currentVideoIndex = currentVideoIndex;
        Intent intent = new Intent(context, PlayActivityCollapse.class);
        intent.putExtra("isNewCourse", true);
        intent.putExtra("isNewVideo", true);
        intent.putExtra("taskId", taskId);
        // canUploadProgress is passed under the extra name "closeActivity".
        intent.putExtra("closeActivity", canUploadProgress);
        context.startActivity(intent);
    }


    public static CourseVideoDTO getCurrentVideo() {
        return getVideo(currentVideoIndex);
    }

    public static CourseVideoDTO getNextVideo() {
        return getVideo(currentVideoIndex + 1);
    }

    private static CourseVideoDTO getVideo(int index) {
        // An index past the end gives null; with 3 videos and currentVideoIndex 2, getNextVideo
        // asks for 3 and gets null.
        if (currentCourse != null && currentCourse.courseVideoDTOList != null && currentCourse.courseVideoDTOList.size() > index) {
            return currentCourse.courseVideoDTOList.get(index);
        }

        return null;
    }

    public static void setLastVideoId(Long courseId, String videoId){
        courseVideoIdMap.put(courseId,videoId);
    }

    public static String getLastVideoId(Long courseId){
        return courseVideoIdMap.get(courseId);
    }

    /**
     * total is only logged; just the position is stored.
     */
    public static void setSeek(String videoId, int seek,int total){
        Logg.e("setSeek",videoId+"------"+seek+"/"+total);

        videoSeekMap.put(videoId,seek);
    }

    public static int getSeek(){
        // A position saved through setSeek takes priority over the seek field of the list entry.
        Integer seek = null;
        if(getCurrentVideo()!=null)
            seek = videoSeekMap.get(getCurrentVideo().videoId);

        int s = 0;
        if (seek != null) {
            s = seek;
            Logg.e("getSeek from map",getCurrentVideo().videoId+"------"+s+"/"+getCurrentVideo().total);
        } else if (getCurrentVideo() != null) {
            s = getCurrentVideo().seek;
            Logg.e("getSeek from list",getCurrentVideo().videoId+"。。"+s+"/"+getCurrentVideo().total);
        }

        // A position equal to the video's total is reset to 0 so playback starts from the
        // beginning; seek 300 with total 300 returns 0.
        if(getCurrentVideo()!=null && s == getCurrentVideo().total){
            s= 0;
            Logg.e("getSeek","seek = total  0000000000");

        }

        return s;
    }


    public static void clearSeek(){
        videoSeekMap.clear();
    }

    public static void release(){
        // Clears the course, the index and the remembered videos; seek positions are kept.
        currentCourse = null;
        currentVideoIndex = 0;
        courseVideoIdMap.clear();
    }

    public static void startToPicTxtActivity(Context context, ResourceCourseDTO courseDTO,String isMap) {
        Intent intent = new Intent(context, PlayPictxtActivity.class);
        // This screen receives course id, course type and isMap, but no video index or task id.
        intent.putExtra("courseId",courseDTO.id).putExtra("courseType",courseDTO.courseType).putExtra("isMap",isMap);
        context.startActivity(intent);
    }



}
