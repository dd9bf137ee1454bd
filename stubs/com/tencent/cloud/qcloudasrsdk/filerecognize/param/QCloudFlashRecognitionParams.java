// A plain stand-in for the Tencent cloud ASR SDK: the flash recognition request (audio file and format).
package com.tencent.cloud.qcloudasrsdk.filerecognize.param;

public class QCloudFlashRecognitionParams {
    public String filePath;
    public String voiceFormat = "wav";

    public static QCloudFlashRecognitionParams defaultRequestParams() {
        return new QCloudFlashRecognitionParams();
    }

    public void setPath(String filePath) {
        this.filePath = filePath;
    }

    public void setVoiceFormat(String voiceFormat) {
        this.voiceFormat = voiceFormat;
    }
}
