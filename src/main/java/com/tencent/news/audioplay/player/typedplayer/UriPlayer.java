/*
 * Sets a string source on the MediaPlayer, preferring a completed local cache file. Local file
 * URIs are used directly, and remote ones go through the proxy when it is enabled.
 */
package com.tencent.news.audioplay.player.typedplayer;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.news.audioplay.manager.AudioPlayerManager;
import com.tencent.news.audioplay.player.nativeplayer.NativePlayer;
import com.tencent.news.audioplay.player.nativeplayer.proxy.utils.CacheDownloadTask;

import java.io.File;
import java.io.IOException;

/**
 * 随路播放器, 底层使用 setDataSource(String) 方法
 */
public class UriPlayer extends NativePlayer<String> {

    @Override
    public void setDataSource2(String source) throws IOException {
        // 检查是否已有完整的缓存
        String fileName = CacheDownloadTask.getCacheFileName(source);
        if (!fileName.isEmpty()) {
            // Looks for the cache file in the configured cache directory under the same .daudio
            // name that CacheDownloadTask writes.
            File cacheFile = new File(AudioPlayerManager.getInstance().getConfig().getCacheDir(), fileName);
            if (isCacheComplete(cacheFile, source)) {
                // 播放本地缓存文件
                source = Uri.fromFile(cacheFile).toString();
            }
        }

        if (TextUtils.isEmpty(source)) {
            return;
        }

        // Local files, including a cached copy, bypass the proxy.
        if ("file".equals(Uri.parse(source).getScheme())) {
            getMediaPlayer().setDataSource(source);
        } else {
            String playUri = isProxyEnabled()
                    ? proxy.getProxyUrl(source)
                    : source;
            getMediaPlayer().setDataSource(playUri);
        }
    }

}
