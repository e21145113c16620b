/*
 * Stand-in for the video player library's VideoView (a renderer, not rebuilt here): a frame that
 * records the video uri and the play state; display, sound and buffering settings have nothing to act on.
 * Setting a uri prepares it (the prepared listener hears it on the main looper); start/pause/stopPlayback
 * change the play state. Host: getVideoUri() reads the uri.
 */
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnBufferUpdateListener;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener preparedListener;
    private Uri videoUri;
    private boolean prepared, playing;
    private boolean releaseOnDetachFromWindow;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Playback never really starts here: the prepared listener hears the uri on the next
     * main-looper turn even if the uri points at nothing, while ExoMedia prepares the actual media
     * and can fail.
     */
    public void setVideoURI(Uri uri) {
        videoUri = uri;
        prepared = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (videoUri == null || prepared) return;
                prepared = true;
                if (preparedListener != null) preparedListener.onPrepared();
            }
        });
    }

    public Uri getVideoUri() {
        return videoUri;
    }

    public void start() {
        playing = videoUri != null;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stopPlayback() {
        playing = false;
    }

    public void release() {
        playing = false;
        prepared = false;
    }

    public void reset() {
        release();
        videoUri = null;
    }

    public void showControls() {
    }

    /**
     * The volume is ignored in this stub, while ExoMedia applies it to its player.
     */
    public void setVolume(float volume) {
    }

    public void setReleaseOnDetachFromWindow(boolean release) {
        releaseOnDetachFromWindow = release;
    }

    public void setHandleAudioFocus(boolean handleAudioFocus) {
    }

    public void setMeasureBasedOnAspectRatioEnabled(boolean enabled) {
    }

    public void setScaleType(ScaleType scaleType) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    /**
     * The listener is dropped, so no error is ever reported, unlike ExoMedia, which calls it when
     * playback fails.
     */
    public void setOnErrorListener(OnErrorListener listener) {
    }

    public void setOnBufferUpdateListener(OnBufferUpdateListener listener) {
    }

    /**
     * The listener is dropped, so completion is never reported, unlike ExoMedia, which calls it
     * when the video ends.
     */
    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (releaseOnDetachFromWindow) release();
    }
}
