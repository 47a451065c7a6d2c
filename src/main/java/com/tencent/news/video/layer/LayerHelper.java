package com.tencent.news.video.layer;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.video.ui.event.VideoUiEvent;

/**
 * LayerReceiver 的默认处理，默认什么都不做
 */
public final class LayerHelper {

    /**
     * 注入 Poster，默认不处理
     *
     * @param receivers 容器
     * @param poster    宿主
     */
    public static void injectPoster(LayerReceiver receivers, LayerHost poster) {
        // Without a redirector this does nothing, so receivers keep no host.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30534, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, receivers, poster);
        }
    }

    /**
     * 处理事件，默认不处理
     *
     * @param receivers 容器
     * @param event     事件
     */
    public static void dispatchEvent(LayerReceiver receivers, VideoUiEvent event) {
        // Without a redirector the event is dropped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30534, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, receivers, event);
        }
    }

    /**
     * 处理请求，默认不处理
     *
     * @param receivers   容器
     * @param requestType 请求key
     * @param typeClass   请求类型
     * @param <T>         请求结果类型
     * @return 默认返回 null
     */
    @Nullable
    public static <T> Pair<Boolean, T> request(LayerReceiver receivers,
                                               int requestType,
                                               Class<T> typeClass) {
        // Without a redirector this returns null, which callers treat the same as a request that
        // was not handled.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30534, (short) 3);
        if (redirector != null) {
            return (Pair<Boolean, T>) redirector.redirect((short) 3, receivers, requestType, typeClass);
        }
        return null;
    }
}
