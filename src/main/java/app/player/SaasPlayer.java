/*
 * Builds a JniSaasPlayer as the native player and attaches a listener that keeps only a weak
 * reference back to this SaasPlayer.
 */
package app.player;

import android.content.Context;

import com.aliyun.player.nativeclass.JniSaasPlayer;
import com.aliyun.player.nativeclass.NativePlayerBase;

import java.lang.ref.WeakReference;

public class SaasPlayer extends BasePlayer implements ExtendedPlayer {
    public ExtendedPlayer.PlayerListener listener = null;
    /**
     * Having no initializer matters: Java runs field initializers after the super constructor, so
     * an initializer here would overwrite a value assigned during it, as happens to listener.
     */
    public ExtendedPlayer.PlayerListener defaultListener; // set by createPlayer, which the super constructor calls

    @Override
    public NativePlayerBase createPlayer(Context context) {
        JniSaasPlayer jniSaasPlayer = new JniSaasPlayer(context);
        // Reusing an existing listener keeps the same instance if createPlayer runs more than
        // once.
        if (defaultListener == null) {
            defaultListener = new SaasPlayer.WeakPlayerListener(this);
        }
        // Hand the native player a listener that only holds this player weakly.
        jniSaasPlayer.x(defaultListener);
        return jniSaasPlayer;
    }

    public SaasPlayer(Context context, String taskId) {
        super(context, taskId);
    }

    /**
     * Holding the player weakly means this listener does not by itself keep a SaasPlayer
     * reachable; owner.get() returns null once the player has been collected.
     */
    public static class WeakPlayerListener implements ExtendedPlayer.PlayerListener {
        public WeakReference owner;
        public WeakPlayerListener(SaasPlayer player) {
            owner = new WeakReference(player);
        }
    }
}
