// Stand-in for the unserved library NiceVideoPlayer: a FrameLayout playing a file or URL with the
// host's VideoView (MediaPlayer), keeping its own play state, with a controller laid over the
// picture and a full-screen mode that moves the picture over the whole window.
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.io.File;
import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {
    public static final int TYPE_NATIVE = 222;

    static final int STATE_IDLE = 0;
    static final int STATE_PLAYING = 1;
    static final int STATE_PAUSED = 2;
    static final int STATE_COMPLETED = 3;
    static final int STATE_ERROR = 4;

    private final FrameLayout container;
    private VideoView videoView;
    private TxVideoPlayerController controller;
    private int playerType = TYPE_NATIVE;
    private String url;
    private Map<String, String> headers;
    private int state = STATE_IDLE;
    private boolean fullScreen;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new FrameLayout(context);
        container.setBackgroundColor(0xFF000000);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Only the native MediaPlayer (TYPE_NATIVE) is here. */
    public void setPlayerType(int playerType) {
        // The type is stored but never read, so every type plays through VideoView;
        // NiceVideoPlayer also accepts TYPE_IJK and then plays with IjkMediaPlayer.
        this.playerType = playerType;
    }


    /** Sets the source: a file path or URL, with request headers or null. */
    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(TxVideoPlayerController controller) {
        if (this.controller != null) container.removeView(this.controller);
        this.controller = controller;
        controller.setNiceVideoPlayer(this);
        container.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Here start also resumes a paused or finished video, whereas NiceVideoPlayer's start acts
     * only from the idle state and resumes through restart().
     */
    public void start() {
        if (url == null) return;
        if (videoView == null) {
            videoView = new VideoView(getContext());
            videoView.setOnCompletionListener(mp -> setState(STATE_COMPLETED));
            videoView.setOnErrorListener((mp, what, extra) -> {
                setState(STATE_ERROR);
                return true;
            });
            container.addView(videoView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            Uri uri = url.startsWith("/") ? Uri.fromFile(new File(url)) : Uri.parse(url);
            videoView.setVideoURI(uri, headers);
            NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        }
        videoView.start();
        setState(STATE_PLAYING);
    }

    void pause() {
        if (videoView != null && state == STATE_PLAYING) {
            videoView.pause();
            setState(STATE_PAUSED);
        }
    }

    boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    /**
     * Only the picture is moved over the content view here, whereas NiceVideoPlayer also hides the
     * action bar and turns the activity to landscape.
     */
    void enterFullScreen() {
        if (fullScreen) return;
        ViewGroup content = activity().findViewById(android.R.id.content);
        removeView(container);
        content.addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullScreen = true;
        if (controller != null) controller.onPlayerChanged();
    }

    /** Whether the player is full screen. */
    public boolean isFullScreen() {
        return fullScreen;
    }

    /** Leaves full screen; false when it was not full screen. */
    public boolean exitFullScreen() {
        if (!fullScreen) return false;
        ((ViewGroup) container.getParent()).removeView(container);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullScreen = false;
        if (controller != null) controller.onPlayerChanged();
        return true;
    }

    /** Stops playback and frees the MediaPlayer. */
    void release() {
        if (fullScreen) exitFullScreen();
        if (videoView != null) {
            videoView.stopPlayback();
            container.removeView(videoView);
            videoView = null;
        }
        setState(STATE_IDLE);
    }

    private void setState(int state) {
        this.state = state;
        if (controller != null) controller.onPlayerChanged();
    }

    private Activity activity() {
        Context c = getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return (Activity) c;
    }
}
