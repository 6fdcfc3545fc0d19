// Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib), written from the app's callers:
// one picked file, with the path of its compressed (and, if asked, cropped) copy.
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LocalMedia implements Parcelable, Serializable {

    /**
     * Only these two paths are kept, and path has no getter; PictureSelector's LocalMedia also
     * exposes getPath and carries a cut path, mime type and size.
     */
    private String path;
    private String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(compressPath);
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in.readString(), in.readString());
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
