package com.android.cast.dlna.dmc;

import org.fourthline.cling.model.meta.Device;

/** Stand-in for DLNA-Cast's OnDeviceRegistryListener (compile level): renderers found, gone or changed. */
public interface OnDeviceRegistryListener {
    void onDeviceAdded(Device<?, ?, ?> device);

    void onDeviceUpdated(Device<?, ?, ?> device);

    void onDeviceRemoved(Device<?, ?, ?> device);
}
