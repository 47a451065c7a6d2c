/*
 * Serves as the router-registered VideoKeyProvider, returning VideoSdkHelper's cookie string, with
 * an auth token appended when requested.
 */
package com.tencent.news.video.utils;

import androidx.annotation.Nullable;

import com.tencent.news.qnrouter.annotation.Service;

@Service
public class AuthInfoProvider implements VideoKeyProvider {
    @Nullable
    @Override
    public String getVideoKey(boolean withToken) {
        return VideoSdkHelper.buildPlayerInfo(withToken);
    }
}
