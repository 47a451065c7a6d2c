/*
 * Loads the paged item list for one tab of a guest or media profile, chosen by tabId, through the
 * ChannelListCache flow. buildNewsRequest always builds the getSubNewsMixedList request from the
 * cache's own fields, and the request's parser turns JSON into ItemsByLoadMore through parseItems.
 * parseResponse reads the paging offsetInfo and the notice off each page, marks or completes items
 * depending on the tab, and then passes the page to the base class. offsetInfo and sortByWeight
 * are the state that carries over from one parsed page to the next request.
 */
package com.tencent.news.ui.guest.commonfragment;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.ItemsProcessor;
import com.tencent.news.api.NewsListRequestFactory;
import com.tencent.news.cache.item.AbsNewsCache;
import com.tencent.news.cache.item.ChannelListCache;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemsByLoadMore;
import com.tencent.news.model.pojo.topic.MediaModelConverter;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.qnchannel.api.ChannelModelExtras;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.ui.ToggleCallback;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.OmChannelChecker;
import com.tencent.news.ui.my.visitor.GuestInfoInterceptor;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.RequestBehavior;
import com.tencent.renews.network.base.command.TNRequestBuilder;
import com.tencent.renews.network.base.command.StringParser;

import java.util.List;

public class GuestSubNewsCache extends ChannelListCache implements ToggleCallback {

    public GuestInfo guestInfo;
    /**
     * offsetInfo is the cursor from the last parsed page and is sent as offset_info; tabId chooses
     * the tab on the server and the per-tab handling in parseResponse; notice keeps the last
     * page's notice value.
     */
    public String offsetInfo, tabId, notice;
    /**
     * When true, the request asks for order_type "weight" and the OM report uses subType "hot";
     * the constructor sets it to false.
     */
    public boolean sortByWeight;

