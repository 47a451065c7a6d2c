/*
 * Holds a library path, a model path and a status code as one result object, which the updater
 * replaces whenever its paths or status change; callers read it to decide whether both resources
 * can be used.
 */
package com.tencent.qqlive.tvkplayer.postprocess.monet.tvmsrupdate;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TVKTVMResourceInfo {

    @Retention(RetentionPolicy.SOURCE)
    public @interface MonetTVMSRResourceCode {
    }

    public String libraryPath = "";
    public String modelPath = "";
    public int code = 0;

    public TVKTVMResourceInfo(String libraryPath, String modelPath, int code) {
        this.libraryPath = libraryPath;
        this.modelPath = modelPath;
        this.code = code;
    }

    public String getLibraryPath() {
        return libraryPath;
    }

    public String getModelPath() {
        return modelPath;
    }

    public boolean hasPaths() {
        return !TextUtils.isEmpty(libraryPath) && !TextUtils.isEmpty(modelPath);
    }

    /**
     * True only when the code is 1, which the updater sets after both updates succeed, and both
     * paths are non-empty.
     */
    public boolean isAvailable() {
        return code == 1 && hasPaths();
    }

    public int getCode() {
        return code;
    }

}
