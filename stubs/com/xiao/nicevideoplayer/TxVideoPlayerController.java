// Stand-in for the unserved library NiceVideoPlayer: the controls over the picture — the title,
// a play/pause button and a full-screen switch.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * NiceVideoPlayer's TxVideoPlayerController also shows a seek bar and position and duration texts.
 * This stub builds only a title, a play/pause image and a full-screen text.
 */
public class TxVideoPlayerController extends FrameLayout {
    private final TextView title;
    private final ImageView playPause;
    private final TextView fullScreen;
    private NiceVideoPlayer player;

    public TxVideoPlayerController(Context context) {
        super(context);
        title = new TextView(context);
        title.setTextColor(0xFFFFFFFF);
        title.setPadding(24, 24, 24, 24);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        playPause = new ImageView(context);
        playPause.setOnClickListener(v -> {
            if (player == null) return;
            if (player.isPlaying()) player.pause();
            else player.start();
        });
        addView(playPause, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        fullScreen = new TextView(context);
        fullScreen.setTextColor(0xFFFFFFFF);
        fullScreen.setPadding(24, 24, 24, 24);
        fullScreen.setOnClickListener(v -> {
            if (player == null) return;
            if (player.isFullScreen()) player.exitFullScreen();
            else player.enterFullScreen();
        });
        addView(fullScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        onPlayerChanged();
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        this.player = player;
        onPlayerChanged();
    }

    /** Shows the player's current state on the buttons. */
    void onPlayerChanged() {
        boolean playing = player != null && player.isPlaying();
        playPause.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        fullScreen.setText(player != null && player.isFullScreen() ? "退出全屏" : "全屏");
    }
}
