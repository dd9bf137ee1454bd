// A plain stand-in for the Tencent cloud ASR SDK: flash file recognition, posting the audio to the
// speech service and handing its answer to the callback on the main thread.
package com.tencent.cloud.qcloudasrsdk.filerecognize;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFlashRecognitionParams;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rxhttp.RxHttpPlugins;

public class QCloudFlashRecognizer {
    private final String appId;
    private QCloudFlashRecognizerListener callback;

    /**
     * The secret id and key are ignored and the request carries no signature, whereas Tencent's
     * SDK signs each flash request with them.
     */
    public QCloudFlashRecognizer(String appId, String secretId, String secretKey) {
        this.appId = appId;
    }

    public void setCallback(QCloudFlashRecognizerListener callback) {
        this.callback = callback;
    }

    public void recognize(QCloudFlashRecognitionParams param) {
        Handler main = new Handler(Looper.getMainLooper());
        HttpUrl url = new HttpUrl.Builder().scheme("https").host("asr.cloud.tencent.com")
                .addPathSegments("asr/flash/v1/" + appId)
                .addQueryParameter("engine_type", "16k_zh")
                .addQueryParameter("voice_format", param.voiceFormat)
                .build();
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(new File(param.filePath), MediaType.get("application/octet-stream")))
                .build();
        RxHttpPlugins.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.recognizeResult(QCloudFlashRecognizer.this, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try (response) {
                    body = response.body().string();
                }
                main.post(() -> callback.recognizeResult(QCloudFlashRecognizer.this, body, null));
            }
        });
    }
}
