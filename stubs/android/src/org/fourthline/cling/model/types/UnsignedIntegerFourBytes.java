package org.fourthline.cling.model.types;

/** Stand-in for Cling's UnsignedIntegerFourBytes (as a renderer reports it): an unsigned 32-bit value. */
public class UnsignedIntegerFourBytes {
    private final long value;

    /**
     * No range check, unlike Cling, which rejects values outside 0 to 4294967295.
     */
    public UnsignedIntegerFourBytes(long value) {
        this.value = value;
    }

    public Long getValue() { return value; }
}
