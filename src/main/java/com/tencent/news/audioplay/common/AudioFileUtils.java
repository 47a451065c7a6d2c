/*
 * Finds the app's external files directory through the bridge's Application.
 */
package com.tencent.news.audioplay.common;

import android.os.Environment;

import com.tencent.news.audioplay.bridge.AudioBridge;

import java.io.File;

public class AudioFileUtils {

    /**
     * @return /Android/data/{包名}/files
     */
    public synchronized static File getFilesDir() {
        File dir = AudioBridge.getDelegate().getApplication()
                .getExternalFilesDir(null);

        // getExternalFilesDir returns null when shared storage is unavailable; the path is then
        // built by hand from the external storage root and the package name, without creating the
        // directory.
        if (dir == null) {
            dir = new File(new File(new File(new File(
                            Environment.getExternalStorageDirectory(), "Android"), "data"),
                            AudioBridge.getDelegate().getApplication().getPackageName()),
                            "files");
        }
        return dir;
    }
}
