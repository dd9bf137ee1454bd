// Stand-in for the unserved library RxHttp: the shared OkHttp client and the base URL that
// relative request URLs resolve against.
package rxhttp;

import okhttp3.OkHttpClient;

public final class RxHttpPlugins {
    private static OkHttpClient okHttpClient;
    private static String baseUrl;

    public static void init(OkHttpClient client) {
        okHttpClient = client;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) okHttpClient = new OkHttpClient();
        return okHttpClient;
    }
}
