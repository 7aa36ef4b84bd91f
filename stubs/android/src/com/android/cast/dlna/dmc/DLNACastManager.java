package com.android.cast.dlna.dmc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.cast.dlna.core.ICast;
import com.android.cast.dlna.dmc.control.ICastInterface;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.TransportInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DLNA-Cast's DLNACastManager (1.x API): the control point for the one renderer on
 * this machine (LocalRenderer). A search reports it to the device listeners; cast loads the media
 * on it and tells the action callbacks how that went; play/pause/seekTo/stop act on the device
 * cast to; info requests are answered as the renderer reports. Every listener is called on the
 * main thread, later, as answers from a network would be.
 */
public class DLNACastManager {
    private static final DLNACastManager INSTANCE = new DLNACastManager();
    private static final long SEARCH_DELAY_MS = 300;

    private final LocalRenderer renderer = new LocalRenderer();
    private final List<OnDeviceRegistryListener> listeners = new ArrayList<>();
    private final List<ICastInterface.CastEventListener> actionCallbacks = new ArrayList<>();
    private Device<?, ?, ?> castDevice;

    public static DLNACastManager getInstance() { return INSTANCE; }

    public void registerDeviceListener(OnDeviceRegistryListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(Object listener) {
        listeners.remove(listener);
    }

    /** Looks for renderers of the given type (null: any) for timeoutSeconds: the local one answers. */
    public void search(Object type, int timeoutSeconds) {
        // Unlike the DLNA-Cast library, which discovers renderers on the network until the
        // timeout, this ignores type and timeoutSeconds. It always reports only the local
        // renderer, once, 300 ms later, to the listeners registered at that moment.
        main().postDelayed(() -> {
            for (OnDeviceRegistryListener l : new ArrayList<>(listeners)) l.onDeviceAdded(renderer.device);
        }, SEARCH_DELAY_MS);
    }

    /** Whether this device is the one cast to (and not stopped since). */
    public boolean isCasting(Device<?, ?, ?> device) {
        return device != null && device == castDevice;
    }

    public void getTransportInfo(Device<?, ?, ?> device, ICastInterface.GetInfoListener<TransportInfo> listener) {
        main().post(() -> {
            if (device == renderer.device) listener.onGetInfoResult(renderer.transportInfo(), null);
            else listener.onGetInfoResult(null, "device not found");
        });
    }

    public void getPositionInfo(Device<?, ?, ?> device, ICastInterface.GetInfoListener<PositionInfo> listener) {
        main().post(() -> {
            if (device == renderer.device) listener.onGetInfoResult(renderer.positionInfo(), null);
            else listener.onGetInfoResult(null, "device not found");
        });
    }

    public void play() {
        main().post(() -> { if (castDevice == renderer.device) renderer.play(); });
    }

    public void pause() {
        main().post(() -> { if (castDevice == renderer.device) renderer.pause(); });
    }

    /** position in milliseconds. */
    public void seekTo(long position) {
        main().post(() -> { if (castDevice == renderer.device) renderer.seek(position); });
    }

    public void stop() {
        main().post(() -> {
            if (castDevice == renderer.device) renderer.stop();
            castDevice = null;
        });
    }

    /** No service to start: the control point lives in this process. */
    public void bindCastService(Context context) {
    }

    /**
     * Empty here, unlike the library, which unbinds the cast service that bindCastService bound.
     */
    public void unbindCastService(Context context) {
    }

    public void registerActionCallbacks(ICastInterface.CastEventListener... callbacks) {
        for (ICastInterface.CastEventListener c : callbacks) {
            if (c != null && !actionCallbacks.contains(c)) actionCallbacks.add(c);
        }
    }

    public void unregisterActionCallbacks() {
        actionCallbacks.clear();
    }

    /** Sends the media to the device; the action callbacks hear onSuccess once it plays there, or onFailed. */
    public void cast(Device<?, ?, ?> device, ICast media) {
        main().post(() -> {
            if (device != renderer.device) {
                castEnded(false, "没有找到投屏设备");
                return;
            }
            castDevice = device;
            renderer.load(media.getUri(), ok -> {
                if (!ok && castDevice == device) castDevice = null;
                castEnded(ok, ok ? "投屏成功" : "投屏设备无法播放该视频");
            });
        });
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    private void castEnded(boolean ok, String msg) {
        for (ICastInterface.CastEventListener c : new ArrayList<>(actionCallbacks)) {
            if (ok) c.onSuccess(msg);
            else c.onFailed(msg);
        }
    }
}
