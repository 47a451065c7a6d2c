/*
 * A list entry for a news item that belongs to a play queue. It fixes the title style, the layout
 * type, disabled auto-play and a disabled state, and it reports whether its item heads the queue.
 * Each method first asks PatchRedirectCenter for a redirector under class id 26061 and its own
 * method index. If one is returned, the call goes to it and its result is cast; otherwise the
 * default below runs.
 */
package com.tencent.news.framework.list.model.news;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.playlist.PlayQueue;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.newslist.behavior.config.ListItemTitleStyleConfig;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;

import javax.annotation.Nullable;

public class PlaylistNewsItem extends NewsItemWithTitleStyleA {

    /**
     * 标记播放列表.
     */
    @Nullable
    public PlayQueue<Item> playlist;

    @Override
    public ListItemTitleStyleConfig getTitleStyleConfig() {
        // A non-null redirector replaces the whole method, so the default config below is then
        // never built.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26061, (short) 5);
        if (redirector != null) {
            return (ListItemTitleStyleConfig) redirector.redirect((short) 5, this);
        }
        // The size comes from the list title dimension; the two attributes give the normal and
        // already-read title colours.
        return new ListItemTitleStyleConfig(DimenUtils.getDimens(ResourceIds.listItemTitleSize),
                AttrRes2.titleText, AttrRes2.readTitleColor);
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26061, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.playlistItemLayout;
    }

    @Override
    public boolean isAutoPlayVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26061, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        return false;
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26061, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return false;
    }

    /**
     * True only when the queue and the inherited item are both non-null and the item equals the
     * queue's first item, so a null playlist always yields false.
     */
    public boolean isPlayingItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26061, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        return playlist != null && item != null && item.equals(playlist.getFirstItem());
    }

    protected PlaylistNewsItem() {
        // The superclass receives null, and no field is set here.
        super(null);
    }

}
