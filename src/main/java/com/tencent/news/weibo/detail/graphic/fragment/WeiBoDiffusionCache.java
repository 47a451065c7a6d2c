/*
 * Loads the paged list of users who spread one weibo item, driven by the inherited channel-list
 * cache. The base class asks buildNewsRequest for a request, which builds a getNewsDiffusedList
 * call keyed by the item id and the offsetInfo cursor. Its anonymous parser turns the JSON into a
 * Response4WeiBoDetailTui. parseResponse then stores the next cursor and, when queryState is 2,
 * dispatches the new spreader totals before handing over to the base class. The static accessors
 * let the anonymous parser read the cache's state.
 */
package com.tencent.news.weibo.detail.graphic.fragment;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.NewsListRequestFactory;
import com.tencent.news.cache.item.AbsNewsCache;
import com.tencent.news.cache.item.ChannelListCache;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.DiffusionUsers;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.shareprefrence.UpDownMarkStore;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.weibo.detail.graphic.model.Response4WeiBoDetailTui;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.RequestBehavior;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.List;

public class WeiBoDiffusionCache
extends ChannelListCache {
    /**
     * Paging cursor sent with each request. It is null until the first response and is replaced by
     * every parsed Response4WeiBoDetailTui, so the next request continues where the last one
     * ended.
     */
    public String offsetInfo;
    /**
     * The weibo whose spreaders are listed. Its id goes into the request URL and into the footer
     * and hot-push checks, so it must be set before a request is built.
     */
    public Item item;

    public WeiBoDiffusionCache(IChannelModel iChannelModel, Item item) {
        // Both channel arguments come from the same getNewsChannel() value.
        super(iChannelModel, iChannelModel.getNewsChannel(), iChannelModel.getNewsChannel());
        // Hot-patch hook: a registered redirector replaces the original body.
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5749, (short) 1);
        if (patchRedirector != null) {
            patchRedirector.redirect((short)1, this, iChannelModel, item);
            return;
        }
        this.item = item;
    }

    @Override
    @NonNull
    public RequestBehavior buildNewsRequest(int queryType, String channelKey, String extra) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5749, (short) 2);
        if (patchRedirector != null) {
            return (RequestBehavior)patchRedirector.redirect((short)2, new Object[]{this, Integer.valueOf(queryType), channelKey, extra});
        }
        return this.buildDiffusionRequest();
    }

    public final RequestBehavior buildDiffusionRequest() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5749, (short) 3);
        if (patchRedirector != null) {
            return (RequestBehavior)patchRedirector.redirect((short)3, this);
        }
        // legacyChannelKey fills two positions in createRequest. The id and offsetInfo are
        // appended as URL parameters, and responseOnMain(true) is applied to the finished request.
        return NewsListRequestFactory.createRequest("getNewsDiffusedList", legacyChannelKey, this.item, "detail", legacyChannelKey).addUrlParams("id", this.item.getId()).addUrlParams("offsetInfo", this.offsetInfo).jsonParser(new StringParser<Object>(){
            {
                IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5748, (short) 1);
                if (patchRedirector != null) {
                    patchRedirector.redirect((short)1, this, WeiBoDiffusionCache.this);
                }
            }

            @Override
            public Object parse(String json) throws Exception {
                IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5748, (short) 3);
                if (patchRedirector != null) {
                    return patchRedirector.redirect((short)3, this, json);
                }
                // parse returns the typed response, so the cache receives a
                // Response4WeiBoDetailTui as its result object.
                return parseResponse(json);
            }

            public Response4WeiBoDetailTui parseResponse(String json) throws Exception {
                IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5748, (short) 2);
                if (patchRedirector != null) {
                    return (Response4WeiBoDetailTui)patchRedirector.redirect((short)2, this, json);
                }
                Response4WeiBoDetailTui response4WeiBoDetailTui = new Gson().fromJson(json, Response4WeiBoDetailTui.class);
                // The current user is added to the returned list through
                // ListItemUtils.addSelfToGuestList only when both conditions hold: the inherited
                // queryState equals 2, and UpDownMarkStore reports this item as hot-push marked.
                if (WeiBoDiffusionCache.getQueryTypeOf(WeiBoDiffusionCache.this) == 2 && UpDownMarkStore.isHotPushMarked(WeiBoDiffusionCache.getItemOf(WeiBoDiffusionCache.this).getId())) {
                    ListItemUtils.addSelfToGuestList(response4WeiBoDetailTui.getUserList());
                }
                // tryAddFooter receives the cache's current items together with the item id, so
                // whether a footer is added can depend on what is already loaded.
                response4WeiBoDetailTui.tryAddFooter(WeiBoDiffusionCache.getDataListOf(WeiBoDiffusionCache.this), WeiBoDiffusionCache.getItemOf(WeiBoDiffusionCache.this).getId());
                return response4WeiBoDetailTui;
            }
        }).responseOnMain(true);
    }

    @Override
    public void onSuccess(TNRequest request, CommandResult response) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5749, (short) 4);
        if (patchRedirector != null) {
            patchRedirector.redirect((short)4, this, request, response);
            return;
        }
        // With no redirector registered, this passes straight through to the base class.
        super.onSuccess(request, response);
    }

    @Override
    public int parseResponse(RequestBehavior request, Object object, List<Item> list, List<Item> list2) throws AbsNewsCache.CacheProcessException {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5749, (short) 5);
        if (patchRedirector != null) {
            return (Integer)patchRedirector.redirect((short)5, this, request, object, list, list2);
        }
        if (object instanceof Response4WeiBoDetailTui) {
            Response4WeiBoDetailTui response4WeiBoDetailTui = (Response4WeiBoDetailTui)object;
            // The cursor is saved before the base class runs, so even a response that yields no
            // items still advances offsetInfo.
            this.offsetInfo = response4WeiBoDetailTui.offsetInfo;
            // For queryState 2, a fresh Item carrying only the id is built as an event payload. It
            // gets the total, the user list, the hot score and the diffusion count, and is then
            // dispatched with false and 0. The cache's own item is not modified.
            if (this.queryState == 2) {
                Item item = new Item(this.item.getId());
                DiffusionUsers diffusionUsers = new DiffusionUsers();
                diffusionUsers.total = response4WeiBoDetailTui.getTotal();
                diffusionUsers.users = response4WeiBoDetailTui.userList;
                item.setDiffusionUsers(diffusionUsers);
                item.updateHotPushCount(response4WeiBoDetailTui.weiboHotScore, response4WeiBoDetailTui.diffusionCount);
                ListItemUtils.dispatchHotPushEvent(item, false, 0);
            }
        }
        // Result objects of any other type skip the steps above and reach the base parser
        // unchanged.
        return super.parseResponse(request, object, list, list2);
    }

    /**
     * Returns the inherited queryState, which the parser compares with 2.
     */
    public static int getQueryTypeOf(WeiBoDiffusionCache cache) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5749, (short) 9);
        if (patchRedirector != null) {
            return (Integer)patchRedirector.redirect((short)9, cache);
        }
        return cache.queryState;
    }

    public static Item getItemOf(WeiBoDiffusionCache cache) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5749, (short) 10);
        if (patchRedirector != null) {
            return (Item)patchRedirector.redirect((short)10, cache);
        }
        return cache.item;
    }

    /**
     * Hands the inherited items list to the parser as a raw List for tryAddFooter.
     */
    public static List getDataListOf(WeiBoDiffusionCache cache) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5749, (short) 11);
        if (patchRedirector != null) {
            return (List)patchRedirector.redirect((short)11, cache);
        }
        return cache.items;
    }

    @Override
    public void handleEmptyQuery(int result) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5749, (short) 6);
        if (patchRedirector != null) {
            patchRedirector.redirect((short)6, this, result);
            return;
        }
        // Delegates to the inherited handleQueryEmpty with the same result code.
        handleQueryEmpty(result);
    }

    @Override
    public boolean isTimelineCacheEnabled() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5749, (short) 7);
        if (patchRedirector != null) {
            return (Boolean)patchRedirector.redirect((short)7, this);
        }
        // Returns a constant false here, and isAlwaysRefresh below returns a constant true;
        // neither depends on state.
        return false;
    }

    @Override
    public boolean isAlwaysRefresh() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(5749, (short) 8);
        if (patchRedirector != null) {
            return (Boolean)patchRedirector.redirect((short)8, this);
        }
        return true;
    }
}
