/*
 * Holds one download's source, target and progress in mutable fields, with its state held as one
 * of the int constants below. The first constructor fills url, cover, title and group, and the
 * second fills url, file name, mime type and size. Everything else starts null or zero until
 * setters fill it in.
 */
package download;

/**
 * One file to download, kept as JSON on its table_video_download row: what to fetch, where it goes,
 * and how far it got. VideoDownloadManager moves it through its states.
 */
public class DownloadTask {
    /**
     * The values are plain ints. A state outside 0 to 4 makes every is... check below false.
     */
    public static final int STATE_NOT_STARTED = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_COMPLETED = 3;
    public static final int STATE_FAILED = 4;

    private String url;
    private String coverUrl;
    private String title;
    private String groupName;
    private String fileName;
    private String mimeType;
    private long size;
    private long downloadedBytes;
    private String dir;
    private String filePath;
    private int state = STATE_NOT_STARTED;

    public DownloadTask(String url, String coverUrl, String title, String groupName) {
        this.url = url;
        this.coverUrl = coverUrl;
        this.title = title;
        this.groupName = groupName;
    }

    /**
     * Both constructors take (String, String, String, …), and only the last parameter's type,
     * String or long, picks which one runs.
     */
    public DownloadTask(String url, String fileName, String mimeType, long size) {
        this.url = url;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.size = size;
    }

    public String getUrl() { return url; }
    /** A task is known by its url. */
    public String getKey() { return url; }
    public String getCoverUrl() { return coverUrl; }
    public String getTitle() { return title; }
    public String getGroupName() { return groupName; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public long getDownloadedBytes() { return downloadedBytes; }
    public void setDownloadedBytes(long downloadedBytes) { this.downloadedBytes = downloadedBytes; }
    public String getDir() { return dir; }
    public void setDir(String dir) { this.dir = dir; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    /** Where the finished file lies: the same as filePath. */
    public String getPath() { return filePath; }
    /**
     * Writes filePath, so setFilePath and setPath overwrite each other.
     */
    public void setPath(String path) { this.filePath = path; }
    /** The cover image kept on disk: the manager keeps none (covers load from coverUrl). */
    public String getDiskImagePath() { return null; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }

    /** Progress in percent, 0 to 100. */
    public float getPercent() {
        // A completed task reports 100 even when size was never set.
        if (state == STATE_COMPLETED) return 100f;
        // For example, 50 of 200 bytes gives 50 * 100 / 200 = 25.0. An unknown size of 0 gives 0
        // rather than dividing by zero. The value is not capped, so downloadedBytes above size
        // yields more than 100.
        return size > 0 ? downloadedBytes * 100f / size : 0f;
    }

    public boolean isNotStarted() { return state == STATE_NOT_STARTED; }
    public boolean isDownloading() { return state == STATE_DOWNLOADING; }
    public boolean isPaused() { return state == STATE_PAUSED; }
    /**
     * isPause and isSucceed are other names for isPaused and isCompleted, and give the same
     * results.
     */
    public boolean isPause() { return isPaused(); }
    public boolean isCompleted() { return state == STATE_COMPLETED; }
    public boolean isSucceed() { return isCompleted(); }
    public boolean isFailed() { return state == STATE_FAILED; }
}
