package talvarix.internal;

/**
 * One APK download: the source url, the file it is saved to and the DownloadManager id once
 * enqueued.
 */
public final class DownloadTask {
    public String url;
    public String filePath;
    public long downloadId;

    public static DownloadTask create(String url) {
        DownloadTask task = new DownloadTask();
        task.url = url;
        return task;
    }
}
