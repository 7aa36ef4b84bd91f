package com.android.cast.dlna.dmc;

import android.media.MediaPlayer;
import android.os.SystemClock;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.DeviceIdentity;
import org.fourthline.cling.model.meta.ModelDetails;
import org.fourthline.cling.model.types.UDN;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.TransportInfo;
import org.fourthline.cling.support.model.TransportState;

/**
 * Stand-in for a DLNA media renderer (a TV) on this machine, the one device a search finds. It
 * loads a cast link with android.media.MediaPlayer to learn its length (TRANSITIONING meanwhile),
 * then plays: the position advances with the elapsed clock while PLAYING, holds while
 * PAUSED_PLAYBACK, stays at the end when the media ends (STOPPED) and goes back to 0 on stop.
 * Runs on the main thread.
 */
final class LocalRenderer {
    interface LoadCallback {
        void onLoaded(boolean ok);
    }

    final Device<?, ?, ?> device = new Device<>(new DeviceIdentity(new UDN("4f6c6f63-616c-5265-6e64-657265723031")),
            new DeviceDetails("客厅的电视", new ModelDetails("Stand-in Renderer")));

    private TransportState state = TransportState.NO_MEDIA_PRESENT;
    private String uri;
    private long durationMs;
    private long positionMs;
    private long playingSince;
    private MediaPlayer loader;

    void load(String uri, LoadCallback callback) {
        release();
        this.uri = uri;
        state = TransportState.TRANSITIONING;
        positionMs = 0;
        MediaPlayer mp = new MediaPlayer();
        loader = mp;
        mp.setOnPreparedListener(p -> {
            durationMs = p.getDuration();
            // The loader is released as soon as the length is known, so nothing is heard or shown;
            // a real renderer plays the media itself, while PLAYING here only starts the clock
            // that position() reads.
            release();
            state = TransportState.PLAYING;
            playingSince = SystemClock.elapsedRealtime();
            callback.onLoaded(true);
        });
        mp.setOnErrorListener((p, what, extra) -> {
            release();
            state = TransportState.STOPPED;
            callback.onLoaded(false);
            return true;
        });
        try {
            mp.setDataSource(uri);
            mp.prepareAsync();
        } catch (Exception e) {
            release();
            state = TransportState.NO_MEDIA_PRESENT;
            callback.onLoaded(false);
        }
    }

    private void release() {
        if (loader != null) {
            loader.release();
            loader = null;
        }
    }

    boolean hasMedia() {
        return uri != null && state != TransportState.NO_MEDIA_PRESENT && state != TransportState.TRANSITIONING;
    }

    void play() {
        if (!hasMedia() || state == TransportState.PLAYING) return;
        if (positionMs >= durationMs) positionMs = 0;
        state = TransportState.PLAYING;
        playingSince = SystemClock.elapsedRealtime();
    }

    void pause() {
        if (state != TransportState.PLAYING) return;
        positionMs = position();
        state = TransportState.PAUSED_PLAYBACK;
    }

    void seek(long ms) {
        if (!hasMedia()) return;
        positionMs = Math.max(0, Math.min(ms, durationMs));
        playingSince = SystemClock.elapsedRealtime();
    }

    void stop() {
        release();
        if (uri == null) return;
        state = TransportState.STOPPED;
        positionMs = 0;
    }

    /** The position now; reaching the end while playing stops there. */
    long position() {
        if (state == TransportState.PLAYING) {
            long now = SystemClock.elapsedRealtime();
            positionMs += now - playingSince;
            playingSince = now;
            if (positionMs >= durationMs) {
                positionMs = durationMs;
                state = TransportState.STOPPED;
            }
        }
        return positionMs;
    }

    TransportInfo transportInfo() {
        position();
        return new TransportInfo(state);
    }

    PositionInfo positionInfo() {
        long position = position();
        return new PositionInfo(hasMedia() ? 1 : 0, time(hasMedia() ? durationMs : 0), time(position));
    }

    private static String time(long ms) {
        long s = ms / 1000;
        return String.format(java.util.Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
