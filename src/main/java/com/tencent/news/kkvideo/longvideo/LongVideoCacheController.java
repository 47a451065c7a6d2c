/*
 * Cache controller for the long video channel. It runs query results through the shared
 * LongVideoListCache before the main-channel handling: it hands the cache's pending task to
 * LongVideoListCache as its command, lets it remove invalid items from the new data, and then
 * defers to the superclass. onDataLoaded feeds into the same onQueryResult path, so both entry
 * points get that treatment.
 */
package com.tencent.news.kkvideo.longvideo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.cache.item.AbsNewsCache;
import com.tencent.news.cache.item.CacheKeyHolder;
import com.tencent.news.longvideo.utils.LongVideoListCache;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.mainchannel.AbsChannelContentView;
import com.tencent.news.ui.mainchannel.MainChannelCacheController;

import java.util.List;

public class LongVideoCacheController extends MainChannelCacheController {
    public LongVideoCacheController(AbsChannelContentView contentView) {
        super(contentView);
        // super has already run before this check, so the base setup happens even when the call is
        // redirected, and there is nothing after it to skip.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10342, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) contentView);
        }
    }

    @Override
    public void onQueryResult(int requestType, String channel, List<Item> newsDatas, int acquireCount, int cacheCount,
                              List<Item> dataFromCache, CacheKeyHolder pullDownInfo, String responseString, boolean isSuspend,
                              boolean isCache, long startTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10342, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this, (Object) Integer.valueOf(requestType), (Object) channel, (Object) newsDatas, (Object) Integer.valueOf(acquireCount), (Object) Integer.valueOf(cacheCount), (Object) dataFromCache, (Object) pullDownInfo, (Object) responseString, (Object) Boolean.valueOf(isSuspend), (Object) Boolean.valueOf(isCache), (Object) Long.valueOf(startTime));
            return;
        }
        // When getCache returns null, setCommand is not called and LongVideoListCache keeps
        // whatever command it had.
        AbsNewsCache cache = getCache();
        if (cache != null) {
            LongVideoListCache.getLvCache().setCommand(cache.getPendingTask());
        }
        // This runs whether or not a cache exists, and before super, so the base handling is
        // reached only after the long-video filtering.
        LongVideoListCache.getLvCache().removeInvalidItems(newsDatas);

        super.onQueryResult(requestType, channel, newsDatas, acquireCount, cacheCount, dataFromCache, pullDownInfo,
                responseString, isSuspend, isCache, startTime);
    }

    @Override
    public void onDataLoaded(int appState, String dataType, List newsDatas, int acquireCount, int cacheCount,
                             List dataFromCache, Object pullDownInfo, String channel, boolean isSuspend, boolean isCache, long startTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10342, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, Integer.valueOf(appState), dataType, newsDatas, Integer.valueOf(acquireCount), Integer.valueOf(cacheCount), dataFromCache, pullDownInfo, channel, Boolean.valueOf(isSuspend), Boolean.valueOf(isCache),
                    Long.valueOf(startTime));
        } else {
            // pullDownInfo must be a CacheKeyHolder or null, otherwise the cast throws
            // ClassCastException.
            this.onQueryResult(appState, dataType, newsDatas, acquireCount, cacheCount, dataFromCache, (CacheKeyHolder) pullDownInfo, channel, isSuspend, isCache, startTime);
        }
    }
}
