// Stand-in for the unserved media picker library: the picked files and the request's code.
package com.doris.media.picker.result;

import com.doris.media.picker.model.MediaModel;

import java.util.List;

public class MediaPickerResult {
    private final int requestCode;
    private final List<MediaModel> resultData;

    public MediaPickerResult(int requestCode, List<MediaModel> resultData) {
        this.requestCode = requestCode;
        this.resultData = resultData;
    }

    /** True when something was picked. */
    public boolean isPicker() {
        return !resultData.isEmpty();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public MediaModel getFirst() {
        return resultData.get(0);
    }

    public String getFirstPath() {
        return getFirst().getPath();
    }
}
