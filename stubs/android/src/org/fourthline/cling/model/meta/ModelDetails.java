package org.fourthline.cling.model.meta;

/** Stand-in for Cling's ModelDetails (the stand-in renderer's): the device's model name. */
public class ModelDetails {
    private final String modelName;

    public ModelDetails(String modelName) {
        this.modelName = modelName;
    }

    public String getModelName() { return modelName; }
}
