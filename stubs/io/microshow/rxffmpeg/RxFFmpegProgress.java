// Stand-in for the unserved library RxFFmpeg: one report of a running command.
package io.microshow.rxffmpeg;

public class RxFFmpegProgress {
    public static final int STATE_PROGRESS = 1;
    public static final int STATE_CANCEL = 2;

    public final int state;
    /** Percent done, 0..100, or -1 while ffmpeg has not told the input's duration. */
    public final int progress;
    /** Output time reached, in microseconds. */
    public final long progressTime;

    public RxFFmpegProgress(int state, int progress, long progressTime) {
        this.state = state;
        this.progress = progress;
        this.progressTime = progressTime;
    }
}
