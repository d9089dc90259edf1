/*
 * Plain holder of public fields; only modifytime has a getter and setter, and the rest are read
 * and written directly.
 */
package com.selvovan.gcs.model;

public class History {
    public String path;
    public String imgPath;
    public String Date;
    public String time;
    public String clock;
    public String datalen;
    public int lineLen;
    public long modifytime;

    public long getModifytime() {
        return modifytime;
    }

    public void setModifytime(long modifytime) {
        this.modifytime = modifytime;
    }
}
