package com.tencent.news.download;

import com.tencent.news.R;

/**
 * Drawables of the download notifications.
 */
public final class DownloadRes {
    /** Small notification icon drawn as a silhouette (stock-like ROMs, SDK 21+). */
    public static final int notifyIcon = R.drawable.download_notify_icon;
}
