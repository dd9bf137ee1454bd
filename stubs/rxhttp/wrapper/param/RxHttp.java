// Stand-in for the unserved library RxHttp: GET, POST-form and POST-JSON requests with headers
// and parameters over OkHttp (RxHttpPlugins' client). Answers are parsed with Gson or saved to a
// file; the work runs on RxJava's IO scheduler.
package rxhttp.wrapper.param;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.entity.Progress;

/**
 * RxHttp's generated class also offers PUT and DELETE requests, file uploads, asString and asList.
 * This stub has only the requests and parsers below.
 */
public class RxHttp {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private enum Kind { GET, FORM, JSON }

    private final Kind kind;
    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();

    private RxHttp(Kind kind, String url) {
        this.kind = kind;
        this.url = url;
    }

    public static RxHttp get(String url) {
        return new RxHttp(Kind.GET, url);
    }

    public static RxHttp postForm(String url) {
        return new RxHttp(Kind.FORM, url);
    }

    public static RxHttp postJson(String url) {
        return new RxHttp(Kind.JSON, url);
    }

    public RxHttp add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public RxHttp addAll(Map<String, ?> map) {
        params.putAll(map);
        return this;
    }

    public RxHttp addHeader(String key, String value) {
        headers.add(key, value);
        return this;
    }

    /** The answer's JSON body as an object of the given class. */
    public <T> ObservableCall<T> asClass(Class<T> type) {
        return call(response -> {
            T result = GSON.fromJson(response.body().string(), type);
            if (result == null) throw new IOException("Empty body from " + response.request().url());
            return result;
        });
    }

    /** Saves the answer's body at destPath and gives that path. */
    public ObservableCall<String> asDownload(String destPath) {
        return call(response -> download(response, destPath, null, null));
    }

    /** As asDownload(destPath), telling each new percent to progressConsumer on the given scheduler. */
    public ObservableCall<String> asDownload(String destPath, Scheduler observeOnScheduler, Consumer<Progress> progressConsumer) {
        return call(response -> download(response, destPath, observeOnScheduler, progressConsumer));
    }

    private interface Reader<T> {
        T read(Response response) throws IOException;
    }

    /** Runs the request on the IO scheduler; disposing cancels the call, and its failure then goes nowhere. */
    private <T> ObservableCall<T> call(Reader<T> reader) {
        return new ObservableCall<>(Observable.<T>create(emitter -> {
            Call call = RxHttpPlugins.getOkHttpClient().newCall(request());
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    // RxHttp raises its HttpStatusCodeException for an answer outside 2xx. This
                    // stub throws a plain IOException that carries the code, message and URL.
                    throw new IOException("HTTP " + response.code() + " " + response.message() + " from " + response.request().url());
                }
                emitter.onNext(reader.read(response));
                emitter.onComplete();
            } catch (Throwable e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io()));
    }

    private String download(Response response, String destPath, Scheduler scheduler, Consumer<Progress> consumer) throws IOException {
        File file = new File(destPath);
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        ResponseBody body = response.body();
        long total = body.contentLength();
        long done = 0;
        int lastPercent = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                Progress progress = new Progress(done, total);
                if (consumer != null && progress.getProgress() != lastPercent) {
                    lastPercent = progress.getProgress();
                    scheduler.scheduleDirect(() -> {
                        try {
                            consumer.accept(progress);
                        } catch (Throwable e) {
                            RxJavaPlugins.onError(e);
                        }
                    });
                }
            }
        }
        return destPath;
    }

    private Request request() throws IOException {
        HttpUrl base = RxHttpPlugins.getBaseUrl() == null ? null : HttpUrl.get(RxHttpPlugins.getBaseUrl());
        HttpUrl httpUrl = url.startsWith("http://") || url.startsWith("https://") || base == null
                ? HttpUrl.get(url) : base.resolve(url);
        if (httpUrl == null) throw new IOException("Bad URL " + url);
        Request.Builder request = new Request.Builder().headers(headers.build());
        if (kind == Kind.GET) {
            HttpUrl.Builder b = httpUrl.newBuilder();
            for (Map.Entry<String, Object> e : params.entrySet()) b.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            request.url(b.build()).get();
        } else if (kind == Kind.FORM) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) form.add(e.getKey(), String.valueOf(e.getValue()));
            request.url(httpUrl).post(form.build());
        } else {
            request.url(httpUrl).post(RequestBody.create(GSON.toJson(params), JSON));
        }
        return request.build();
    }
}
