/*
 * Keeps one process-wide record of where the super resolution library and model live and refreshes
 * both in the background. initAsync first takes a file lock in the cache directory that is shared
 * across processes. On an executor thread it then records the paths from the requester's extract
 * calls and starts both updates. Each callback sets its own flags and calls onUpdateComplete; once
 * both have reported, the lock is released, the code becomes 1 or -1, and a new TVKTVMResourceInfo
 * is published for getResourceInfo.
 */
package com.tencent.qqlive.tvkplayer.postprocess.monet.tvmsrupdate;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.tools.utils.ExecutorHolder;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

/**
 * Update super resolution library and model resources
 */
public class TVKTVMResourceUpdater {

    private static final String TAG = "TVKTVMResourceUpdater";
    private static final String MODULE_UPDATE_LOCK_SUFFIX =
            "tvk_super_resolution_resource_update.lock";

    /**
     * Created lazily by getInstance; the second null check inside the class lock keeps two racing
     * threads from building two instances.
     */
    private static TVKTVMResourceUpdater sInstance;
    private TvmsResourceRequester mTVKTVMResourceRequester = null;
    /**
     * Static lock on the lock file; it is set from the moment this process acquires it until
     * onUpdateComplete releases it after both updates report, and its channel keeps the file open
     * meanwhile.
     */
    private static FileLock mFileLock;

    /**
     * Set by the callbacks; once both complete flags are true, initAsync returns at once on later
     * calls.
     */
    private boolean mIsLibraryUpdateComplete = false;
    private boolean mIsModelUpdateComplete = false;
    private boolean mIsModelUpdateSuccess = false;
    private boolean mIsLibraryUpdateSuccess = false;

    private String mLibraryPath = "";
    private String mModelPath = "";
    /**
     * Stays 0 until both updates report, then becomes 1 if both succeeded or -1 otherwise; it is
     * copied into each new resource info.
     */
    private int mCode = INITIAL_CODE;
    private TVKTVMResourceInfo mResourceInfo = new TVKTVMResourceInfo("", "", 0);

    public static final int INITIAL_CODE = 0;


    private TVKTVMResourceUpdater() {
    }

    public static TVKTVMResourceUpdater getInstance() {
        if (sInstance == null) {
            synchronized (TVKTVMResourceUpdater.class) {
                if (sInstance == null) {
                    sInstance = new TVKTVMResourceUpdater();
                }
            }
        }
        return sInstance;
    }

    /**
     * On success the updated path replaces mLibraryPath; on failure the path from extractLibrary
     * is kept and only the success flag is cleared.
     */
    private TvmsResourceRequester.ResourceCallback mUpdateLibraryListener =
            new TvmsResourceRequester.ResourceCallback() {
                @Override
                public void onSuccess(String libraryPath) {
                    mLibraryPath = libraryPath;
                    mIsLibraryUpdateSuccess = true;
                    mIsLibraryUpdateComplete = true;
                    onUpdateComplete();
                }

                @Override
                public void onFailure() {
                    mIsLibraryUpdateSuccess = false;
                    mIsLibraryUpdateComplete = true;
                    onUpdateComplete();
                }
            };

    private TvmsResourceRequester.ResourceCallback mUpdateModelListener =
            new TvmsResourceRequester.ResourceCallback() {
                @Override
                public void onSuccess(String modelPath) {
                    mModelPath = modelPath;
                    mIsModelUpdateSuccess = true;
                    mIsModelUpdateComplete = true;
                    onUpdateComplete();
                }

                @Override
                public void onFailure() {
                    mIsModelUpdateSuccess = false;
                    mIsModelUpdateComplete = true;
                    onUpdateComplete();
                }
            };

