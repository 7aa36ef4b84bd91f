package org.fourthline.cling.model.meta;

/** Stand-in for Cling's Device (compile level, for the player and its device popups): a renderer with its details. */
public class Device<DI, D, S> {
    private final DeviceDetails details;

    public Device(DeviceDetails details) {
        this.details = details;
    }

    public DeviceDetails getDetails() { return details; }
}
