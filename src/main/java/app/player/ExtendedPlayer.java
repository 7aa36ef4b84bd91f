/*
 * Combines SourcePlayer's loadSource with an empty PlayerListener marker type and restates every
 * PlayerApi listener setter unchanged.
 */
package app.player;

public interface ExtendedPlayer extends SourcePlayer {
    /**
     * Declares no methods, so any class can implement it; SaasPlayer's WeakPlayerListener is the
     * implementation shown.
     */
    interface PlayerListener {}
    @Override
    void setOnChooseTrackIndexListener(PlayerApi.TrackIndexListener listener);

    @Override
    void setOnCompletionListener(PlayerApi.CompletionListener listener);

    @Override
    void setOnErrorListener(PlayerApi.ErrorListener listener);

    @Override
    void setOnInfoListener(PlayerApi.InfoListener listener);

    @Override
    void setOnLoadingStatusListener(PlayerApi.LoadingStatusListener listener);

    @Override
    void setOnPreparedListener(PlayerApi.PreparedListener listener);

    @Override
    void setOnRenderingStartListener(PlayerApi.RenderingStartListener listener);

    @Override
    void setOnReportEventListener(PlayerApi.ReportEventListener listener);

    @Override
    void setOnSeekCompleteListener(PlayerApi.SeekCompleteListener listener);

    @Override
    void setOnSeiDataListener(PlayerApi.SeiDataListener listener);

    @Override
    void setOnSnapShotListener(PlayerApi.SnapShotListener listener);

    @Override
    void setOnStateChangedListener(PlayerApi.StateChangedListener listener);

    @Override
    void setOnSubtitleDisplayListener(PlayerApi.SubtitleDisplayListener listener);

    @Override
    void setOnTrackChangedListener(PlayerApi.TrackChangedListener listener);

    @Override
    void setOnTrackReadyListener(PlayerApi.TrackReadyListener listener);

    @Override
    void setOnVideoRenderedListener(PlayerApi.VideoRenderedListener listener);

    /**
     * Implementers must also provide loadSource, which this interface inherits from SourcePlayer.
     */
    @Override
    void setOnVideoSizeChangedListener(PlayerApi.VideoSizeChangedListener listener);
}
