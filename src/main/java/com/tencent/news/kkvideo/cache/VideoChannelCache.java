/*
 * Adapts the main channel cache controller for the video channel. Item removals and insertions go
 * to the inherited cache only when that cache implements VideoListCallbacks; otherwise they are
 * silent no-ops. The query type of each load becomes a "refresh_scene" preference, which
 * NoLimitNewsItemCache later sends as "scene". Every method first gives a patch redirector for key
 * 10340 the chance to take over the whole call.
 */
package com.tencent.news.kkvideo.cache;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.report.ReportPageState;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.ui.mainchannel.AbsChannelContentView;
import com.tencent.news.ui.mainchannel.MainChannelCacheController;
import com.tencent.news.video.api.VideoListCallbacks;

public class VideoChannelCache extends MainChannelCacheController {
    public VideoChannelCache(AbsChannelContentView view) {
        super(view);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10340, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) view);
        }
    }

    public void removeItem(Item item) {
        // With no redirector and a cache that is not a VideoListCallbacks, the item is left in
        // place without any error.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10340, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) this, (Object) item);
        } else if (cache instanceof VideoListCallbacks) {
            ((VideoListCallbacks) cache).removeCachedItem(item);
        }
    }

    @Override
    public void recordQueryType(int type) {
        // Only three outcomes write the preference. Types 0 or 1 in "news_video_top" save 0. Type
        // 2 saves 2 in that channel and 1 elsewhere. For example, type 1 in any other channel
        // writes nothing and keeps the last stored scene.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10340, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this, type);
        } else if (TextUtils.equals(ReportPageState.getChannelId(), "news_video_top") && (type == 0 || type == 1)) {
            PrefsHelper.saveInt("refresh_scene", 0);
        } else if (type == 2) {
            if (TextUtils.equals(ReportPageState.getChannelId(), "news_video_top")) {
                PrefsHelper.saveInt("refresh_scene", 2);
            } else {
                PrefsHelper.saveInt("refresh_scene", 1);
            }
        }
    }

    public void insertItem(int index, Item oldItem, Item item) {
        // The index is boxed because the redirector takes object arguments. Without a redirector
        // the insert reaches the cache's onItemChanged, which may move the index next to oldItem.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10340, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, Integer.valueOf(index), oldItem, item);
        } else if (cache instanceof VideoListCallbacks) {
            ((VideoListCallbacks) cache).onItemChanged(index, oldItem, item);
        }
    }
}
