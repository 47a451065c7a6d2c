package com.tencent.news.ui.deepclean;

import com.tencent.news.download.filedownload.interfaces.DownloadStateListener;
import com.tencent.news.download.filedownload.util.FileDownloadHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.view.TextProgressBar;

/**
 * Shows a download's state and percentage on the deep clean page's download bar.
 */
public class DownloadProgressListener implements DownloadStateListener {
    private final TextProgressBar progressBar;

    public DownloadProgressListener(TextProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void downloadStateChanged(String fileKey, int state, long totalBytes, long downloadBytes) {
        int percent = totalBytes > 0 ? (int) (downloadBytes * 100 / totalBytes) : 0;
        TaskBridge.getDispatcher().post(() -> FileDownloadHelper.applyStatusTheme(state, percent + "%", percent, progressBar));
    }
}
