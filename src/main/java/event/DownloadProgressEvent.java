/*
 * Carries which episode of which video was queued for download. Senders fill it through the
 * setters before posting it. Until they are set, the index is 0 and the video id is null.
 */
package event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/** An episode (0-based index) of a video was queued for download. */
public class DownloadProgressEvent implements LiveEvent {
    private int index;
    private String videoId;

    public int getIndex() { return index; }

    public void setIndex(int index) { this.index = index; }

    public String getVideoId() { return videoId; }

    public void setVideoId(String videoId) { this.videoId = videoId; }
}
