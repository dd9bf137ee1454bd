// A plain stand-in for the Tencent cloud ASR SDK: the flash recognition result callback.
package com.tencent.cloud.qcloudasrsdk.filerecognize;

public interface c {
    /** The service's JSON answer, or null with the failure. */
    void a(b recognizer, String result, Exception e);
}
