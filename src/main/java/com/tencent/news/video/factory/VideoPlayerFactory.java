/*
 * Static helper that wraps a PlayerFactory of VideoPlayManager in a new PlayController for the
 * given context. The parameter type is fully qualified because another class with the same simple
 * name, VideoPlayerFactory, exists in com.tencent.news.video.
 */
package com.tencent.news.video.factory;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.video.PlayController;
import com.tencent.news.video.VideoPlayManager;

/**
 * 播放器工厂，用于创建播放器
 */
public class VideoPlayerFactory {

    public static PlayController createPlayer(Context context, @NonNull com.tencent.news.video.VideoPlayerFactory.PlayerFactory<VideoPlayManager> factory) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(17746, (short) 2);
        if (redirector != null) {
            return (PlayController) redirector.redirect((short) 2, context, factory);
        }
        // A new controller is made on every call; nothing is cached or shared between callers.
        return new PlayController(context, factory);
    }

}
