// A plain stand-in for the Tencent cloud ASR SDK: the flash recognition request (audio file and format).
package com.tencent.cloud.qcloudasrsdk.filerecognize.param;

public class b {
    public String filePath;
    public String voiceFormat = "wav";

    public static b l() {
        return new b();
    }

    public void D(String filePath) {
        this.filePath = filePath;
    }

    public void F(String voiceFormat) {
        this.voiceFormat = voiceFormat;
    }
}
