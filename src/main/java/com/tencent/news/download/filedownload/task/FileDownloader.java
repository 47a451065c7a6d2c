/*
 * Downloads one file over HTTP into a temporary file at request.category, then renames it to
 * request.referer and checks its integrity. downloadWithRetry makes up to two calls to
 * attemptDownload. Each attempt runs openConnection (a fresh start or prepareResume), then size
 * and storage checks, then copyStream, then finish. The saved total size is kept as text in the
 * file at request.extra, which lets a later run resume. currentSize, totalSize, response and both
 * streams are instance state shared by these methods. cancel only sets a volatile flag that the
 * loops read, and closes resources from a pool task.
 */
package com.tencent.news.download.filedownload.task;

import com.tencent.news.download.filedownload.connection.HttpConnectionHelper;
import com.tencent.news.download.filedownload.info.DownloadInfo;
import com.tencent.news.download.filedownload.info.DownloadProgress;
import com.tencent.news.download.filedownload.util.FileDownloadUtil;
import com.tencent.news.download.filedownload.util.ScreenStateMonitor;
import com.tencent.news.log.LogFacade;
import com.tencent.news.report.monitor.module.ReportWrapper;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utils.SLog;
import com.tencent.renews.network.base.command.CommandResult;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * 支持断点续传的文件下载器
 */
public class FileDownloader {

    /**
     * Bytes already in the temporary file plus bytes read so far; it also sets the seek position
     * for writing.
     */
    public long currentSize;
    /**
     * Expected full length; when unknownSize is set it is a placeholder that copyStream grows.
     */
    public long totalSize;
    public DownloadInfo request;

    public ProgressListener progressListener;
    public DownloadProgress downloadResult;
    public File downloadFile;
    public boolean unknownSize;
    public int retryCount = 2;
    public InputStream inputStream = null;
    public RandomAccessFile accessFile;
    public CommandResult response;

    /**
     * Volatile because cancel and isTimedOut set it while the copy and retry loops read it.
     */
    public volatile boolean cancelled = false;

    public FileDownloader(DownloadInfo request) {
        this.request = request;
    }

    /**
     * The flag is set before the close task is posted, so the copy loop stops at its next check
     * even if the task runs late.
     */
    public void cancel() {
        cancelled = true;
        // 在后台任务中关闭资源
        TaskDispatcher.postToUiPool(new NamedPriorityTask("FDownloader#cancel") {
            @Override
            public void run() {
                try {
                    closeStreams(FileDownloader.this);
                } catch (Exception e) {
                    SLog.logException(e);
                }
            }
        });
    }

    public final void notifyCompletion() {
        FileDownloadUtil.cleanupFiles(request.md5);
    }

    /**
     * Each field is nulled after closing, so a second call from finish or from cancel skips what
     * is already closed.
     */
    public final void closeResources() throws Exception {
        if (inputStream != null) {
            inputStream.close();
            inputStream = null;
        }

        if (accessFile != null) {
            accessFile.close();
            accessFile = null;
        }

        if (response != null) {
            if (response.getRequest() != null) {
                response.close();
            }
            response = null;
        }
    }

    /**
     * Keeps the partial file only when it still fits the saved total, e.g. 400 bytes on disk plus
     * a remote 600 equals a saved 1000. A remote 700 with a saved 1000 forces restartDownload, and
     * the file is deleted.
     */
    public final void prepareResume() throws Exception {
        if (downloadFile != null && downloadFile.exists()) {
            currentSize = downloadFile.length();
        }

        String savedSize = FileDownloadUtil.readFileToStringSync(request.extra);
        // A missing or empty saved size counts as 0, which resets currentSize so the request
        // starts at byte 0; non-numeric text throws.
        long size = savedSize == null || savedSize.equals("") ? 0L : Long.valueOf(savedSize);

        totalSize = size;
        if (size == 0) {
            currentSize = 0;
        }

        // The request starts at offset currentSize, so a working resume gets only the remaining
        // bytes as content length.
        response = HttpConnectionHelper.getHttpConnection2(request.savePath, this.currentSize, true);

        long remoteSize = response == null ? 0L : response.getContentLength();
        LogFacade.warnMessage("filedl_FDownloader", "Init文件... RequestID:" + request.fileKey + ""
                + " RequestURL:" + request.savePath + " RequestNotificationType:" + request.bufferSize
                + " RemoteFileSize:" + remoteSize);

        if (remoteSize > 0) {
            if (currentSize + remoteSize != totalSize) {
                // With no saved total, the remote length becomes the total; because currentSize
                // was reset to 0, it is the full length.
                if (totalSize == 0L) {
                    totalSize = remoteSize;
                } else {
                    restartDownload();
                }
                FileDownloadUtil.writeStringToFile(request.extra, String.valueOf(this.totalSize));
                if (downloadFile.exists()) {
                    downloadFile.delete();
                }
            }
        } else {
            // The server gave no usable length; a non-zero saved total is discarded by starting
            // over.
            if (totalSize != 0L) {
                restartDownload();
            }
            if (downloadFile.exists()) {
                downloadFile.delete();
            }
        }
    }

