package org.fourthline.cling.support.model;

import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;

/** Stand-in for Cling's PositionInfo (as a renderer reports it): track number, duration and position as "H:MM:SS". */
public class PositionInfo {
    private final UnsignedIntegerFourBytes track;
    private final String trackDuration;
    private final String relTime;

    public PositionInfo(long track, String trackDuration, String relTime) {
        this.track = new UnsignedIntegerFourBytes(track);
        this.trackDuration = trackDuration;
        this.relTime = relTime;
    }

    public UnsignedIntegerFourBytes getTrack() { return track; }

    public String getTrackDuration() { return trackDuration; }

    public String getRelTime() { return relTime; }
}
