/*
 * Describes one media item by five strings (file name, path, thumbnail file, size and creation
 * time), plus download and selection flags and a section number. It implements Parcelable so
 * Android can write it into a Parcel and rebuild it. writeToParcel and the Parcel constructor must
 * walk the fields in the same order, and CREATOR links the reading side to that constructor.
 */
package com.selvovan.gcs.model.ship;

import android.os.Parcel;
import android.os.Parcelable;

public class ShipMediaImageModel implements Parcelable {

    private String filename;
    private String path;
    private String thmfile;
    private String size;
    private String creattime;
    private boolean isDownLoad;
    private boolean isSelect;
    private int section;

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isDownLoad() {
        return isDownLoad;
    }

    public void setDownLoad(boolean downLoad) {
        isDownLoad = downLoad;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThmfile() {
        return thmfile;
    }

    public void setThmfile(String thmfile) {
        this.thmfile = thmfile;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getCreattime() {
        return creattime;
    }

    public void setCreattime(String creattime) {
        this.creattime = creattime;
    }

    @Override
    public String toString() {
        // Prints only the five string fields; isDownLoad, isSelect and section are left out.
        return "ShipMediaImageModel{" +
                "filename='" + filename + '\'' +
                ", path='" + path + '\'' +
                ", thmfile='" + thmfile + '\'' +
                ", size='" + size + '\'' +
                ", creattime='" + creattime + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because every field is a String, boolean or int, and none is a file
        // descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly;
        // swapping two writes silently puts values into the wrong fields.
        dest.writeString(this.filename);
        dest.writeString(this.path);
        dest.writeString(this.thmfile);
        dest.writeString(this.size);
        dest.writeString(this.creattime);
        // Each boolean goes out as one byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true, so a true isSelect writes 1 and reads back as true.
        dest.writeByte(this.isDownLoad ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.section);
    }

    public ShipMediaImageModel() {
    }

    protected ShipMediaImageModel(Parcel in) {
        this.filename = in.readString();
        this.path = in.readString();
        this.thmfile = in.readString();
        this.size = in.readString();
        this.creattime = in.readString();
        this.isDownLoad = in.readByte() != 0;
        this.isSelect = in.readByte() != 0;
        this.section = in.readInt();
    }

    /**
     * Android finds this static field to rebuild instances; newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<ShipMediaImageModel> CREATOR = new Parcelable.Creator<ShipMediaImageModel>() {
        @Override
        public ShipMediaImageModel createFromParcel(Parcel source) {
            return new ShipMediaImageModel(source);
        }

        @Override
        public ShipMediaImageModel[] newArray(int size) {
            return new ShipMediaImageModel[size];
        }
    };
}
