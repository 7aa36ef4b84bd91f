/*
 * Adapts Android's MediaPlayer to BasePlayer. loadSource keeps the URL, and prepare builds a fresh
 * MediaPlayer, wires its callbacks to listeners held by the base class, and starts asynchronous
 * preparation. start and pause use the player created by prepare, so prepare has to run first.
 * release drops the player. playerState follows IDLE, PREPARING, PREPARED, STARTED or PAUSED, then
 * COMPLETED, with ERROR or RELEASED possible along the way. Listener setters either pass through
 * to the base class or drop the listener.
 */
package media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;

import com.aliyun.player.source.UrlSource;

import java.io.IOException;

import java.util.HashMap;
import java.util.Map;

import app.player.BasePlayer;
import app.player.PlayerApi;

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
     * An empty raw map sent as request headers with the data source in prepare.
     */
    public Map headers = new HashMap();

    public MediaPlayerImpl(Context context, String taskId) {
        super(context, taskId);
        this.context = context;
    }

    /** Keeps the source's address for prepare. */
    @Override
    public void loadSource(UrlSource source) {
        // url and source end up holding the same string; prepare reads url.
        this.url = source.getUri();
        this.source = url;
    }

    /**
     * Prepares the loaded source on an android MediaPlayer; the prepared listener hears when it is
     * ready, the error listener if it cannot be.
     */
    public void prepare() {
        player = new MediaPlayer();
        // Callbacks are registered before setDataSource and prepareAsync, so no early event is
        // missed.
        player.setOnPreparedListener(mp -> {
            prepared = true;
            playerState = PlayerState.PLAYER_PREPARED;
            duration = mp.getDuration();
            // Each callback looks its listener up when the event fires, so a listener set after
            // prepare still hears it.
            PreparedListener l = getListener(PreparedListener.class);
            if (l != null) l.onPrepared();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            onError(what, "MediaPlayer error " + what + "/" + extra);
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        player.setOnCompletionListener(mp -> {
            playerState = PlayerState.PLAYER_COMPLETED;
            CompletionListener l = getListener(CompletionListener.class);
            if (l != null) l.onCompletion();
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            VideoSizeChangedListener l = getListener(VideoSizeChangedListener.class);
            if (l != null) l.onVideoSizeChanged(width, height);
        });
        try {
            player.setDataSource(context, Uri.parse(url), (Map<String, String>) headers);
            player.setLooping(looping);
            // Muting sends 0 on both channels while keeping volume. For example, volume 0.5 with
            // muted set plays at 0 and 0. Both are applied only here, at prepare time.
            player.setVolume(muted ? 0f : volume, muted ? 0f : volume);
            // PREPARING is set before prepareAsync, so the PREPARED set in the callback always
            // follows it.
            playerState = PlayerState.PLAYER_PREPARING;
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // Failures from setDataSource or a player in the wrong state are reported with code
            // -1. A null message becomes the text "null".
            onError(-1, String.valueOf(e.getMessage()));
        }
    }

    public void start() {
        player.start();
        playerState = PlayerState.PLAYER_STARTED;
    }

    public void pause() {
        player.pause();
        playerState = PlayerState.PLAYER_PAUSED;
    }

    public void release() {
        // The null check lets release run before prepare or again after an earlier release.
        if (player != null) player.release();
        player = null;
        prepared = false;
        released = true;
        playerState = PlayerState.PLAYER_RELEASED;
    }

    private void onError(int code, String message) {
        // The state is set before the listener is called, so the listener sees ERROR.
        playerState = PlayerState.PLAYER_ERROR;
        ErrorListener l = getListener(ErrorListener.class);
        if (l != null) l.onError(code, message);
    }

    @Override
    public void setOnSubtitleListener(SubtitleListener listener) {

    }

    @Override
    public void setOnErrorListener(ErrorListener listener) {
        super.setOnErrorListener(listener);
    }

    @Override
    public void setOnCompletionListener(CompletionListener listener) {
        super.setOnCompletionListener(listener);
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
        super.setOnVideoSizeChangedListener(listener);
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
        super.setOnPreparedListener(listener);
    }
}
