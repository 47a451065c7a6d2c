/*
 * Stores successful responses in the local cache. The cache manager receives the raw response text
 * only when the request's cache type is valid, caching is enabled, the entity is a TNBaseModel and
 * its return code is 0. An entity of any other type gets only a debug toast.
 */
package com.tencent.news.http.processor;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.http.cache.CacheKeys;
import com.tencent.news.http.cache.QnLocalCacheManager;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.processor.RetCodeProcessor;

/**
 * 本地缓存策略 默认实现
 */
public class LocalCacheProcessor extends RetCodeProcessor {

    public LocalCacheProcessor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32770, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void process(final TNRequest invoker, Object o, String src) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32770, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, invoker, o, src);
            return;
        }
        // The entity is sent to the local cache only for a valid cache type and only while
        // isCacheEnabled() is true.
        if (CacheKeys.isValidCacheType(invoker.getConfig().getCacheType()) &&
                CacheKeys.isCacheEnabled()) {
            if (o instanceof TNBaseModel) {
                // A response with an error return code is never cached, so a failed call cannot
                // overwrite earlier good data.
                if (getRet(o) == 0) {
                    // A null src becomes an empty string before it reaches the cache manager.
                    QnLocalCacheManager.INSTANCE.onReceiveCache(invoker, StringUtil.nullToEmpty(src));
                }
            } else {
                // Warns developers that a cacheable request is parsed into an entity that does not
                // extend TNBaseModel, so it can never be cached.
                showDebugToast("\u4f9d\u8d56\u7f13\u5b58\u7684\u6570\u636e\u5b9e\u4f53\uff0c\u672a\u7ee7\u627fTNBaseModel");
            }
        }

    }

    /**
     * Shows msg as a toast only in debug mode; in other builds nothing happens.
     */
    public final void showDebugToast(String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32770, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, msg);
            return;
        }
        if (AppUtil.isDebugMode()) {
            ToastHelper2.getInstance().showIfEnabled(msg);
        }
    }
}