    public GuestSubNewsCache(IChannelModel channelModel, GuestInfo guestInfo, String tabId) {
        super(channelModel, channelModel.getNewsChannel(), channelModel.getNewsChannel());
        // When a redirector takes the constructor it returns before any of the fields below are
        // set.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4423, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, channelModel, guestInfo, tabId);
            return;
        }
        this.guestInfo = guestInfo;
        this.tabId = tabId;
        sortByWeight = false;
    }

    @Override
    public void onStateChanged(boolean sortByWeight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4423, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, sortByWeight);
        }
    }

    /**
     * Forwards the empty-query case, with its target state, to the base handleQueryEmpty.
     */
    @Override
    public void handleEmptyQuery(int targetState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4423, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, targetState);
            return;
        }
        handleQueryEmpty(targetState);
    }

    @Override
    public int parseResponse(RequestBehavior request, Object response,
                                final List<Item> out_news,
                                List<Item> out_item_in_need_of_bitmap) throws AbsNewsCache.CacheProcessException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4423, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this, request, response, out_news, out_item_in_need_of_bitmap);
        }
        // Responses of any other type skip all the tab handling below and go straight to the base
        // parser.
        if (response instanceof ItemsByLoadMore) {
            offsetInfo = ((ItemsByLoadMore) response).offsetInfo;
            // Because && binds tighter than ||, master_diffused always marks items read, while
            // guest_diffused or om_diffused do so only on the current user's own profile; e.g.
            // om_diffused on someone else's profile marks nothing.
            if ("master_diffused".equals(tabId)
                    || ("guest_diffused".equals(tabId) || "om_diffused".equals(tabId)) && GuestInfoUtils.isCurrentUser(guestInfo)) {
                ListItemUtils.markItemsRead(((ItemsByLoadMore) response).getNewslist());
            }

            List<Item> newsList = ((ItemsByLoadMore) response).getNewsList();
            // On om_video and om_collection tabs, items without a card get this profile's
            // guestInfo as their card; items that already have one keep it.
            if (("om_video".equals(tabId) || "om_collection".equals(tabId)) && newsList != null) {
                for (Item item : newsList) {
                    if (item.getCard() == null) {
                        item.setCard(guestInfo);
                    }
                }
            }
            // Up/down state is restored on the items before the base parseResponse handles them,
            // and the page's notice replaces the previous one.
            ListItemUtils.restoreCommentUpDownState(newsList);
            notice = ((ItemsByLoadMore) response).notice;
        }
        return super.parseResponse(request, response, out_news, out_item_in_need_of_bitmap);
    }

    @Override
    @NonNull
    public RequestBehavior buildNewsRequest(int channelWhere, String channelKey, String loadIndex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4423, (short) 3);
        if (redirector != null) {
            return (RequestBehavior) redirector.redirect((short) 3, new Object[]{this, Integer.valueOf(channelWhere), channelKey, loadIndex});
        }
        // All three parameters are ignored; the request depends only on tabId, sortByWeight,
        // offsetInfo, guestInfo and the channel model.
        return buildRequest();
    }

    public final RequestBehavior buildRequest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4423, (short) 5);
        if (redirector != null) {
            return (RequestBehavior) redirector.redirect((short) 5, this);
        }
        // Uses the profile's own album_info item when present, otherwise one built from guestInfo,
        // as the item passed to the request factory.
        Item album_info = guestInfo.album_info;
        if (album_info == null) {
            album_info = MediaModelConverter.updateItemFromGuestInfo(guestInfo);
        }

        // On OM channels every call sends an om_page_change_sort_click event tagged "hot" or
        // "time" by sortByWeight, not only when the sort changes.
        if (OmChannelChecker.isOmChannel(getChannelModel())) {
            new BeaconEventBuilder("om_page_change_sort_click")
                    .withGuestInfo(guestInfo)
                    .withChannel(legacyChannelKey)
                    .withTabId(tabId)
                    .put2("subType", sortByWeight ? "hot" :"time")
                    .report();
        }

        // order_type is "weight" when sorting by weight and empty otherwise; offset_info falls
        // back to "" before any page has been parsed; a GuestInfoInterceptor built on the same
        // guestInfo is attached.
        final TNRequestBuilder<Object> request = NewsListRequestFactory.createRequest("getSubNewsMixedList"
                , legacyChannelKey, album_info, "second_timeline", legacyChannelKey)
                .addUrlParams("tabId", tabId)
                .addUrlParams("order_type", sortByWeight ? "weight" : "")
                .addUrlParams("id", guestInfo.getAudioAlbumId())
                .addUrlParams("articletype", guestInfo.getArticleType())
                .addUrlParams("offset_info", StringUtil.nullToEmpty(offsetInfo))
                .addTNInterceptor(new GuestInfoInterceptor(guestInfo))
                .jsonParser(new StringParser<Object>() {
                    {
                        IPatchRedirector parserRedirector = PatchRedirectCenter.getRedirector(4422, (short) 1);
                        if (parserRedirector != null) {
                            parserRedirector.redirect((short) 1, this, GuestSubNewsCache.this);
                        }
                    }

                    @Override
                    public Object parse(String response) throws Exception {
                        IPatchRedirector parserRedirector = PatchRedirectCenter.getRedirector(4422, (short) 3);
                        if (parserRedirector != null) {
                            return parserRedirector.redirect((short) 3, this, response);
                        }
                        // Both parser methods end in the cache's parseItems, so a change to
                        // parsing there covers this request.
                        return parseItemsResponse(response);
                    }

                    public ItemsByLoadMore parseItemsResponse(String response) throws Exception {
                        IPatchRedirector parserRedirector = PatchRedirectCenter.getRedirector(4422, (short) 2);
                        if (parserRedirector != null) {
                            return (ItemsByLoadMore) parserRedirector.redirect((short) 2, this, response);
                        }
                        return parseItems(response);
                    }
                }).responseOnMain(true);
        // top_cmsid is added only when a channel model exists and its string extra 151 is
        // non-empty.
        if (getChannelModel() != null) {
            String topCmsid = ChannelModelExtras.getStringExtra(getChannelModel(), 151, "");
            if (!TextUtils.isEmpty(topCmsid)) {
                request.addUrlParams("top_cmsid", topCmsid);
            }
        }
        return request;
    }

    /**
     * Parses with ItemsProcessor.parseLoadMoreJson, passing an empty string as the second
     * argument; any exception goes back to the request's parser.
     */
    public ItemsByLoadMore parseItems(String responseJsonStr) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4423, (short) 6);
        if (redirector != null) {
            return (ItemsByLoadMore) redirector.redirect((short) 6, this, responseJsonStr);
        }
        return ItemsProcessor.parseLoadMoreJson(responseJsonStr, "");
    }

    /**
     * Fixed policy flags read by the base cache: no timeline cache, always refresh, not a plain
     * channel cache, and no local cache.
     */
    @Override
    public boolean isTimelineCacheEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4423, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        return false;
    }

    @Override
    public boolean isAlwaysRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4423, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this);
        }
        return true;
    }

    @Override
    public boolean isPlainChannelCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4423, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        return false;
    }

    @Override
    public boolean supportsLocalCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4423, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        return false;
    }
}
