package media;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

import app.player.BasePlayer;
import app.player.PlayerApi;

/**
 * Player settings are kept in public fields. They start idle, at speed and volume 1.0, unmuted,
 * not looping, with aspect-fit scaling, position 0 and duration -1.
 */
public class MediaPlayerImpl extends BasePlayer {

    public final int bufferSize = 1000;
    public Context context = null;
    public MediaPlayer player = null;
    public MediaPlayer.TrackInfo[] trackInfo = null;
    public Handler handler = null;
    public PlayerState playerState = PlayerState.PLAYER_IDLE;
    public String source = null;
    public long position = 0;
    public float speed = 1.0f;
    public PlayerApi.ScaleType scaleType = PlayerApi.ScaleType.SCALE_ASPECT_FIT;
    public boolean prepared = false;
    public boolean looping = false;
    public String path = null;
    public String url = null;
    public float volume = 1.0f;
    public boolean muted = false;
    public long duration = -1;
    public boolean released = false;
    /**
     * headers starts as an empty map rather than null.
     */
    public Map headers = new HashMap();

    @Override
    public void setOnSubtitleListener(SubtitleListener listener) {

    }

    @Override
    public void setOnErrorListener(ErrorListener listener) {

    }

    @Override
    public void setOnCompletionListener(CompletionListener listener) {

    }

    @Override
    public void setOnPositionUpdateListener(PositionUpdateListener listener) {

    }

    @Override
    public void setOnLoopingStartListener(LoopingStartListener listener) {

    }

    @Override
    public void setOnBufferPositionUpdateListener(BufferPositionUpdateListener listener) {

    }

    @Override
    public void setOnLoadStatusListener(LoadStatusListener listener) {

    }

    @Override
    public void setOnSeekStatusListener(SeekStatusListener listener) {

    }

    @Override
    public void setOnFirstFrameRenderListener(FirstFrameRenderListener listener) {

    }

    @Override
    public void setOnVideoRenderedListener(VideoRenderedListener listener) {

    }

    @Override
    public void setOnVideoSizeChangedListener(VideoSizeChangedListener listener) {

    }

    @Override
    public void setOnCaptureScreenListener(CaptureScreenListener listener) {

    }

    @Override
    public void setOnStreamInfoGetListener(StreamInfoGetListener listener) {

    }

    @Override
    public void setOnStreamSwitchSucListener(StreamSwitchSucListener listener) {

    }

    @Override
    public void setOnStatusChangedListener(StatusChangedListener listener) {

    }

    @Override
    public void setOnEventListener(EventListener listener) {

    }

    @Override
    public void setOnAutoPlayStartListener(AutoPlayStartListener listener) {

    }

    @Override
    public void setOnPreparedListener(PreparedListener listener) {

    }
}
