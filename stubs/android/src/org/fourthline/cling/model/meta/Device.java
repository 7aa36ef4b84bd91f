package org.fourthline.cling.model.meta;

/** Stand-in for Cling's Device: a renderer known by its identity (UDN), with the details it shows. */
public class Device<DI, D, S> {
    private final DeviceIdentity identity;
    private final DeviceDetails details;

    public Device(DeviceIdentity identity, DeviceDetails details) {
        this.identity = identity;
        this.details = details;
    }

    public DeviceIdentity getIdentity() { return identity; }

    public DeviceDetails getDetails() { return details; }
}
