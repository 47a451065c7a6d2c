package com.tencent.halley;

import com.tencent.halley.downloader.DownloaderTask;
import com.tencent.halley.downloader.DownloaderTaskListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Halley download SDK's downloader (outside code): one instance keeps the tasks
 * it made and runs each on a small thread pool (see DownloaderTask for the download itself).
 */
public class QDDownloader implements IDownloader {
    private static volatile QDDownloader instance;

    private final List<DownloaderTask> tasks = new ArrayList<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private QDDownloaderInitParam param;

    public static QDDownloader getInstance() {
        if (instance == null) {
            synchronized (QDDownloader.class) {
                if (instance == null) {
                    instance = new QDDownloader();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(QDDownloaderInitParam param) {
        this.param = param;
    }

    @Override
    public DownloaderTask createNewTask(String url, String saveDir, String fileName, DownloaderTaskListener listener) {
        String dir = saveDir;
        if ((dir == null || dir.isEmpty()) && param != null) {
            dir = param.getSaveDir();
        }
        String name = fileName;
        if (name == null || name.isEmpty()) {
            name = Integer.toHexString(url.hashCode());
        }
        DownloaderTask task = new DownloaderTask(url, dir, name, listener, this::startDownload);
        synchronized (tasks) {
            tasks.add(task);
        }
        return task;
    }

    @Override
    public void startDownload(DownloaderTask task) {
        if (task == null || task.isRunning() || task.isCompleted()) {
            return;
        }
        executor.execute(task::run);
    }

    @Override
    public void deleteTask(DownloaderTask task, boolean deleteFile) {
        if (task == null) {
            return;
        }
        synchronized (tasks) {
            tasks.remove(task);
        }
        task.cancel(deleteFile);
        if (deleteFile && task.getSaveDir() != null) {
            new File(task.getSaveDir(), task.getFileName()).delete();
        }
    }

    @Override
    public List<DownloaderTask> getAllTasks() {
        synchronized (tasks) {
            return new ArrayList<>(tasks);
        }
    }
}
