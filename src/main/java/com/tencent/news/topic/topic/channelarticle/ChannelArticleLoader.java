/*
 * Loads a topic channel's article timeline page by page through a "getV8List" request and hands
 * list holders to the presenter's view callback. loadMore, which onItemExpose also reaches, clears
 * itemList and sends a request whose "forward" is forwardPrev ("1"); onItemClick sends one with
 * forwardNext ("0") and keeps the list. The response callbacks read the request's own "forward"
 * value back to tell the two kinds apart. First-page results are appended to itemList and the
 * whole list is redisplayed through refresh, while onward results are appended and passed to the
 * view alone as a MORE_PAGE_TYPE batch. The prev and next cursors persist between calls and are
 * sent back on the next request of the matching kind; each method first asks PatchRedirectCenter
 * for a redirector and, when one is returned, hands the call to it instead of running its own
 * body.
 */
package com.tencent.news.topic.topic.channelarticle;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.NewsListRequestFactory;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.utils.CommentMockJsonPaths;
import com.tencent.news.topic.topic.article.TopicArticlePresenter;
import com.tencent.news.topic.topic.choice.adapter.ItemHolderFactory;
import com.tencent.news.topic.topic.util.TopicUtils;
import com.tencent.news.ui.topic.channelarticle.model.Response4V8List;
import com.tencent.news.utils.AppUtil;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class ChannelArticleLoader extends TopicArticlePresenter {

    /**
     * Cursor sent as prev_id on first-page requests; it is replaced from the response after each
     * successful first-page load.
     */
    public String prevId;

    /**
     * Cursor sent as next_id on onward requests; it is set from every successful response of
     * either kind.
     */
    public String nextId;

    /**
     * Sent as next_page on onward requests; it is updated together with nextId.
     */
    public String nextPage;

    /**
     * Sent as prev_page on first-page requests; together with prevId, it being empty marks that no
     * first-page load has succeeded yet.
     */
    public String prevPage;

    // "forward" value of a first-page request; it pages backwards via prev_page/prev_id.
    public String forwardPrev;

    // "forward" value of a load-more request; it pages onwards via next_page/next_id.
    public String forwardNext;

    /**
     * Reset to true by loadMore and overwritten from each successful response; it goes to the view
     * with every batch.
     */
    public boolean hasMore;

    /**
     * Items gathered by both paths; only loadMore clears it, and refresh redisplays all of it.
     */
    public List<Item> itemList;

    public ChannelArticleLoader() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8873, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // forwardPrev and forwardNext must differ, because responses are routed by comparing the
        // request's forward value with forwardPrev alone.
        this.forwardPrev = "1";
        this.forwardNext = "0";
        this.hasMore = true;
        this.itemList = new ArrayList<>();
    }

    /**
     * Builds and starts one request: str goes out as tpid, str2 as forward, and item, channelId
     * and the channel name go to the request factory. Nothing is returned; results arrive only
     * through the callbacks below.
     */
    public final void requestPage(String str, String str2, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8873, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, str, str2, item);
            return;
        }
        TNRequestBuilder request = NewsListRequestFactory.createRequest("getV8List", channelId, item, "second_timeline", getChannelName()).addUrlParams("tpid", str);
        request.addUrlParams("forward", str2);
        // Any forward value other than forwardPrev counts as onward paging. Empty cursors are left
        // out, so the first request after construction carries none.
        if (this.forwardPrev.equals(str2)) {
            if (!TextUtils.isEmpty(this.prevPage)) {
                request.addUrlParams("prev_page", this.prevPage);
            }
            if (!TextUtils.isEmpty(this.prevId)) {
                request.addUrlParams("prev_id", this.prevId);
            }
        } else {
            if (!TextUtils.isEmpty(this.nextPage)) {
                request.addUrlParams("next_page", this.nextPage);
            }
            if (!TextUtils.isEmpty(this.nextId)) {
                request.addUrlParams("next_id", this.nextId);
            }
        }
        // Only these two channel names add a tabId; any other channel sends none.
        if ("v8_hot".equals(getChannelName())) {
            request.addUrlParams("tabId", "hot");
        } else if ("v8_last".equals(getChannelName())) {
            request.addUrlParams("tabId", "last");
        }
        request.responseOnMain(true).jsonParser(new StringParser() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8872, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ChannelArticleLoader.this);
                }
            }

            @Override
            public Object parse(String str3) throws Exception {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8872, (short) 3);
                if (redirector != null) {
                    return redirector.redirect((short) 3, this, str3);
                }
                return parseResponse(str3);
            }

            // Parses the raw text with Gson into Response4V8List; in debug builds a non-empty mock
            // asset replaces the server text completely, whatever the request asked for.
            public Response4V8List parseResponse(String str3) throws Exception {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8872, (short) 2);
                if (redirector != null) {
                    return (Response4V8List) redirector.redirect((short) 2, this, str3);
                }
                // Debug builds may substitute a bundled mock response.
                if (AppUtil.isDebugMode()) {
                    String loadJsonAsset = CommentMockJsonPaths.loadJsonAsset("module_topic.json");
                    if (!TextUtils.isEmpty(loadJsonAsset)) {
                        str3 = loadJsonAsset;
                    }
                }
                return GsonProvider.getGsonInstance().fromJson(str3, Response4V8List.class);
            }
        }).response(new ResponseCallback<Response4V8List>() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8871, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ChannelArticleLoader.this);
                }
            }

            @Override
            public void onCanceled(TNRequest<Response4V8List> tNRequest, CommandResult<Response4V8List> commandResult) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8871, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, tNRequest, commandResult);
                }
            }

            @Override
            public void onError(TNRequest<Response4V8List> tNRequest, CommandResult<Response4V8List> commandResult) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8871, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, tNRequest, commandResult);
                    return;
                }
                // The error path is chosen by reading back the request's own "forward" parameter.
                // Paths of either kind end with onError and the matching page type.
                if (ChannelArticleLoader.accessForwardPrev(ChannelArticleLoader.this).equals(tNRequest.getConfig().getUrlParams("forward"))) {
                    ChannelArticleLoader.callbackForFirstError(ChannelArticleLoader.this).onError(TopicArticlePresenter.FIRST_PAGE_TYPE);
                } else {
                    ChannelArticleLoader.callbackForMoreError(ChannelArticleLoader.this).onError(TopicArticlePresenter.MORE_PAGE_TYPE);
                }
            }

            @Override
            public void onSuccess(TNRequest<Response4V8List> tNRequest, CommandResult<Response4V8List> commandResult) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8871, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, tNRequest, commandResult);
                    return;
                }
                Response4V8List data = commandResult.getData();
                // A null body or any ret other than "0" counts as failure and is routed like
                // onError, and the cursors, hasMore and itemList stay as they were.
                if (data == null || !"0".equals(data.getRet())) {
                    if (ChannelArticleLoader.accessForwardPrev(ChannelArticleLoader.this).equals(tNRequest.getConfig().getUrlParams("forward"))) {
                        ChannelArticleLoader.callbackForFirstFailure(ChannelArticleLoader.this).onError(TopicArticlePresenter.FIRST_PAGE_TYPE);
                        return;
                    } else {
                        ChannelArticleLoader.callbackForMoreFailure(ChannelArticleLoader.this).onError(TopicArticlePresenter.MORE_PAGE_TYPE);
                        return;
                    }
                }
                List<Item> arrayList = new ArrayList<>();
                arrayList.addAll(data.getNewslist());
                // Next cursors and hasMore come from every successful response, first-page ones
                // included, so a later onItemClick continues from the newest first-page result.
                ChannelArticleLoader.accessSetNextPage(ChannelArticleLoader.this, data.getNextPage());
                ChannelArticleLoader.accessSetNextId(ChannelArticleLoader.this, data.getNextId());
                ChannelArticleLoader.accessSetHasMore(ChannelArticleLoader.this, data.isHasMore());
                if (ChannelArticleLoader.accessForwardPrev(ChannelArticleLoader.this).equals(tNRequest.getConfig().getUrlParams("forward"))) {
                    // Worked out before the prev cursors are overwritten: it is true only while
                    // both are still empty. For example, on the first load prevPage and prevId are
                    // null, noPrevPage is true and no wording is shown; on a later load with
                    // prevPage "p2" stored it is false, so a non-empty recommWording reaches the
                    // view.
                    boolean noPrevPage = TextUtils.isEmpty(ChannelArticleLoader.accessPrevPage(ChannelArticleLoader.this)) && TextUtils.isEmpty(ChannelArticleLoader.accessPrevId(ChannelArticleLoader.this));
                    ChannelArticleLoader.accessSetPrevPage(ChannelArticleLoader.this, data.getPrevPage());
                    ChannelArticleLoader.accessSetPrevId(ChannelArticleLoader.this, data.getPrevId());
                    ChannelArticleLoader.accessItemList(ChannelArticleLoader.this).addAll(arrayList);
                    // refresh converts the whole itemList, items from earlier loads included, and
                    // sends it as FIRST_PAGE_TYPE.
                    ChannelArticleLoader.this.refresh();
                    if (!noPrevPage && !TextUtils.isEmpty(data.getRecommWording())) {
                        // The recommendation wording reaches the view through its onError channel,
                        // with code 0.
                        ChannelArticleLoader.callbackForRecommWording(ChannelArticleLoader.this).onError(0, data.getRecommWording());
                    }
                } else {
                    ChannelArticleLoader.accessItemList(ChannelArticleLoader.this).addAll(arrayList);
                    // Only the new batch is converted and passed on, with the hasMore value just
                    // stored.
                    ChannelArticleLoader.callbackForMoreData(ChannelArticleLoader.this).onDataLoaded(TopicArticlePresenter.MORE_PAGE_TYPE, ChannelArticleLoader.this.convertToListItems(arrayList), ChannelArticleLoader.accessHasMore(ChannelArticleLoader.this));
                }
            }
        }).build().start();
    }

    /**
     * Static accessors let the anonymous callbacks read and write this loader's state; each
     * callbackFor method returns the same view field, and they differ only in redirect index.
     */
    public static List accessItemList(ChannelArticleLoader channelArticleLoader) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8873, (short) 17);
        if (redirector != null) {
            return (List) redirector.redirect((short) 17, channelArticleLoader);
        }
        return channelArticleLoader.itemList;
    }

    public static TopicArticlePresenter.TopicArticleCallback callbackForMoreData(ChannelArticleLoader channelArticleLoader) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8873, (short) 20);
        if (redirector != null) {
            return (TopicArticlePresenter.TopicArticleCallback) redirector.redirect((short) 20, channelArticleLoader);
        }
        return channelArticleLoader.view;
    }

    public static TopicArticlePresenter.TopicArticleCallback callbackForRecommWording(ChannelArticleLoader channelArticleLoader) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8873, (short) 18);
        if (redirector != null) {
            return (TopicArticlePresenter.TopicArticleCallback) redirector.redirect((short) 18, channelArticleLoader);
        }
        return channelArticleLoader.view;
    }

    public static TopicArticlePresenter.TopicArticleCallback callbackForFirstFailure(ChannelArticleLoader channelArticleLoader) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8873, (short) 21);
        if (redirector != null) {
            return (TopicArticlePresenter.TopicArticleCallback) redirector.redirect((short) 21, channelArticleLoader);
        }
        return channelArticleLoader.view;
    }

    /**
     * Setters return the value they store, so callers can use the call as an expression.
     */
    public static String accessSetNextPage(ChannelArticleLoader channelArticleLoader, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8873, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, channelArticleLoader, str);
        }
        channelArticleLoader.nextPage = str;
        return str;
    }

    public static TopicArticlePresenter.TopicArticleCallback callbackForMoreFailure(ChannelArticleLoader channelArticleLoader) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8873, (short) 22);
        if (redirector != null) {
            return (TopicArticlePresenter.TopicArticleCallback) redirector.redirect((short) 22, channelArticleLoader);
        }
        return channelArticleLoader.view;
    }

    public static String accessSetNextId(ChannelArticleLoader channelArticleLoader, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8873, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, channelArticleLoader, str);
        }
        channelArticleLoader.nextId = str;
        return str;
    }

    public static TopicArticlePresenter.TopicArticleCallback callbackForFirstError(ChannelArticleLoader channelArticleLoader) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8873, (short) 23);
        if (redirector != null) {
            return (TopicArticlePresenter.TopicArticleCallback) redirector.redirect((short) 23, channelArticleLoader);
        }
        return channelArticleLoader.view;
    }

    public static TopicArticlePresenter.TopicArticleCallback callbackForMoreError(ChannelArticleLoader channelArticleLoader) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8873, (short) 24);
        if (redirector != null) {
            return (TopicArticlePresenter.TopicArticleCallback) redirector.redirect((short) 24, channelArticleLoader);
        }
        return channelArticleLoader.view;
    }

    public static boolean accessHasMore(ChannelArticleLoader channelArticleLoader) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8873, (short) 19);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 19, channelArticleLoader);
        }
        return channelArticleLoader.hasMore;
    }

    public static boolean accessSetHasMore(ChannelArticleLoader channelArticleLoader, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8873, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, channelArticleLoader, z);
        }
        channelArticleLoader.hasMore = z;
        return z;
    }

    public static String accessForwardPrev(ChannelArticleLoader channelArticleLoader) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8873, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, channelArticleLoader);
        }
        return channelArticleLoader.forwardPrev;
    }

    public static String accessPrevPage(ChannelArticleLoader channelArticleLoader) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8873, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, channelArticleLoader);
        }
        return channelArticleLoader.prevPage;
    }

    public static String accessSetPrevPage(ChannelArticleLoader channelArticleLoader, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8873, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, channelArticleLoader, str);
        }
        channelArticleLoader.prevPage = str;
        return str;
    }

    public static String accessPrevId(ChannelArticleLoader channelArticleLoader) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8873, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, channelArticleLoader);
        }
        return channelArticleLoader.prevId;
    }

    public static String accessSetPrevId(ChannelArticleLoader channelArticleLoader, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8873, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, channelArticleLoader, str);
        }
        channelArticleLoader.prevId = str;
        return str;
    }

    @Override
    public void refresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8873, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Converts a copy of the list, so the filtering and wrapping in convertToListItems leave
        // itemList untouched.
        List<Item> arrayList = new ArrayList<>();
        arrayList.addAll(this.itemList);
        this.view.onDataLoaded(TopicArticlePresenter.FIRST_PAGE_TYPE, convertToListItems(arrayList), this.hasMore);
    }

    @Override
    public void loadMore(String str, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8873, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, str, item);
            return;
        }
        // Only the list and hasMore are reset; the prev cursors stay, so the request carries the
        // ones stored by the last first-page load.
        this.itemList.clear();
        this.hasMore = true;
        requestPage(str, this.forwardPrev, item);
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8873, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
        }
    }

    @Override
    public void onItemClick(String str, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8873, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, str, item);
            return;
        }
        // Onward request with the next cursors; itemList is not cleared, so new items are appended
        // to the ones already there.
        requestPage(str, this.forwardNext, item);
    }

    @Override
    public void onItemExpose(String str, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8873, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, str, item);
            return;
        }
        // Same path as loadMore: the list is cleared and a first-page request is sent.
        loadMore(str, item);
    }

    public List<ListItemHolder> convertToListItems(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8873, (short) 5);
        if (redirector != null) {
            return (List) redirector.redirect((short) 5, this, list);
        }
        // Items are first filtered by TopicUtils.filterItems; null entries are then skipped, each
        // kept item is marked to use its topic title and wrapped by ItemHolderFactory. A null or
        // empty filtered list gives an empty result, never null.
        List<Item> validItems = TopicUtils.filterItems(list);
        List<ListItemHolder> arrayList = new ArrayList<>();
        if (validItems != null && validItems.size() != 0) {
            for (int i = 0; i < validItems.size(); i++) {
                Item item = validItems.get(i);
                if (item != null) {
                    item.setUseTopicTitle(true);
                    arrayList.add(ItemHolderFactory.createHolder(item));
                }
            }
        }
        return arrayList;
    }
}
