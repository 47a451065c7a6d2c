/*
 * Entry point that wraps a path, file type and callback in an UploadTask2 and passes it to the
 * shared TaskDispatcher to run.
 */
package com.tencent.cosupload.core;

import com.tencent.cosupload.bean.FileType;
import com.tencent.cosupload.callback.UploadCallback;
import com.tencent.cosupload.util.TaskDispatcher;

public class UploadLauncher {
    public static void start(String path, FileType type, UploadCallback uploadCallback) {

        UploadTask2 task = new UploadTask2(path, type, uploadCallback);
        TaskDispatcher.getInstance().execute(task);
    }
}
