package com.android.cast.dlna.dmc;

import android.content.Context;

import com.android.cast.dlna.core.ICast;
import com.android.cast.dlna.dmc.control.ICastInterface;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.TransportInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DLNA-Cast's DLNACastManager (compile level, for the player and its device popups):
 * it knows no renderers yet, so a search finds none, nothing is being cast and info requests are
 * answered with null.
 */
public class DLNACastManager {
    private static final DLNACastManager INSTANCE = new DLNACastManager();
    private final List<OnDeviceRegistryListener> listeners = new ArrayList<>();

    public static DLNACastManager getInstance() { return INSTANCE; }

    public void registerDeviceListener(OnDeviceRegistryListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(Object listener) {
        listeners.remove(listener);
    }

    /** Looks for renderers of the given type (null: any) for timeoutSeconds. */
    public void search(Object type, int timeoutSeconds) {
    }

    public boolean isCasting(Device<?, ?, ?> device) { return false; }

    public void getTransportInfo(Device<?, ?, ?> device, ICastInterface.GetInfoListener<TransportInfo> listener) {
        listener.onGetInfoResult(null, "not casting");
    }

    public void getPositionInfo(Device<?, ?, ?> device, ICastInterface.GetInfoListener<PositionInfo> listener) {
        listener.onGetInfoResult(null, "not casting");
    }

    public void play() {
    }

    public void pause() {
    }

    public void seekTo(long position) {
    }

    public void stop() {
    }

    /** Compile level: no cast service runs, so binding does nothing. */
    public void bindCastService(Context context) {
    }

    public void unbindCastService(Context context) {
    }

    private final List<ICastInterface.CastEventListener> actionCallbacks = new ArrayList<>();

    public void registerActionCallbacks(ICastInterface.CastEventListener... callbacks) {
        for (ICastInterface.CastEventListener c : callbacks) {
            if (c != null) actionCallbacks.add(c);
        }
    }

    public void unregisterActionCallbacks() {
        actionCallbacks.clear();
    }

    /** Compile level: with no renderer, every cast fails. */
    public void cast(Device<?, ?, ?> device, ICast media) {
        for (ICastInterface.CastEventListener c : new ArrayList<>(actionCallbacks)) c.onFailed("没有可用的投屏设备");
    }
}
