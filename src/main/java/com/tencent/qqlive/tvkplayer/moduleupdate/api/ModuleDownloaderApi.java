package com.tencent.qqlive.tvkplayer.moduleupdate.api;

import androidx.annotation.NonNull;

/**
 * Fetches player modules: asks the server for the newest version of a module, and downloads a
 * module into a folder.
 */
public interface ModuleDownloaderApi {

    /** Downloads the module into path (unpacked); throws when the download or its check fails. */
    void downloadModule(@NonNull String path, @NonNull TVKModuleInfo moduleInfo) throws Exception;

    /** The newest module info for the installed version; null when there is none or it failed. */
    TVKModuleInfo getUpdateModuleInfo(@NonNull String moduleName, @NonNull String curModuleVersion);
}
