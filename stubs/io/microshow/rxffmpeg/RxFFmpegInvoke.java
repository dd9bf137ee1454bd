// Stand-in for the unserved library RxFFmpeg: runs Debian's `ffmpeg` program with the command
// list, on RxJava's IO scheduler. Progress is the `time=` that ffmpeg writes on stderr against the
// input's `Duration:`; a non-zero exit is an error carrying ffmpeg's last line.
package io.microshow.rxffmpeg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private volatile Process process;
    private volatile boolean cancelled;

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        return Flowable.<RxFFmpegProgress>create(emitter -> {
            try {
                List<String> args = new ArrayList<>(Arrays.asList(command));
                if (!args.isEmpty() && args.get(0).equals("ffmpeg")) args.remove(0);
                args.add(0, "ffmpeg");
                args.add(1, "-nostdin");
                Process p = new ProcessBuilder(args).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                process = p;
                cancelled = false;
                emitter.setCancellable(p::destroy);
                long durationUs = -1;
                String last = "";
                try (BufferedReader err = new BufferedReader(new InputStreamReader(p.getErrorStream(), StandardCharsets.UTF_8))) {
                    String line;
                    // ffmpeg ends its progress lines with \r, so they are split on both \r and \n.
                    StringBuilder sb = new StringBuilder();
                    int c;
                    while ((c = err.read()) != -1) {
                        if (c != '\r' && c != '\n') {
                            sb.append((char) c);
                            continue;
                        }
                        line = sb.toString();
                        sb.setLength(0);
                        if (line.isEmpty()) continue;
                        last = line;
                        Matcher d = DURATION.matcher(line);
                        if (durationUs < 0 && d.find()) durationUs = micros(d);
                        Matcher t = TIME.matcher(line);
                        if (t.find()) {
                            long timeUs = micros(t);
                            int percent = durationUs > 0 ? (int) Math.min(100, timeUs * 100 / durationUs) : -1;
                            emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_PROGRESS, percent, timeUs));
                        }
                    }
                    if (sb.length() > 0) last = sb.toString();
                } catch (IOException e) {
                    // A destroyed process closes its stream; only an unexpected failure is an error.
                    if (!cancelled) throw e;
                }
                int code = p.waitFor();
                process = null;
                if (emitter.isCancelled()) return;
                if (cancelled) {
                    emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_CANCEL, -1, 0));
                } else if (code == 0) {
                    emitter.onComplete();
                } else {
                    throw new RuntimeException(last);
                }
            } catch (Throwable e) {
                // After a dispose the failure (e.g. the interrupted wait) goes nowhere.
                emitter.tryOnError(e);
            }
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io());
    }

    /** Stops the running command; its subscriber hears onCancel. */
    public void exit() {
        Process p = process;
        if (p != null) {
            cancelled = true;
            p.destroy();
        }
    }

    private static long micros(Matcher m) {
        return (long) ((Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60
                + Double.parseDouble(m.group(3))) * 1_000_000);
    }
}
