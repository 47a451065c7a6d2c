/*
 * Runs disk cache cleanup on a background thread once the stored due time has passed.
 * checkAndClean compares the time stored under sp_clean_key with the current time, then either
 * starts a CleanupThread or stops the current one. The thread sizes a retention window from
 * available storage and deletes aged or all files in the image cache. It then wipes the
 * cache-delete directory, removes root entries whose names contain _del, and stores the next due
 * time. Only the thread held in cleanThread keeps working: starting or stopping swaps that field
 * under lock and sets stopRequested, which the visitors check between files.
 */
package com.tencent.news.job.cleanup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.download.filedownload.util.FileDownloadUtil;
import com.tencent.news.fresco.ImageCachePaths;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.file.FileWalker;
import com.tencent.news.utils.file.ThrottledFileHandler;
import com.tencent.news.utils.file.FileTraverser;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.platform.StoragePathUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class CacheCleaner {
    /**
     * Guards cleanThread and stopRequested so that a start and a stop cannot interleave.
     */
    public static final Object lock;
    /**
     * The one worker allowed to keep deleting; a CleanupThread that finds this field no longer
     * equals itself stops.
     */
    public volatile Thread cleanThread;
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    public volatile static CacheCleaner instance = null;
    /**
     * Set to the retention window in milliseconds by the worker before it scans; scheduleNextClean
     * clamps it to between two and seven days.
     */
    public long retentionMillis;
    /**
     * Set by every stop request and cleared only by startCleanThread, just before a new worker is
     * created.
     */
    public volatile boolean stopRequested;
    /**
     * Set to true at the start of run and to false at its end; checkAndClean reads it through
     * isRunning so it does not start a second worker.
     */
    public boolean running;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14799, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15);
            lock = null;
        } else {
            lock = new Object();
        }
    }

    public CacheCleaner() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14799, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }

    public static CacheCleaner getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14799, (short) 1);
        if (redirector != null) {
            return (CacheCleaner) redirector.redirect((short) 1);
        }
        // The unsynchronized check keeps the common path lock-free, and the second check inside
        // the monitor stops two threads from both creating an instance.
        if (instance == null) {
            synchronized (CacheCleaner.class) {
                if (instance == null) {
                    instance = new CacheCleaner();
                }
            }
        }
        return instance;
    }

    public final boolean isRunning() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14799, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        return running;
    }

    public final boolean isCleanDue() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14799, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        try {
            String cleanTimeStr = PrefsHelper.getConfigString("sp_clean_key");
            long cleanTime = 0;
            // A missing or empty value leaves cleanTime at 0, so the first check finds cleaning
            // due.
            if (cleanTimeStr != null && !"".equals(cleanTimeStr)) {
                cleanTime = Long.valueOf(cleanTimeStr);
            }
            return cleanTime < System.currentTimeMillis();
        } catch (Exception e) {
            // An unparsable value is removed and reported as not due; on the next call the key is
            // missing, so cleaning becomes due then.
            PrefsHelper.removeKey("sp_clean_key");
            return false;
        }
    }

    public final void scheduleNextClean() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14799, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Clamps the window to between two and seven days; for example, a window of one day
        // becomes 172800000 ms (two days) before it is added to now.
        if (retentionMillis < TimeUnit.DAYS.toMillis(2L)) {
            retentionMillis = TimeUnit.DAYS.toMillis(2L);
        } else if (retentionMillis > TimeUnit.DAYS.toMillis(7L)) {
            retentionMillis = TimeUnit.DAYS.toMillis(7L);
        }
        long timeToClean = System.currentTimeMillis() + retentionMillis;
        retentionMillis = timeToClean;
        // The due time is saved as a decimal string, which isCleanDue parses back with
        // Long.valueOf.
        PrefsHelper.saveString("sp_clean_key", String.valueOf(timeToClean));
    }

    public void checkAndClean() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14799, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // When cleaning is due, a worker starts only if none reports running; when it is not due,
        // any current worker is told to stop.
        if (isCleanDue()) {
            if (!isRunning()) {
                startCleanThread();
            }
        } else {
            interruptCleanThread();
        }
    }

    public final void startCleanThread() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14799, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Stopping the previous worker sets stopRequested to true, so it must be reset below
        // inside the same lock, or the new worker would stop at its first check.
        interruptCleanThread();
        synchronized (lock) {
            stopRequested = false;
            cleanThread = new CleanupThread();
            cleanThread.setName("cleanService");
            cleanThread.start();
        }
    }

    public void stop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14799, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        interruptCleanThread();
    }

    public final void interruptCleanThread() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14799, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        synchronized (lock) {
            stopRequested = true;
            if (cleanThread != null) {
                // Interrupting alone is not enough: clearing cleanThread makes the old worker's
                // shouldStop return true even after a later start resets stopRequested.
                cleanThread.interrupt();
                cleanThread = null;
            }
        }
    }

    public class CleanupThread extends Thread {
        /**
         * Files last modified before this time are deleted by expiredFileVisitor;
         * updateRetentionFromStorage sets it.
         */
        public long cutoffTime;
        public int remainingRounds;
        public int deletedCount;
        public ThrottledFileHandler expiredFileVisitor;

        public ThrottledFileHandler deleteAllVisitor;

        public final boolean shouldStop() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14798, (short) 9);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 9, this);
            }
            // The second test stops a worker that interruptCleanThread has replaced or cleared,
            // even when stopRequested is false again.
            return stopRequested || cleanThread != this;
        }

        public final void updateRetentionFromStorage() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14798, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6, this);
                return;
            }
            // The result of getAvailableStorage is divided by 536870912 (512*1024*1024), clamped
            // to between 2 and 7, and used as days; for example, 3221225472 gives 6, so files
            // modified more than six days ago count as expired.
            long fourGBytes = FileDownloadUtil.getAvailableStorage() / (512 * 1024 * 1024);
            if (fourGBytes > 7) {
                fourGBytes = 7;
            } else if (fourGBytes < 2) {
                fourGBytes = 2;
            }
            retentionMillis = TimeUnit.DAYS.toMillis(fourGBytes);
            // The cutoff reads the outer field that was just written, so it must come after the
            // assignment above.
            this.cutoffTime = System.currentTimeMillis() - CacheCleaner.this.retentionMillis;
        }

        public final void runCleanup() throws IOException {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14798, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this);
                return;
            }
            // Retention is refreshed first because the age-based visitor used by cleanCacheDir
            // compares against cutoffTime.
            updateRetentionFromStorage();
            cleanCacheDir();
            cleanExternalDir();
            deleteTempFiles();
        }

        public final void deleteTempFiles() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14798, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this);
                return;
            }
            File rootOfApp = new File(StoragePathUtil.getRootPath());
            // Only direct entries of the root path are matched, by a name containing _del;
            // matching directories are removed recursively.
            File[] deletedFiles = rootOfApp.listFiles(new FilenameFilter() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(14797, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, CleanupThread.this);
                    }
                }

                @Override
                public boolean accept(File file, String fileName) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14797, (short) 2);
                    if (redirector != null) {
                        return (Boolean) redirector.redirect((short) 2, this, file, fileName);
                    }
                    return fileName.contains("_del");
                }
            });
            // listFiles returns null when the root is not a directory or cannot be read, so
            // nothing is deleted in that case.
            if (deletedFiles != null) {
                for (File file:deletedFiles) {
                    FileUtil2.deleteRecursively(file, true);
                }
            }
        }


        public final void cleanCacheDir() throws IOException {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14798, (short) 8);
            if (redirector != null) {
                redirector.redirect((short) 8, this);
                return;
            }
            File cacheDir = ImageCachePaths.getImageDir();
            FileTraverser<File, File> traverser = new FileWalker();
            // With enough free space only the age-based visitor runs. Only when space is short is
            // the whole image cache wiped.
            if (StoragePathUtil.hasEnoughSpace()) {
                traverser.traverse(cacheDir, true, expiredFileVisitor);
            } else {
                traverser.traverse(cacheDir, true, deleteAllVisitor);
            }
        }

        public final void cleanExternalDir() throws IOException {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14798, (short) 7);
            if (redirector != null) {
                redirector.redirect((short) 7, this);
                return;
            }
            File cacheDir = new File(StoragePaths.cacheDeletePath);
            FileTraverser<File, File> traverser = new FileWalker();
            // Everything under the cache-delete path is removed regardless of age, and shouldStop
            // can still cancel the walk.
            traverser.traverse(cacheDir, true, deleteAllVisitor);
        }

        public final boolean hasRoundsLeft() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14798, (short) 3);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 3, this);
            }
            // Post-decrement: with remainingRounds set to 1, the first check sees 1 and passes and
            // any later check sees 0 and fails, so run makes at most one attempt.
            return remainingRounds-- > 0;
        }

        public CleanupThread() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14798, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, CacheCleaner.this);
                return;
            }
            // Age-based visitor: on a stop it cancels the traversal; otherwise it deletes any file
            // older than cutoffTime and counts the successful deletes.
            expiredFileVisitor = new ThrottledFileHandler(200L, 300L) {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(14795, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1,
                                new Object[]{this, CleanupThread.this, Long.valueOf(200L), Long.valueOf(300L)});
                    }
                }

                @Override
                public void handleFile(FileTraverser traverser, File file) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14795, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, traverser, file);
                        return;
                    }
                    if (CleanupThread.this.shouldStop()) {
                        traverser.cancel();
                    } else {
                        // 根据修改时间判断是否过期
                        if (file.lastModified() < cutoffTime) {
                            // deletedCount rises only when File.delete returns true; failed
                            // deletes are ignored.
                            deletedCount = file.delete() ? deletedCount + 1 : deletedCount;
                        }
                    }
                }
            };
            deleteAllVisitor = new ThrottledFileHandler(200L, 300L) {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(14796, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1,
                                new Object[]{this, CleanupThread.this, Long.valueOf(200L), Long.valueOf(300L)});
                    }
                }

                @Override
                public void handleFile(FileTraverser traverser, File file) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14796, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, traverser, file);
                        return;
                    }
                    if (CleanupThread.this.shouldStop()) {
                        traverser.cancel();
                    }
                    file.delete();
                }
            };
        }

        @Override
        public void run() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14798, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            // 10 is Android's background thread priority, so cleanup yields to foreground work.
            android.os.Process.setThreadPriority(10);

            running = true;

            System.currentTimeMillis();
            this.deletedCount = 0;
            // A single round: a Throwable from runCleanup reaches continue, but hasRoundsLeft then
            // returns false, so the loop ends without scheduling.
            this.remainingRounds = 1;
            while (hasRoundsLeft() && !shouldStop()) {
                try {
                    runCleanup();
                    // A stopped run skips scheduleNextClean, so the old due time stays and the
                    // next checkAndClean still finds cleaning due.
                    if (shouldStop()) {
                        break;
                    }
                    scheduleNextClean();
                } catch (Throwable throwable) {
                    continue;
                }
                break;
            }

            System.currentTimeMillis();
            running = false;
        }
    }

}
