package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.bokecc.sdk.mobile.exception.DreamwinException;

import java.util.LinkedHashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Stand-in for the CC video SDK's DWIjkMediaPlayer. It renders nothing and fetches nothing, but
 * keeps a player's state and timing: prepareAsync() prepares on the main looper and calls the
 * OnPreparedListener; while playing the position advances with SystemClock.uptimeMillis() until it
 * reaches the duration, where playback stops and the OnCompletionListener is called.
 *
 * Without the SDK's server the real length of a video is unknown, so every video is
 * DURATION_MS (120 s) long, 640x360, with the definitions "清晰" and "高清". Nothing here buffers
 * or fails at the media level, so the error and info listeners are only kept; preparing without a
 * video id reports a DreamwinException to the OnDreamWinErrorListener.
 */
public class DWIjkMediaPlayer implements IMediaPlayer {

    public static final int NORMAL_DEFINITION = 10;
    private static final int HIGH_DEFINITION = 20;

    private static final long DURATION_MS = 120 * 1000;
    private static final int VIDEO_WIDTH = 640;
    private static final int VIDEO_HEIGHT = 360;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private String videoId;
    private int definition = NORMAL_DEFINITION;
    private int drmServerPort;
    private SurfaceHolder display;
    private boolean screenOnWhilePlaying;
    private int audioStreamType;

    private boolean prepared;
    private boolean playing;
    // position in ms at the moment startedAt (while playing) or the paused position
    private long position;
    private long startedAt;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnDreamWinErrorListener onDreamWinErrorListener;

    private final Runnable prepareTask = new Runnable() {
        @Override
        public void run() {
            if (videoId == null || videoId.length() == 0) {
                if (onDreamWinErrorListener != null) {
                    onDreamWinErrorListener.onPlayError(new DreamwinException("视频id为空"));
                }
                return;
            }
            prepared = true;
            position = 0;
            if (onVideoSizeChangedListener != null) {
                onVideoSizeChangedListener.onVideoSizeChanged(DWIjkMediaPlayer.this, VIDEO_WIDTH, VIDEO_HEIGHT, 1, 1);
            }
            if (onBufferingUpdateListener != null) {
                onBufferingUpdateListener.onBufferingUpdate(DWIjkMediaPlayer.this, 100);
            }
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(DWIjkMediaPlayer.this);
            }
        }
    };

    private final Runnable completionTask = new Runnable() {
        @Override
        public void run() {
            playing = false;
            position = DURATION_MS;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(DWIjkMediaPlayer.this);
            }
        }
    };

    public void setVideoPlayInfo(String videoId, String userId, String apiKey, String verificationCode, Context context) {
        this.videoId = videoId;
    }

    public void setDefaultDefinition(int definition) {
        this.definition = definition;
    }

    /**
     * Definition name to definition value, as the menu offers them.
     */
    public Map<String, Integer> getDefinitions() {
        Map<String, Integer> definitions = new LinkedHashMap<String, Integer>();
        definitions.put("清晰", NORMAL_DEFINITION);
        definitions.put("高清", HIGH_DEFINITION);
        return definitions;
    }

    public void setDRMServerPort(int port) {
        this.drmServerPort = port;
    }

    public void setDisplay(SurfaceHolder holder) {
        this.display = holder;
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        this.screenOnWhilePlaying = screenOn;
    }

    public void setAudioStreamType(int streamType) {
        this.audioStreamType = streamType;
    }

    public void prepareAsync() {
        handler.removeCallbacks(prepareTask);
        handler.post(prepareTask);
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        if (position >= DURATION_MS) {
            position = 0;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    public void pause() {
        if (!playing) {
            return;
        }
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completionTask);
    }

    public void stop() {
        pause();
        prepared = false;
    }

    public void reset() {
        handler.removeCallbacks(prepareTask);
        handler.removeCallbacks(completionTask);
        prepared = false;
        playing = false;
        position = 0;
        videoId = null;
    }

    public void release() {
        reset();
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onVideoSizeChangedListener = null;
        onErrorListener = null;
        onInfoListener = null;
        onDreamWinErrorListener = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * In ms.
     */
    public long getCurrentPosition() {
        if (!playing) {
            return position;
        }
        return Math.min(position + SystemClock.uptimeMillis() - startedAt, DURATION_MS);
    }

    /**
     * In ms, 0 until prepared.
     */
    public long getDuration() {
        return prepared ? DURATION_MS : 0;
    }

    public void seekTo(long msec) {
        if (!prepared) {
            return;
        }
        position = Math.max(0, Math.min(msec, DURATION_MS));
        if (playing) {
            startedAt = SystemClock.uptimeMillis();
            scheduleCompletion();
        }
    }

    public int getVideoWidth() {
        return prepared ? VIDEO_WIDTH : 0;
    }

    public int getVideoHeight() {
        return prepared ? VIDEO_HEIGHT : 0;
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completionTask);
        handler.postAtTime(completionTask, startedAt + DURATION_MS - position);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        this.onBufferingUpdateListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.onVideoSizeChangedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setOnDreamWinErrorListener(OnDreamWinErrorListener listener) {
        this.onDreamWinErrorListener = listener;
    }
}
