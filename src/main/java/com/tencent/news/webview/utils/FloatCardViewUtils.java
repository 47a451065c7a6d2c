/*
 * Picks a float card view from a pool the caller supplies, using the header card's type. If
 * PatchRedirectCenter returns a redirector for this method, the call goes to it and the pool is
 * not consulted.
 */
package com.tencent.news.webview.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCard;
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCardView;

/**
 * 浮动卡片工具类
 */

public final class FloatCardViewUtils {

    /**
     * 根据 header FloatCard 的类型，从自定义的 FloatViewPool 中取出对应的 CardView
     */
    public static NativeFloatCardView getCardView(final IFloatCardViewPool pool, NativeFloatCard header) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21149, (short) 1);
        if (redirector != null) {
            return (NativeFloatCardView) redirector.redirect(
                    (short) 1, pool, header);
        }
        // The pool is queried by header.getType() alone, so the header's other data plays no part
        // in the choice, and header must be non-null.
        return pool.getView(header.getType());
    }
}
