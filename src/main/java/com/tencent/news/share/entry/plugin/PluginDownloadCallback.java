/*
 * Links plugin download events to a pending share. It shows the loading dialog when the download
 * starts. On success it preloads the base plugin and dispatches the stored bundle and method
 * through the proxy.
 */
package com.tencent.news.share.entry.plugin;

import android.os.Bundle;

import com.qihoo360.replugin.RePlugin;
import com.tencent.news.replugin.util.TNRepluginUtil;
import com.tencent.tndownload.DownloadInfo;

public class PluginDownloadCallback extends TNRepluginUtil.DownloadCallback {
    public final PluginShareProxy proxy;
    public final PluginLoadingDialog dialog;
    public final Bundle bundle;
    public final String method;

    /**
     * Set by the dialog's cancel listener. A cancelled download skips the dispatch once and then
     * clears the flag.
     */
    public Boolean cancelled = false;

    public PluginDownloadCallback(PluginShareProxy proxy, PluginLoadingDialog dialog, Bundle bundle, String method) {
        this.proxy = proxy;
        this.dialog = dialog;
        this.bundle = bundle;
        this.method = method;
    }

    @Override
    public void onDownloadStart(DownloadInfo downloadInfo) {
        dialog.show();
        dialog.setOnCancelListener(new PluginDownloadCancelListener(this));
    }

    @Override
    public void onSuccess() {
        if (cancelled) {
            cancelled = false;
            return;
        }

        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        // The plugin must preload before dispatch; if it does not, the proxy's callback is told
        // the share failed.
        boolean preloaded = RePlugin.preload(PluginShareProxy.getBasePluginName());
        if (preloaded) {
            PluginShareProxy.dispatch(proxy, bundle, method);
        } else {
            PluginShareProxy.getCallback(proxy).onFailed();
        }
    }

    @Override
    public void onFail(String error) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (PluginShareProxy.getCallback(proxy) != null) {
            PluginShareProxy.getCallback(proxy).onFailed();
        }
    }
}
