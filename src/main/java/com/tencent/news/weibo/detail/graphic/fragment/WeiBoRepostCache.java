/*
 * Loads pages of reposts of one weibo item through the inherited channel-list cache. The base
 * class calls buildNewsRequest, which builds a getRepostList request carrying the item id and the
 * current page number. Its JSON parser produces a WeiBoRepostResponse, flags every returned item
 * as a repost and advances the page. The page counter and repostCount are shared between the cache
 * and that anonymous parser through the static accessors. A response must be parsed before the
 * next request is built, or the same page is requested again.
 */
package com.tencent.news.weibo.detail.graphic.fragment;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.NewsListRequestFactory;
import com.tencent.news.cache.item.ChannelListCache;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.renews.network.base.command.RequestBehavior;
import com.tencent.renews.network.base.command.StringParser;

import java.util.List;

public class WeiBoRepostCache
extends ChannelListCache {
    /**
     * Zero-based page index sent with each request. The parser advances it by one for every
     * non-null response, so after pages 0 and 1 are parsed it holds 2.
     */
    public int page;
    /**
     * Total number of reposts. It is -1 until the first page has been parsed, is set only from
     * page 0, and is bumped by increaseRepostCount.
     */
    public int repostCount;
    public Item item;

    public WeiBoRepostCache(IChannelModel iChannelModel, Item item) {
        super(iChannelModel, iChannelModel.getNewsChannel(), iChannelModel.getNewsChannel());
        // Hot-patch hook: a registered redirector replaces the original body.
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5745, (short) 1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short)1, this, iChannelModel, item);
            return;
        }
        this.page = 0;
        this.repostCount = -1;
        this.item = item;
    }

    /**
     * Sets the client repost flag on each non-null entry. Nothing happens when
     * CollectionUtils.isEmpty reports the list empty, and null entries are skipped.
     */
    public final void markAsRepost(List<Item> list) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5745, (short) 4);
        if (patchRedirector != null) {
            patchRedirector.redirect((short)4, this, list);
            return;
        }
        if (!CollectionUtils.isEmpty(list)) {
            for (Item listItem : list) {
                if (listItem != null) {
                    listItem.setClientIsWeiboRepost(true);
                }
            }
        }
    }

    public final RequestBehavior buildRepostRequest() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5745, (short) 3);
        if (patchRedirector != null) {
            return (RequestBehavior)patchRedirector.redirect((short)3, this);
        }
        // Unlike the diffusion request, the last createRequest argument is the fixed key
        // weibo_detail_forward. The page is sent as its decimal string, so the first request
        // carries page 0.
        return NewsListRequestFactory.createRequest("getRepostList", legacyChannelKey, this.item, "detail", "weibo_detail_forward").addUrlParams("id", this.item.getId()).addUrlParams("page", String.valueOf(this.page)).jsonParser(new StringParser<Object>(){
            {
                IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5744, (short) 1);
                if (patchRedirector != null) {
                    patchRedirector.redirect((short)1, this, WeiBoRepostCache.this);
                }
            }

            @Override
            public Object parse(String json) throws Exception {
                IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5744, (short) 3);
                if (patchRedirector != null) {
                    return patchRedirector.redirect((short)3, this, json);
                }
                return parseResponse(json);
            }

            public WeiBoRepostResponse parseResponse(String json) throws Exception {
                IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5744, (short) 2);
                if (patchRedirector != null) {
                    return (WeiBoRepostResponse)patchRedirector.redirect((short)2, this, json);
                }
                // A null result from Gson skips all bookkeeping: the page stays where it is and
                // null is returned.
                WeiBoRepostResponse weiBoRepostResponse = new Gson().fromJson(json, WeiBoRepostResponse.class);
                if (weiBoRepostResponse != null) {
                    // The first page carries the total repost count; publish it to the list.
                    if (WeiBoRepostCache.getPageOf(WeiBoRepostCache.this) == 0) {
                        // A ListWriteBackEvent created with code 21 maps the item id to the count
                        // as a long. The same count is then stored in repostCount.
                        ListWriteBackEvent.create(21).putLong(WeiBoRepostCache.getItemOf(WeiBoRepostCache.this).getId(), weiBoRepostResponse.getCount()).post();
                        WeiBoRepostCache.setRepostCountOf(WeiBoRepostCache.this, weiBoRepostResponse.getCount());
                    }
                    // Marking runs for every page, not just the first, and happens before the page
                    // advances.
                    WeiBoRepostCache.markAsRepostOf(WeiBoRepostCache.this, weiBoRepostResponse.getNewsList());
                    // The page advances here rather than when the request is built, so a response
                    // that never parses leaves page unchanged and the next request asks for the
                    // same page.
                    WeiBoRepostCache.incrementPageOf(WeiBoRepostCache.this);
                }
                return weiBoRepostResponse;
            }
        }).responseOnMain(true);
    }

    @Override
    public boolean isTimelineCacheEnabled() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5745, (short) 5);
        if (patchRedirector != null) {
            return (Boolean)patchRedirector.redirect((short)5, this);
        }
        return false;
    }

    @Override
    public boolean isAlwaysRefresh() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5745, (short) 6);
        if (patchRedirector != null) {
            return (Boolean)patchRedirector.redirect((short)6, this);
        }
        return true;
    }

    /**
     * A value of -1 means no page 0 response has been parsed yet.
     */
    public int getRepostCount() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5745, (short) 7);
        if (patchRedirector != null) {
            return (Integer)patchRedirector.redirect((short)7, this);
        }
        return this.repostCount;
    }

    public void increaseRepostCount() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5745, (short) 8);
        if (patchRedirector != null) {
            patchRedirector.redirect((short)8, this);
            return;
        }
        // If this is called before the first page arrives, -1 becomes 0, and the first page's
        // count then overwrites it.
        ++this.repostCount;
    }

    public static int getPageOf(WeiBoRepostCache cache) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5745, (short) 9);
        if (patchRedirector != null) {
            return (Integer)patchRedirector.redirect((short)9, cache);
        }
        return cache.page;
    }

    public static Item getItemOf(WeiBoRepostCache cache) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5745, (short) 10);
        if (patchRedirector != null) {
            return (Item)patchRedirector.redirect((short)10, cache);
        }
        return cache.item;
    }

    public static int setRepostCountOf(WeiBoRepostCache cache, int n) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5745, (short) 11);
        if (patchRedirector != null) {
            return (Integer)patchRedirector.redirect((short)11, cache, n);
        }
        // Returns the value it stores, like an assignment expression.
        cache.repostCount = n;
        return n;
    }

    public static void markAsRepostOf(WeiBoRepostCache cache, List list) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5745, (short) 12);
        if (patchRedirector != null) {
            patchRedirector.redirect((short)12, cache, list);
            return;
        }
        cache.markAsRepost(list);
    }

    public static int incrementPageOf(WeiBoRepostCache cache) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5745, (short) 13);
        if (patchRedirector != null) {
            return (Integer)patchRedirector.redirect((short)13, cache);
        }
        // Post-increment: it returns the page as it was before advancing. For example, it returns
        // 0 while page becomes 1.
        return cache.page++;
    }

    @Override
    @NonNull
    public RequestBehavior buildNewsRequest(int queryType, String channelKey, String extra) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5745, (short) 2);
        if (patchRedirector != null) {
            return (RequestBehavior)patchRedirector.redirect((short)2, new Object[]{this, Integer.valueOf(queryType), channelKey, extra});
        }
        // queryType, channelKey and extra are ignored; paging is driven only by the page field.
        return this.buildRepostRequest();
    }
}
