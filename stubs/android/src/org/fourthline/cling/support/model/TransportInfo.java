/*
 * Holds only the state; Cling's TransportInfo also carries transport status and speed.
 */
package org.fourthline.cling.support.model;

/** Stand-in for Cling's TransportInfo (as a renderer reports it): the renderer's current transport state. */
public class TransportInfo {
    private final TransportState currentTransportState;

    public TransportInfo(TransportState currentTransportState) {
        this.currentTransportState = currentTransportState;
    }

    public TransportState getCurrentTransportState() { return currentTransportState; }
}
