/*
 * Result of a plugin share; onSuccess receives the plugin's reply bundle.
 */
package com.tencent.news.share.entry.plugin;

import android.os.Bundle;

/**
 * 基础分享插件操作回调
 *
 */
public interface PluginShareCallback {
    void onSuccess(Bundle bundle);
    void onFailed();
}
