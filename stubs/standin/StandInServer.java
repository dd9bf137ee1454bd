// Stand-in for the remote services the app calls (video-link resolution, speech to text, OCR, file
// upload, account API, SMS code, one-click and WeChat sign-in): one small HTTP server on this machine.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class StandInServer {

    private interface Handler {
        Object answer(HttpExchange ex, byte[] body, Map<String, String> params) throws Exception;
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final File FILES = createFilesDir();
    private static StandInServer instance;

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "standin");
        t.setDaemon(true);
        return t;
    });
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Map<String, String>> users = new ConcurrentHashMap<>();
    private final Map<Long, Map<String, Object>> tasks = new ConcurrentHashMap<>();
    private final Map<String, String> wechatTokens = new ConcurrentHashMap<>();
    private final AtomicLong taskIds = new AtomicLong(1000);

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(pool);
        http.createContext("/files/", this::serveFile);
        route("/api/downloadByPlatform", this::resolveVideo);
        route("/asr/flash", this::flashRecognize);
        route("/ocr", (ex, body, p) -> Map.of("code", 0, "text", ocr(body)));
        route("/upload", this::upload);
        route("/api/doRegisterOnNew", this::register);
        route("/api/doLoginOnNew", this::login);
        route("/sms/sendcode.action", this::sendCode);
        route("/v1/oneclick/check", this::oneClickCheck);
        route("/sns/oauth2/access_token", this::wechatToken);
        route("/sns/userinfo", this::wechatUserInfo);
        route("/", this::cloudApi);
        VipService.install(http);
        http.start();
    }

    /** Starts the server once on 127.0.0.1:port; later calls return the running one. */
    public static synchronized StandInServer start(int port) {
        if (instance == null) {
            try {
                instance = new StandInServer(port);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return instance;
    }

    /** The folder served under /files/. */
    public static File filesDir() {
        return FILES;
    }

    public static void makeVip(String userId) {
        VipService.makeVip(userId);
    }

    public static void main(String[] args) throws InterruptedException {
        start(8765);
        System.out.println("Stand-in server on http://127.0.0.1:8765/, files in " + FILES);
        Thread.currentThread().join();
    }

    private static File createFilesDir() {
        try {
            return Files.createTempDirectory("standin-files").toFile();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void route(String path, Handler handler) {
        http.createContext(path, ex -> {
            int status = 200;
            Object answer;
            try {
                byte[] body = ex.getRequestBody().readAllBytes();
                answer = handler.answer(ex, body, params(ex, body));
            } catch (Exception e) {
                status = 500;
                answer = Map.of("code", 500, "message", String.valueOf(e.getMessage()));
            }
            byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
    }

    /** Query parameters plus form or JSON body fields. */
    static Map<String, String> params(HttpExchange ex, byte[] body) {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.contains("json")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else if (type.contains("x-www-form-urlencoded")) {
            parseForm(text, p);
        }
        return p;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private void serveFile(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        File file = new File(FILES, name);
        if (name.contains("/") || !file.isFile()) {
            ex.sendResponseHeaders(404, -1);
        } else {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            ex.sendResponseHeaders(200, file.length());
            Files.copy(file.toPath(), ex.getResponseBody());
        }
        ex.close();
    }

    // ---- video-link resolution ----

    private Object resolveVideo(HttpExchange ex, byte[] body, Map<String, String> p) {
        Document page;
        try {
            page = Jsoup.connect(p.get("url")).get();
        } catch (Exception e) {
            return map("code", 404, "message", "链接无法访问：" + e.getMessage());
        }
        Element video = page.selectFirst("video");
        String src = video == null ? "" : video.absUrl("src");
        Element source = video == null ? null : video.selectFirst("source");
        if (src.isEmpty() && source != null) src = source.absUrl("src");
        if (src.isEmpty()) return map("code", 200, "linkType", "normal", "message", "页面中没有视频");
        return map("code", 200, "linkType", "video", "videoUrl", src, "message", "ok");
    }

    // ---- speech to text, OCR, upload ----

    private Object flashRecognize(HttpExchange ex, byte[] body, Map<String, String> p) throws Exception {
        Path audio = Files.createTempFile("flash", "." + p.getOrDefault("voice_format", "wav"));
        try {
            Files.write(audio, body);
            String text = transcribe(audio);
            return map("code", 0, "message", "success", "request_id", UUID.randomUUID().toString(),
                    "flash_result", List.of(map("channel_id", 0, "text", text)));
        } finally {
            Files.deleteIfExists(audio);
        }
    }

    /** 16 kHz mono wav through ffmpeg, then English recognition through pocketsphinx. */
    static String transcribe(Path audio) throws IOException, InterruptedException {
        Path wav = Files.createTempFile("asr", ".wav");
        try {
            run("ffmpeg", "-y", "-loglevel", "error", "-i", audio.toString(), "-ar", "16000", "-ac", "1", "-c:a", "pcm_s16le", wav.toString());
            return run("pocketsphinx_continuous", "-infile", wav.toString(), "-logfn", "/dev/null").trim().replaceAll("\\s+", " ");
        } finally {
            Files.deleteIfExists(wav);
        }
    }

    static String ocr(byte[] image) throws IOException, InterruptedException {
        Path file = Files.createTempFile("ocr", ".img");
        try {
            Files.write(file, image);
            return run("tesseract", file.toString(), "stdout", "-l", "eng+chi_sim", "-c", "debug_file=/dev/null").trim();
        } finally {
            Files.deleteIfExists(file);
        }
    }

    private static String run(String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) throw new IOException(command[0] + ": " + out.trim());
        return out;
    }

    private Object upload(HttpExchange ex, byte[] body, Map<String, String> p) throws IOException {
        String name = UUID.randomUUID() + "-" + p.getOrDefault("name", "file").replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(new File(FILES, name).toPath(), body);
        return map("code", 0, "url", "http://" + ex.getRequestHeaders().getFirst("Host") + "/files/" + name);
    }

    /** The cloud speech API: requests arrive at / with the action in header X-TC-Action. */
    private Object cloudApi(HttpExchange ex, byte[] body, Map<String, String> p) {
        String action = String.valueOf(ex.getRequestHeaders().getFirst("X-TC-Action"));
        Map<String, Object> response = map("RequestId", UUID.randomUUID().toString());
        try {
            if (action.equals("CreateRecTask")) {
                long id = taskIds.incrementAndGet();
                Map<String, Object> task = new ConcurrentHashMap<>(map("TaskId", id, "Status", 0, "StatusStr", "waiting", "Result", "", "ErrorMsg", ""));
                tasks.put(id, task);
                String url = p.get("Url");
                pool.execute(() -> recognizeTask(task, url));
                response.put("Data", map("TaskId", id));
            } else if (action.equals("DescribeTaskStatus")) {
                Map<String, Object> task = tasks.get(Long.parseLong(p.get("TaskId")));
                if (task == null) throw new IllegalArgumentException("TaskId " + p.get("TaskId") + " not found");
                response.put("Data", task);
            } else {
                throw new IllegalArgumentException("unknown action " + action);
            }
        } catch (Exception e) {
            response.put("Error", map("Code", "InvalidParameter", "Message", String.valueOf(e.getMessage())));
        }
        return map("Response", response);
    }

    private void recognizeTask(Map<String, Object> task, String url) {
        task.put("Status", 1);
        task.put("StatusStr", "doing");
        Path audio = null;
        try (InputStream in = new URL(url).openStream()) {
            audio = Files.createTempFile("task", url.substring(url.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", ""));
            Files.copy(in, audio, StandardCopyOption.REPLACE_EXISTING);
            task.put("Result", transcribe(audio));
            task.put("Status", 2);
            task.put("StatusStr", "success");
        } catch (Exception e) {
            task.put("ErrorMsg", "识别失败：" + e);
            task.put("Status", 3);
            task.put("StatusStr", "failed");
        } finally {
            if (audio != null) audio.toFile().delete();
        }
    }

    // ---- account API ----

    private Object register(HttpExchange ex, byte[] body, Map<String, String> p) {
        String username = p.get("username");
        Map<String, String> user = Map.of("username", username, "pwd", p.get("pwd"), "nickName", p.getOrDefault("nickName", username));
        if (users.putIfAbsent(username, user) != null) return map("code", 1, "msg", "账号已存在");
        return map("code", 200, "msg", "注册成功", "obj", userView(user, p.get("loginType")));
    }

    private Object login(HttpExchange ex, byte[] body, Map<String, String> p) {
        Map<String, String> user = users.get(p.get("username"));
        if (user == null) return map("code", 2, "msg", "账号不存在");
        if (!user.get("pwd").equals(p.get("pwd"))) return map("code", 3, "msg", "密码错误");
        return map("code", 200, "msg", "登录成功", "obj", userView(user, p.get("loginType")));
    }

    /** The user as the app reads it; vipType "0" marks a VIP (no end date), "" none. */
    private static Map<String, Object> userView(Map<String, String> user, String loginType) {
        boolean vip = VipService.isVip(user.get("username"));
        return map("username", user.get("username"), "nickName", user.get("nickName"), "loginType", loginType,
                "vipType", vip ? "0" : "", "vipDay", "0");
    }

    private Object sendCode(HttpExchange ex, byte[] body, Map<String, String> p) {
        if (p.getOrDefault("mobile", "").isEmpty()) return map("code", 414, "msg", "mobile", "desc", "手机号不能为空");
        return map("code", 200, "msg", UUID.randomUUID().toString(), "obj", String.format("%06d", random.nextInt(1_000_000)));
    }

    /** The quick-login stand-in gives this phone's number as the access code. */
    private Object oneClickCheck(HttpExchange ex, byte[] body, Map<String, String> p) {
        String phone = p.getOrDefault("accessToken", "");
        if (phone.isEmpty() || p.getOrDefault("token", "").isEmpty()) return map("code", 400, "msg", "token无效");
        return map("code", 200, "msg", "ok", "data", map("phone", phone));
    }

    /** The same authorization code always names the same WeChat user. */
    private Object wechatToken(HttpExchange ex, byte[] body, Map<String, String> p) {
        String code = p.getOrDefault("code", "");
        if (code.isEmpty()) return map("errcode", 40029, "errmsg", "invalid code");
        String openid = "o" + UUID.nameUUIDFromBytes(code.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        // Each call mints a new token, even for a code already used, and no token is ever removed
        // from wechatTokens, so tokens keep working past the 7200 seconds announced below.
        // WeChat's own endpoint, by contrast, accepts an authorization code only once and expires
        // its access tokens. This stub also returns no refresh_token, which WeChat includes in
        // this answer.
        String token = UUID.randomUUID().toString().replace("-", "");
        wechatTokens.put(token, openid);
        return map("access_token", token, "expires_in", 7200, "openid", openid, "scope", "snsapi_userinfo");
    }

    private Object wechatUserInfo(HttpExchange ex, byte[] body, Map<String, String> p) {
        String openid = wechatTokens.get(p.getOrDefault("access_token", ""));
        if (openid == null || !openid.equals(p.get("openid"))) return map("errcode", 40001, "errmsg", "invalid credential");
        // Only openid and a nickname built from the openid's last four characters come back.
        // WeChat's userinfo answer also carries profile fields such as headimgurl, which this stub
        // never sends.
        return map("openid", openid, "nickname", "微信用户" + openid.substring(openid.length() - 4));
    }
}
