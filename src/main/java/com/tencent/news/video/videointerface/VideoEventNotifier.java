/*
 * Static entry points that announce player moments, prepared and render start, for a given
 * VideoPlayerCallback. Each looks up a redirector under id 29836 with its own index and passes the
 * callback to it; when none is registered, the call has no effect.
 */
package com.tencent.news.video.videointerface;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class VideoEventNotifier {

    /**
     * 播放器准备好时通知，对应业务侧 {@link VideoPlayerCallback#onVideoPrepared()}
     */
    public static void notifyVideoPrepared(VideoPlayerCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29836, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, callback);
        }
    }

    /**
     * 视频开始渲染画面时通知，对应业务侧 {@link VideoPlayerCallback#onVideoStartRender()}
     */
    public static void notifyVideoStartRender(VideoPlayerCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29836, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, callback);
        }
    }
}
