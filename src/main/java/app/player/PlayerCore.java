/*
 * Holds what every player needs: the task id, the one native player made in the constructor, and a
 * listener map that the PlayerApi setters fill. The setters only store a listener. Code that
 * raises an event looks it up with getListener using that interface's class, and must handle null
 * when none was set. A subclass changes the native player by overriding createPlayer.
 */
package app.player;

import android.content.Context;

import com.aliyun.player.nativeclass.NativePlayerBase;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the players: keeps the task id and the native player that createPlayer makes at
 * construction, and each listener registered, for the player to call.
 */
public abstract class PlayerCore implements PlayerApi {
    /**
     * Keyed by the listener interface's class, so each type holds at most one listener. Setting it
     * again replaces the old one, and passing null stores null, which getListener returns just as
     * if nothing had been set.
     */
    private final Map<Class<?>, Object> listeners = new HashMap<>();
    /**
     * Both fields are assigned once in the constructor and never change.
     */
    private final String taskId;
    private final NativePlayerBase nativePlayer;

    public PlayerCore(Context context, String taskId) {
        this.taskId = taskId;
        // Called from here, so a subclass's createPlayer runs before that subclass's field initialisers.
        this.nativePlayer = createPlayer(context);
    }

    /** Makes the native player this player drives; a plain one unless a subclass makes its own. */
    public NativePlayerBase createPlayer(Context context) {
        // The default builds a NativePlayerBase from the given context. An override should rely
        // only on its context argument, since its own fields are not yet set when the constructor
        // calls it.
        return new NativePlayerBase(context);
    }

    public NativePlayerBase getNativePlayer() {
        return nativePlayer;
    }

    public String getTaskId() {
        return taskId;
    }

    /** The listener registered for that type, or null. */
    public <T> T getListener(Class<T> type) {
        // Only the setters write to the private map, and each stores under its own parameter's
        // class, so the cast always matches; a missing entry casts to null. Example:
        // getListener(ErrorListener.class) returns what setOnErrorListener last set.
        return type.cast(listeners.get(type));
    }

    /**
     * Each setter stores under its own interface class, and that is the class getListener must be
     * asked for; nothing here calls the listener.
     */
    @Override public void setOnChooseTrackIndexListener(TrackIndexListener listener) { listeners.put(TrackIndexListener.class, listener); }
    @Override public void setOnCompletionListener(CompletionListener listener) { listeners.put(CompletionListener.class, listener); }
    @Override public void setOnErrorListener(ErrorListener listener) { listeners.put(ErrorListener.class, listener); }
    @Override public void setOnInfoListener(InfoListener listener) { listeners.put(InfoListener.class, listener); }
    @Override public void setOnLoadingStatusListener(LoadingStatusListener listener) { listeners.put(LoadingStatusListener.class, listener); }
    @Override public void setOnPreparedListener(PreparedListener listener) { listeners.put(PreparedListener.class, listener); }
    @Override public void setOnRenderingStartListener(RenderingStartListener listener) { listeners.put(RenderingStartListener.class, listener); }
    @Override public void setOnReportEventListener(ReportEventListener listener) { listeners.put(ReportEventListener.class, listener); }
    @Override public void setOnSeekCompleteListener(SeekCompleteListener listener) { listeners.put(SeekCompleteListener.class, listener); }
    @Override public void setOnSeiDataListener(SeiDataListener listener) { listeners.put(SeiDataListener.class, listener); }
    @Override public void setOnSnapShotListener(SnapShotListener listener) { listeners.put(SnapShotListener.class, listener); }
    @Override public void setOnStateChangedListener(StateChangedListener listener) { listeners.put(StateChangedListener.class, listener); }
    @Override public void setOnSubtitleDisplayListener(SubtitleDisplayListener listener) { listeners.put(SubtitleDisplayListener.class, listener); }
    @Override public void setOnTrackChangedListener(TrackChangedListener listener) { listeners.put(TrackChangedListener.class, listener); }
    @Override public void setOnTrackReadyListener(TrackReadyListener listener) { listeners.put(TrackReadyListener.class, listener); }
    @Override public void setOnVideoRenderedListener(VideoRenderedListener listener) { listeners.put(VideoRenderedListener.class, listener); }
    @Override public void setOnVideoSizeChangedListener(VideoSizeChangedListener listener) { listeners.put(VideoSizeChangedListener.class, listener); }
    @Override public void setOnSubtitleListener(SubtitleListener listener) { listeners.put(SubtitleListener.class, listener); }
    @Override public void setOnPositionUpdateListener(PositionUpdateListener listener) { listeners.put(PositionUpdateListener.class, listener); }
    @Override public void setOnLoopingStartListener(LoopingStartListener listener) { listeners.put(LoopingStartListener.class, listener); }
    @Override public void setOnBufferPositionUpdateListener(BufferPositionUpdateListener listener) { listeners.put(BufferPositionUpdateListener.class, listener); }
    @Override public void setOnLoadStatusListener(LoadStatusListener listener) { listeners.put(LoadStatusListener.class, listener); }
    @Override public void setOnSeekStatusListener(SeekStatusListener listener) { listeners.put(SeekStatusListener.class, listener); }
    @Override public void setOnFirstFrameRenderListener(FirstFrameRenderListener listener) { listeners.put(FirstFrameRenderListener.class, listener); }
    @Override public void setOnCaptureScreenListener(CaptureScreenListener listener) { listeners.put(CaptureScreenListener.class, listener); }
    @Override public void setOnStreamInfoGetListener(StreamInfoGetListener listener) { listeners.put(StreamInfoGetListener.class, listener); }
    @Override public void setOnStreamSwitchSucListener(StreamSwitchSucListener listener) { listeners.put(StreamSwitchSucListener.class, listener); }
    @Override public void setOnStatusChangedListener(StatusChangedListener listener) { listeners.put(StatusChangedListener.class, listener); }
    @Override public void setOnEventListener(EventListener listener) { listeners.put(EventListener.class, listener); }
    @Override public void setOnAutoPlayStartListener(AutoPlayStartListener listener) { listeners.put(AutoPlayStartListener.class, listener); }
}
