package com.selvovan.gcs.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One photo or video of the media album: its file, its dates, whether it is selected and which
 * date group (section) of the grid it belongs to. Saved in the media database; tag 0 = image,
 * 1 = video.
 */
public class MedioModel implements Parcelable {

    private int id;
    private String imagePath;
    private String videoPath;
    private String fileName;
    private String modifyTime;
    private String cretaTime;
    private int tag;
    private int section;
    private boolean isChecked;

    public MedioModel() {
    }

    protected MedioModel(Parcel in) {
        id = in.readInt();
        imagePath = in.readString();
        videoPath = in.readString();
        fileName = in.readString();
        modifyTime = in.readString();
        cretaTime = in.readString();
        tag = in.readInt();
        section = in.readInt();
        isChecked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(imagePath);
        dest.writeString(videoPath);
        dest.writeString(fileName);
        dest.writeString(modifyTime);
        dest.writeString(cretaTime);
        dest.writeInt(tag);
        dest.writeInt(section);
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MedioModel> CREATOR = new Creator<MedioModel>() {
        @Override
        public MedioModel createFromParcel(Parcel in) {
            return new MedioModel(in);
        }

        @Override
        public MedioModel[] newArray(int size) {
            return new MedioModel[size];
        }
    };

    public void setId(int id) {
        this.id = id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getCretaTime() {
        return cretaTime;
    }

    public void setCretaTime(String cretaTime) {
        this.cretaTime = cretaTime;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
