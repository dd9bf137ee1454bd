// Stand-in for the unserved media picker library: one picked file with its size and duration.
package com.doris.media.picker.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.doris.media.picker.utils.MediaUtils;

public class MediaModel implements Parcelable {
    private final String path;
    private final int width;
    private final int height;
    private final long duration;

    public MediaModel(String path, int width, int height, long duration) {
        this.path = path;
        this.width = width;
        this.height = height;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Milliseconds; 0 for a picture. */
    public long getDuration() {
        return duration;
    }

    /** The duration as time text, e.g. "01:05". */
    public String getDurationTransform() {
        return MediaUtils.r((int) duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(duration);
    }

    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            return new MediaModel(in.readString(), in.readInt(), in.readInt(), in.readLong());
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };
}
