/*
 * Callback contract reporting whether the config, download and install stages succeeded, each with
 * an error code and event details. Keep stops code shrinking from removing or renaming it.
 */
package com.tencent.rfix.lib;

import androidx.annotation.Keep;

import com.tencent.rfix.lib.event.ConfigEvent;
import com.tencent.rfix.lib.event.DownloadEvent;
import com.tencent.rfix.lib.event.InstallEvent;

@Keep
public interface RFixListener {

    void onConfig(boolean success, int errorCode, ConfigEvent configEvent);

    void onDownload(boolean success, int errorCode, DownloadEvent downloadEvent);

    void onInstall(boolean success, int errorCode, InstallEvent installEvent);

}
