/*
 * Stand-in for the CC video SDK's DWIjkMediaPlayer. It renders nothing and streams nothing, but
 * keeps a player's state and timing: prepareAsync() asks the video service for the video's length
 * on a background thread, then prepares on the main looper and calls the OnPreparedListener; while
 * playing the position advances with SystemClock.uptimeMillis() until it reaches the duration,
 * where playback stops and the OnCompletionListener is called.
 *
 * The video service is a stand-in too: its address is the system property "bokecc.server" (the
 * tests point it at the backend stand-in), which answers GET cc/video/<videoId> with
 * {"duration": seconds}. Every video is 640x360, with the definitions "清晰" and "高清"; changing
 * the definition of a prepared video loads it again. Nothing here buffers or fails at the media
 * level, so the error and info listeners are only kept; a missing video id or an unreachable or
 * unknown video reports a DreamwinException to the OnDreamWinErrorListener.
 */
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.bokecc.sdk.mobile.exception.DreamwinException;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class DWIjkMediaPlayer implements IMediaPlayer {

    public static final int NORMAL_DEFINITION = 10;
    private static final int HIGH_DEFINITION = 20;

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
    // counts loads and resets, so a late answer of the video service for an earlier load is dropped
    private int loads;
    private long duration;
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

    private void onLoaded(long length) {
        if (length < 0) {
            if (onDreamWinErrorListener != null) {
                onDreamWinErrorListener.onPlayError(new DreamwinException(
                        videoId == null || videoId.length() == 0 ? "视频id为空" : "获取视频信息失败"));
            }
            return;
        }
        duration = length;
        prepared = true;
        position = 0;
        if (onVideoSizeChangedListener != null) {
            onVideoSizeChangedListener.onVideoSizeChanged(this, VIDEO_WIDTH, VIDEO_HEIGHT, 1, 1);
        }
        if (onBufferingUpdateListener != null) {
            onBufferingUpdateListener.onBufferingUpdate(this, 100);
        }
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(this);
        }
    }

    /**
     * The video's length in ms from the video service, -1 when it has no answer.
     */
    private static long fetchDuration(String videoId) {
        String server = System.getProperty("bokecc.server");
        if (videoId == null || videoId.length() == 0 || server == null) {
            return -1;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server + "cc/video/"
                    + URLEncoder.encode(videoId, "UTF-8")).openConnection();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return (long) (new JSONObject(out.toString("UTF-8")).getDouble("duration") * 1000);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return -1;
        }
    }

    private final Runnable completionTask = new Runnable() {
        @Override
        public void run() {
            playing = false;
            position = duration;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(DWIjkMediaPlayer.this);
            }
        }
    };

    public void setVideoPlayInfo(String videoId, String userId, String apiKey, String verificationCode, Context context) {
        this.videoId = videoId;
    }

    public void setDefaultDefinition(int definition) {
        boolean change = prepared && definition != this.definition;
        this.definition = definition;
        if (change) {
            // the stream of the other definition is loaded from its start
            pause();
            prepared = false;
            prepareAsync();
        }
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
        final int load = ++loads;
        final String id = videoId;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long length = fetchDuration(id);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (load == loads) {
                            onLoaded(length);
                        }
                    }
                });
            }
        }).start();
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        if (position >= duration) {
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
        loads++;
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
        return Math.min(position + SystemClock.uptimeMillis() - startedAt, duration);
    }

    /**
     * In ms, 0 until prepared.
     */
    public long getDuration() {
        return prepared ? duration : 0;
    }

    public void seekTo(long msec) {
        if (!prepared) {
            return;
        }
        position = Math.max(0, Math.min(msec, duration));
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
        handler.postAtTime(completionTask, startedAt + duration - position);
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
