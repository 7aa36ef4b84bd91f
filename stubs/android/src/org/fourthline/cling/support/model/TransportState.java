/*
 * The constants match Cling's, but this stub has none of Cling's string values, getValue or
 * valueOrCustomOf.
 */
package org.fourthline.cling.support.model;

/** Stand-in for Cling's TransportState (as a renderer reports it): a renderer's AVTransport state. */
public enum TransportState {
    STOPPED, PLAYING, TRANSITIONING, PAUSED_PLAYBACK, PAUSED_RECORDING, RECORDING, NO_MEDIA_PRESENT, CUSTOM
}
