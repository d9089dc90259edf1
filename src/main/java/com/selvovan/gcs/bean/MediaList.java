/*
 * Despite the list-like name, holds a single user video entry: user and record IDs, status, the
 * user_video_unique value, the video and image URLs and the add time. Results keeps an array of
 * these. Every field is a String with a plain accessor pair and no validation.
 */
package com.selvovan.gcs.bean;

public class MediaList {
    
    private String user_video_imgurl ;
    private String user_id ;
    private String id ;
    private String user_video_id ;
    private String user_video_status ;
    private String user_video_unique ;
    private String user_video_url ;
    private String add_time ;
    
    
    
    /**
     * add_time is kept as a string, with no date parsing.
     */
    public String getAdd_time() {
        return add_time;
    }
    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getUser_id() {
        return user_id;
    }
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
    public String getUser_video_id() {
        return user_video_id;
    }
    public void setUser_video_id(String user_video_id) {
        this.user_video_id = user_video_id;
    }
    public String getUser_video_imgurl() {
        return user_video_imgurl;
    }
    public void setUser_video_imgurl(String user_video_imgurl) {
        this.user_video_imgurl = user_video_imgurl;
    }
    /**
     * The status stays raw text that this class gives no meaning, so whatever values the server
     * sends pass through unchanged.
     */
    public String getUser_video_status() {
        return user_video_status;
    }
    public void setUser_video_status(String user_video_status) {
        this.user_video_status = user_video_status;
    }
    public String getUser_video_unique() {
        return user_video_unique;
    }
    public void setUser_video_unique(String user_video_unique) {
        this.user_video_unique = user_video_unique;
    }
    public String getUser_video_url() {
        return user_video_url;
    }
    public void setUser_video_url(String user_video_url) {
        this.user_video_url = user_video_url;
    }
    
    

}
