// Stand-in for the unserved media picker library: what to pick (a picture unless video() or
// audio() says otherwise) and the request code handed back with the result.
package com.doris.media.picker.model;

public class MediaPickerParameter {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    private int type = TYPE_IMAGE;
    private int spanCount = 4;
    private int requestCode;

    public MediaPickerParameter video() {
        type = TYPE_VIDEO;
        return this;
    }

    public MediaPickerParameter audio() {
        type = TYPE_AUDIO;
        return this;
    }

    /** Columns of the picker's grid (the system picker lays out its own). */
    public MediaPickerParameter spanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    public MediaPickerParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public int getType() {
        return type;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
