/*
 * Boot task that calls RlimitHelper.loadRlimit, but only below Android Q and only when the API
 * level is at most a remotely configured level.
 */
package com.tencent.news.startup.boot.task.maintask.async.serialtasks;

import android.os.Build;

import com.tencent.news.boot.BootTask;
import com.tencent.news.utils.fix.RlimitHelper;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;

public class InitUnlimitSystemTask extends BootTask {
    public InitUnlimitSystemTask() {
        super("InitUnlimitSystemTask");
    }

    @Override
    public void execute() {
        unlockSystemLimit();
    }

    public final void unlockSystemLimit() {
        // only below Android Q
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return;
        }
        // Example: if the remote value is 26, an API 26 device loads the limit and an API 28
        // device skips it.
        if (Build.VERSION.SDK_INT <= RemoteValueConfig.getUnlimitFdApiLevel()) {
            RlimitHelper.loadRlimit();
        }
    }
}
