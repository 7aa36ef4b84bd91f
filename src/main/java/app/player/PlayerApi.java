/*
 * Declares a player's callback surface as nested single-method interfaces, each with its own
 * setter, so Kotlin or Java can pass a lambda for any of them. The interfaces only describe the
 * calls: storing and invoking the listeners is left to implementors, and PlayerCore keeps them in
 * a map keyed by listener type. Times, positions and ids are passed as long, and percents, sizes,
 * codes and track indexes as int.
 */
package app.player;

import android.graphics.Bitmap;

import java.util.Map;

/**
 * A player's listener types, its scale types and the setters that register each listener.
 */
public interface PlayerApi {

    enum ScaleType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_TO_FILL }

    /**
     * This is the only listener that returns a value: it is handed the available indexes and
     * answers with one int.
     */
    interface TrackIndexListener { int onChooseTrackIndex(int[] trackIndexes); }
    interface CompletionListener { void onCompletion(); }
    interface ErrorListener { void onError(int code, String message); }
    interface InfoListener { void onInfo(int code, long value); }
    interface LoadingStatusListener { void onLoadingStatus(int percent); }
    interface PreparedListener { void onPrepared(); }
    interface RenderingStartListener { void onRenderingStart(); }
    interface ReportEventListener { void onEventParam(Map<String, String> params); }
    interface SeekCompleteListener { void onSeekComplete(); }
    interface SeiDataListener { void onSeiData(int type, byte[] data); }
    interface SnapShotListener { void onSnapShot(Bitmap bitmap, int width, int height); }
    interface StateChangedListener { void onStateChanged(int newState); }
    interface SubtitleDisplayListener { void onSubtitleShow(int trackIndex, long id, String text); }
    interface TrackChangedListener { void onChangedSuccess(int trackIndex); }
    interface TrackReadyListener { void onTrackReady(int[] trackIndexes); }
    interface VideoRenderedListener { void onVideoRendered(long timeMs, long pts); }
    interface VideoSizeChangedListener { void onVideoSizeChanged(int width, int height); }
    interface SubtitleListener { void onSubtitle(String text); }
    interface PositionUpdateListener { void onPositionUpdate(long position); }
    interface LoopingStartListener { void onLoopingStart(); }
    interface BufferPositionUpdateListener { void onBufferPositionUpdate(long position); }
    /**
     * Some pairs have close names but are distinct types, such as LoadingStatusListener and
     * LoadStatusListener, SubtitleDisplayListener and SubtitleListener, or StateChangedListener
     * and StatusChangedListener. Registering one never registers the other, so the caller must
     * pick the type the player actually raises.
     */
    interface LoadStatusListener { void onLoadStatus(int percent); }
    interface SeekStatusListener { void onSeekEnd(long position); }
    interface FirstFrameRenderListener { void onFirstFrameRender(); }
    interface CaptureScreenListener { void onCaptureScreen(Bitmap bitmap); }
    interface StreamInfoGetListener { void onStreamInfoGet(String info); }
    interface StreamSwitchSucListener { void onStreamSwitchSuc(String url); }
    interface StatusChangedListener { void onStatusChanged(int status); }
    interface EventListener { void onEvent(int code, String message); }
    interface AutoPlayStartListener { void onAutoPlayStart(); }

    /**
     * Each setter pairs with exactly one listener type above. In PlayerCore a second call for the
     * same type replaces the first listener, so only one listener per type can be active.
     */
    void setOnChooseTrackIndexListener(TrackIndexListener listener);
    void setOnCompletionListener(CompletionListener listener);
    void setOnErrorListener(ErrorListener listener);
    void setOnInfoListener(InfoListener listener);
    void setOnLoadingStatusListener(LoadingStatusListener listener);
    void setOnPreparedListener(PreparedListener listener);
    void setOnRenderingStartListener(RenderingStartListener listener);
    void setOnReportEventListener(ReportEventListener listener);
    void setOnSeekCompleteListener(SeekCompleteListener listener);
    void setOnSeiDataListener(SeiDataListener listener);
    void setOnSnapShotListener(SnapShotListener listener);
    void setOnStateChangedListener(StateChangedListener listener);
    void setOnSubtitleDisplayListener(SubtitleDisplayListener listener);
    void setOnTrackChangedListener(TrackChangedListener listener);
    void setOnTrackReadyListener(TrackReadyListener listener);
    void setOnVideoRenderedListener(VideoRenderedListener listener);
    void setOnVideoSizeChangedListener(VideoSizeChangedListener listener);
    void setOnSubtitleListener(SubtitleListener listener);
    void setOnPositionUpdateListener(PositionUpdateListener listener);
    void setOnLoopingStartListener(LoopingStartListener listener);
    void setOnBufferPositionUpdateListener(BufferPositionUpdateListener listener);
    void setOnLoadStatusListener(LoadStatusListener listener);
    void setOnSeekStatusListener(SeekStatusListener listener);
    void setOnFirstFrameRenderListener(FirstFrameRenderListener listener);
    void setOnCaptureScreenListener(CaptureScreenListener listener);
    void setOnStreamInfoGetListener(StreamInfoGetListener listener);
    void setOnStreamSwitchSucListener(StreamSwitchSucListener listener);
    void setOnStatusChangedListener(StatusChangedListener listener);
    void setOnEventListener(EventListener listener);
    void setOnAutoPlayStartListener(AutoPlayStartListener listener);
}
