/*
 * A news-list cache for a live channel that keeps NoLimitNewsItemCache's behaviour but changes
 * three decisions. Every request it builds carries the cache's load mode as queryPage. News types
 * 0 and 2 count as preload queries, and the default page depends on a flag in the channel model.
 * Each method defers to a redirector when PatchRedirectCenter returns one.
 */
package com.tencent.news.live.cache;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.cache.item.NoLimitNewsItemCache;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.qnchannel.api.ChannelModelExtras;
import com.tencent.news.ui.mainchannel.NewsChannelLog;
import com.tencent.renews.network.base.command.RequestBehavior;

public class LiveChannelCache extends NoLimitNewsItemCache {
    public LiveChannelCache(IChannelModel channelModel, String key, String legacyKey) {
        super(channelModel, key, legacyKey);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11245, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) channelModel, (Object) key, (Object) legacyKey);
        }
    }

    @Override
    public RequestBehavior createRequest(int newsType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11245, (short) 2);
        if (redirector != null) {
            return (RequestBehavior) redirector.redirect((short) 2, (Object) this, newsType);
        }
        // The parent builds the request; only queryPage is added, as the decimal text of loadMode,
        // and the same value is logged under the legacy channel key.
        RequestBehavior commandDesc = super.createRequest(newsType);
        commandDesc.addBodyParams("queryPage", "" + this.loadMode);
        NewsChannelLog.logWarn(this.legacyChannelKey, "queryPage", "请求发起页面类型：" + this.loadMode);
        return commandDesc;
    }

    @Override
    public boolean isPreloadQuery(int newsType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11245, (short) 3);
        // Types 0 and 2 are preload queries; any other type, for example 1, is not.
        return redirector != null ? ((Boolean) redirector.redirect((short) 3, (Object) this, newsType)).booleanValue() : newsType == 0 || 2 == newsType;
    }

    @Override
    public int getDefaultPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11245, (short) 4);
        // 130 when ChannelModelExtras reports the flag set on this cache's channel model,
        // otherwise 33.
        return redirector != null ? ((Integer) redirector.redirect((short) 4, (Object) this)).intValue() : ChannelModelExtras.isChannelFlagSet(getChannelModel()) ? 130 : 33;
    }
}