    /**
     * Reopens the connection with offset -1, takes its length as the new total and drops the
     * resume point.
     */
    public final void restartDownload() throws Exception {
        closeResources();
        response = HttpConnectionHelper.getHttpConnection2(request.savePath, -1L, true);
        totalSize = response == null ? 0L : response.getContentLength();
        currentSize = 0L;
    }

    /***
     *开始下载 同步执行
     */
    public DownloadProgress downloadWithRetry() {

        // Reset on each call, so every call gets two attempts whatever earlier calls used.
        retryCount = 2;

        downloadResult = new DownloadProgress();

        if (cancelled) {
            downloadResult.setState(2);
            return downloadResult;
        }

        // Stops early on state 0 or 3, or on cancel or interrupt; otherwise the last attempt's
        // result is returned.
        while (retryCount > 0 && !cancelled && !Thread.currentThread().isInterrupted()) {
            downloadResult = attemptDownload();
            if (downloadResult != null && (downloadResult.getState() == 0 || downloadResult.getState() == 3)) {
                break;
            }
            retryCount--;
        }
        return downloadResult;
    }

    public final DownloadProgress attemptDownload() {

        // Counters are cleared because openConnection rebuilds them from the file and the saved
        // size on every attempt.
        downloadResult = new DownloadProgress();
        unknownSize = false;
        totalSize = 0;
        currentSize = 0;

        ReportWrapper reporter = null;
        if (request.wifiOnly) {//每次重试时重新创建监控对象
            reporter = new ReportWrapper(null);
        }
        try {
            if (cancelled) {
                downloadResult.setState(2);
                return downloadResult;
            }

            response = openConnection();

            if (response == null) {

                request.setTaskId(3);
                downloadResult.setState(3);
                return downloadResult;
            }

            long content = response.getContentLength();
            logStart(content);

            // An unknown length uses 20 MiB (20,971,520 bytes) as a placeholder total for progress
            // and the storage check.
            if (content == -1) {
                unknownSize = true;
                totalSize = 1024 * 1024 * 20;
            } else if (totalSize != currentSize + content) {

                // A length that does not match fails the attempt without reading, e.g. total 1000,
                // current 400, content 500; the deleted file makes the next attempt start from
                // zero.
                if (downloadFile != null && downloadFile.exists()) {
                    downloadFile.delete();
                }

                request.setTaskId(5);
                downloadResult.setState(1);

                return downloadResult;
            }

            if (cancelled) {
                downloadResult.setState(2);
                return downloadResult;
            }

            // Compares free space against the whole total, not just the bytes still to read.
            if (totalSize > 0 && FileDownloadUtil.getAvailableStorage() < totalSize) {

                downloadResult.setState(1);

                request.setTaskId(6);

                return downloadResult;
            }

            copyStream(response);

        } catch (Exception ex) {
            // A failed read leaves the real total unknown, so the partial count must not be adopted.
            unknownSize = false;
            // handleError does nothing, so the outcome is decided only by the byte counts checked
            // below.
            handleError(ex);
        } finally {
            // Runs on the early returns as well, so the connection and file are closed on every
            // path; the reporter is reached only on paths that fall through.
            finish();
        }
        if (reporter != null) {
            downloadResult.reportMonitor(reporter);
        }

        // The file is renamed and verified only when the bytes read reach the total. With an
        // unknown size that ended without an error, finish() has already set totalSize to currentSize.
        if (totalSize > 0 && currentSize >= totalSize) {

            renameTempFile();
        } else if (cancelled || Thread.currentThread().isInterrupted()) {
            downloadResult.setState(2);
        } else {

            request.setTaskId(7);
            downloadResult.setState(1);
        }

        downloadResult.setDownloadedBytes(currentSize);
        downloadResult.setTotalBytes(totalSize);

        logEnd();

        return downloadResult;
    }

