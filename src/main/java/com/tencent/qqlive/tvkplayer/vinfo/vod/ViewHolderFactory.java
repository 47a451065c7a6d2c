package com.tencent.qqlive.tvkplayer.vinfo.vod;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;

import java.util.List;

/**
 * Makes a parsed vod video info ready to play: its play address is the first CDN host followed by
 * the file name, and the other hosts give the backup addresses. An info that already holds a play
 * address (a download's) keeps it.
 */
public final class ViewHolderFactory {

    private ViewHolderFactory() {
    }

    public static void prepare(TVKVodVideoInfo videoInfo, Context context) {
        List<String> hosts = videoInfo.getCdnUrlList();
        if (!TextUtils.isEmpty(videoInfo.playUrl) || hosts == null || hosts.isEmpty()) {
            return;
        }
        String fileName = videoInfo.getFileName() == null ? "" : videoInfo.getFileName();
        videoInfo.playUrl = hosts.get(0) + fileName;
        String[] bakUrls = new String[hosts.size() - 1];
        for (int i = 1; i < hosts.size(); i++) {
            bakUrls[i - 1] = hosts.get(i) + fileName;
        }
        videoInfo.bakPlayUrl = bakUrls.length == 0 ? null : bakUrls;
    }
}
