// A plain stand-in for the Tencent cloud ASR SDK: the flash recognition result callback.
package com.tencent.cloud.qcloudasrsdk.filerecognize;

public interface QCloudFlashRecognizerListener {
    /** The service's JSON answer, or null with the failure. */
    void recognizeResult(QCloudFlashRecognizer recognizer, String result, Exception e);
}
