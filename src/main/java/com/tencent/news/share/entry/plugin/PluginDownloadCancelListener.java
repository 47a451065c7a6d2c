/*
 * Marks its owning download callback as cancelled when the loading dialog is cancelled, so the
 * finished download does not dispatch the share.
 */
package com.tencent.news.share.entry.plugin;

import android.content.DialogInterface;

/**
 * 插件下载取消监听
 *
 */
public class PluginDownloadCancelListener implements DialogInterface.OnCancelListener{

    public final PluginDownloadCallback owner;

    public PluginDownloadCancelListener(PluginDownloadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.cancelled = true;
    }
}
