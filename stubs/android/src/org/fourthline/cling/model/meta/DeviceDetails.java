package org.fourthline.cling.model.meta;

/** Stand-in for Cling's DeviceDetails (the stand-in renderer's): the names a device shows. */
public class DeviceDetails {
    private final String friendlyName;
    private final ModelDetails modelDetails;

    public DeviceDetails(String friendlyName, ModelDetails modelDetails) {
        this.friendlyName = friendlyName;
        this.modelDetails = modelDetails;
    }

    public String getFriendlyName() { return friendlyName; }

    public ModelDetails getModelDetails() { return modelDetails; }
}
