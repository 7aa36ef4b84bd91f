/*
 * Routes a URL source to the native player, but only when that player is a JniSaasPlayer; other
 * native player types and a null native player leave the call without effect.
 */
package app.player;

import android.content.Context;

import com.aliyun.player.nativeclass.JniSaasPlayer;
import com.aliyun.player.nativeclass.NativePlayerBase;
import com.aliyun.player.source.UrlSource;

public abstract class BasePlayer extends PlayerCore implements SourcePlayer {

    @Override
    public void loadSource(UrlSource source) {
        // The instanceof check below is false for null, so a player without a native instance
        // drops the source silently instead of throwing.
        NativePlayerBase nativePlayerBase = getNativePlayer();
        if(nativePlayerBase instanceof JniSaasPlayer) {
            ((JniSaasPlayer) nativePlayerBase).setDataSource(source);
        }
    }

    public BasePlayer(Context context, String taskId) {
        super(context, taskId);
    }
}