    /**
     * A missing temporary file first triggers cleanupFiles for request.md5. When autoStart is
     * false, any partial file is discarded and the download starts over.
     */
    public final CommandResult openConnection() throws Exception {

        downloadFile = new File(request.category);
        if (!downloadFile.exists()) {
            notifyCompletion();
        }

        boolean isForceDownload = !request.autoStart;
        if (isForceDownload) {
            restartDownload();

            if (downloadFile.exists()) {
                downloadFile.delete();
            }
        } else {
            prepareResume();
        }

        if (downloadFile == null || !downloadFile.exists()) {
            downloadFile = FileDownloadUtil.createFileWithParents(request.category);
        }

        // Taken from the real file length after any delete or recreate, so the counter and the
        // seek agree.
        currentSize = downloadFile.length();

        // Mode "rwd" writes file content through to storage on every write.
        accessFile = new RandomAccessFile(downloadFile, "rwd");
        accessFile.seek(currentSize);

        return response;
    }

    /**
     * Reads in 20240-byte chunks until end of stream, cancel, interrupt or timeout;
     * progressListener must be set first, since it is called after every chunk.
     */
    public final void copyStream(CommandResult response) throws IOException {

        inputStream = response.getInputStream();

        byte[] buffer = new byte[20240];
        int readSize;
        while (!cancelled && !Thread.currentThread().isInterrupted() && inputStream != null && (readSize = inputStream.read(buffer)) != -1) {

            accessFile.write(buffer, 0, readSize);

            currentSize += (long) readSize;
            // Once an unknown-size download passes the placeholder, the total grows by each chunk,
            // so progress never goes past it.
            if (unknownSize && currentSize >= totalSize) {
                totalSize += (long) readSize;
            }
            progressListener.onProgress(currentSize, totalSize);

            // A timeout is recorded as a cancel, so attemptDownload reports state 2 rather than an
            // error.
            if (isTimedOut()) {
                cancelled = true;
            }
        }
    }

    /**
     * True once getScreenOffDuration reaches 1800000.
     */
    public final boolean isTimedOut() {
        return ScreenStateMonitor.getScreenOffDuration() >= 1800000L;
    }

    public final void logStart(long downloadingSize) {
        LogFacade.warnMessage("filedl_FDownloader",
                "开始下载文件... RequestID:" + request.fileKey + ""
                        + " RequestURL:" + request.savePath + " RequestNotificationType:" + request.bufferSize
                        + " DownloadingSize:" + downloadingSize + " mSize:" + totalSize + " trace:" + request.wifiOnly + "signature check:" + request.forceRedownload + " mCurSize:" + currentSize);

    }

    public final void logEnd() {
        LogFacade.warnMessage("filedl_FDownloader",
                "下载文件结束 RequestID:" + request.fileKey + ""
                        + " RequestURL:" + request.savePath + " RequestNotificationType:" + request.bufferSize
                        + " CurSize:" + currentSize + " mSize:" + totalSize + " trace:" + request.wifiOnly + " signature check:" + request.forceRedownload + " ResultCode:" + downloadResult.getState());
    }

    /**
     * Deletes the saved-size file and any existing target, renames the temporary file, then checks
     * it. Code 0 gives state 0; otherwise state 1, with a task id chosen by rename success and
     * code 101.
     */
    public final void renameTempFile() {

        try {
            File temp = new File(request.category);
            if (temp.exists()) {
                File oldFile = new File(request.extra);
                if (oldFile.exists()) {
                    oldFile.delete();
                }

                File newFile = new File(request.referer);
                if (newFile.exists()) {
                    newFile.delete();
                }

                boolean result = temp.renameTo(newFile);

                int code = FileDownloadUtil.checkFileIntegrity(request.referer, request.fileName, request.notifyEnabled, request.forceRedownload);

                if (code == 0) {
                    downloadResult.setState(0);
                } else {
                    downloadResult.setState(1);
                    if (result) {
                        if (code == 101) {
                            request.setTaskId(41);
                        } else {
                            request.setTaskId(4);
                        }
                    } else {
                        request.setTaskId(81);
                    }
                }
            }
        } catch (Exception e) {
            request.setTaskId(8);
            downloadResult.setState(1);
        }
    }

    /**
     * Static entry used by the task that cancel posts.
     */
    public static void closeStreams(FileDownloader downloader) throws Exception {

        downloader.closeResources();
    }

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public interface ProgressListener {
        void onProgress(long currentBytes, long totalBytes);
    }


    public final void handleError(Exception exception) {
        // 异常不做额外处理
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public final void finish() {

        // A finished unknown-size download adopts its byte count as the total, so the completeness
        // check in attemptDownload passes.
        if (!cancelled && !Thread.currentThread().isInterrupted() && unknownSize) {
            totalSize = currentSize;
        }
        try {
            closeResources();
        } catch (Exception e) {
            SLog.logException(e);
        }
    }
}