    /**
     * Order matters: the extracted paths are published with code 0 before the updates start, so
     * getResourceInfo reports them while the updates run, and the callbacks overwrite them later.
     * The NPU flag is computed separately for each request.
     */
    private void initAsyncInner(@NonNull Context context) {
        if (mTVKTVMResourceRequester == null) {
            mTVKTVMResourceRequester = new TvmsResourceRequester(context);
        }

        mLibraryPath = mTVKTVMResourceRequester.extractLibrary(context, "1.0.0");
        mModelPath = mTVKTVMResourceRequester.extractModel(context, "2");
        updateResourcePath();

        mTVKTVMResourceRequester.updateLibrary(mUpdateLibraryListener,
                "1.0.0",
                String.valueOf(TVKTVMNpuInfo.getNpuSupportFlag()));
        mTVKTVMResourceRequester.updateModel(mUpdateModelListener,
                "2",
                String.valueOf(TVKTVMNpuInfo.getNpuSupportFlag()));
    }

    /**
     * Returns false only when this call has just acquired the lock. It returns true when this
     * process already holds the lock, when another process holds it (tryLock gives null) or when
     * opening or locking throws; in the last two cases the file is closed.
     */
    private boolean isOtherUpdateProcessRunning(@NonNull Context context) {
        if (mFileLock != null) {
            // The current process already holds the lock.
            return true;
        }
        RandomAccessFile accessFile = null;
        try {
            // "w" cannot be used here, and the case that the file cannot be written will
            // throw a exception
            accessFile = new RandomAccessFile(
                    context.getCacheDir().getAbsolutePath() + File.separator +
                            MODULE_UPDATE_LOCK_SUFFIX, "rw");
            FileLock fileLock = accessFile.getChannel().tryLock();
            if (fileLock == null) {
                // The file has been locked by another process.
                accessFile.close();
                return true;
            }
            // The file stays open here; its channel is closed together with the lock in
            // onUpdateComplete.
            mFileLock = fileLock;
            return false;
        } catch (Exception e) {
            if (accessFile != null) {
                try {
                    accessFile.close();
                } catch (IOException ignored) {
                    // ignore
                }
            }
            return true;
        }
    }

    private boolean isUpdateCompleted() {
        return mIsLibraryUpdateComplete && mIsModelUpdateComplete;
    }

    private boolean isUpdateSucceeded() {
        return mIsLibraryUpdateSuccess && mIsModelUpdateSuccess;
    }

    /**
     * Both callbacks call this; the first to report does nothing, and the second releases the lock
     * and sets the final code. Example: if the library succeeds and the model fails, the code is
     * -1, mLibraryPath holds the updated path and mModelPath still holds the extracted one.
     */
    private void onUpdateComplete() {
        if (isUpdateCompleted()) {
            if (mFileLock != null) {
                try {
                    mFileLock.release();
                    mFileLock.channel().close();
                } catch (IOException e) {
                    Logger2.warn(TAG, "release filelock failed");
                }
                mFileLock = null;
            }
            if (isUpdateSucceeded()) {
                mCode = 1;
            } else {
                mCode = -1;
            }
            updateResourcePath();
        }
    }

    /**
     * Builds a new object instead of changing the current one, so a caller holding an earlier
     * result keeps its old values; being synchronized pairs it with getResourceInfo.
     */
    private synchronized void updateResourcePath() {
        mResourceInfo = new TVKTVMResourceInfo(mLibraryPath, mModelPath, mCode);
    }

    /**
     * Returns the current resource info. Its code is 0 while the update is still running,
     * 1 when both the library and the model were updated and -1 when any of them failed.
     *
     * @return TVKTVMResourceInfo
     */
    public synchronized TVKTVMResourceInfo getResourceInfo() {
        return mResourceInfo;
    }

    /**
     * Try to update the super resolution library and model
     *
     * @param context Context
     */
    public void initAsync(@NonNull final Context context) {
        if (isUpdateCompleted()) {
            // Repeated triggering should be prohibited.
            return;
        }
        // Only the process that wins the file lock schedules the work; other processes, and repeat
        // calls while this process holds the lock, return without scheduling anything.
        if (isOtherUpdateProcessRunning(context)) {
            return;
        }
        ExecutorHolder.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                initAsyncInner(context);
            }
        });
    }

}
