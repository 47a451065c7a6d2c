/*
 * Supplies the related-video list for a detail page through a RelateVideoLoader. The inherited
 * itemList always starts with the opening item, and each loader response adds only entries past
 * networkSize that survive filtering. loadFirstScreen resets the list and requests the first page.
 * loadNext requests another page, guarded by the inherited loading flag that the success and error
 * callbacks clear. The success callback caches the raw response, cuts off the entries already
 * consumed, filters and tags the rest through filterList and convertItem, and reports the result
 * to viewCallback; the error callback reports no items. Most methods first ask PatchRedirectCenter
 * for a redirector and, when one exists, let it run instead of their own body.
 */
package com.tencent.news.kkvideo.detail.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.framework.list.mvp.ListDataBuilder;
import com.tencent.news.live.controller.RelateVideoLoader;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoValue;
import com.tencent.news.model.pojo.kk.KkVideoDetailItemModel;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.renews.network.base.command.CacheHttpRequest;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

public class RelatedVideoDataSource extends KkBaseDetailDataController {
    /**
     * Count of response entries already consumed. Each success slices the response from this
     * index, so every response is treated as the whole list so far; restoreFirstItem puts it back
     * to 0.
     */
    public int networkSize;
    /**
     * Opening item: restoreFirstItem places it at index 0 of itemList, and shouldFilter drops
     * response items whose id matches its id, ignoring case.
     */
    public Item firstItem;
    public RelateVideoLoader controller;
    public ChannelInfo channelInfo;

    /**
     * Sets up the loader before any request is made: page index 1, a ChannelInfo built from
     * channelId, then the success and error callbacks. If a redirector takes over the constructor,
     * none of this runs and controller stays null.
     */
    public RelatedVideoDataSource(VideoDetailCallback callback, Item item, String channelId, String outChannelId, String origin) {
        super(callback, outChannelId);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10913, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, callback, item, channelId, outChannelId, origin);
            return;
        }
        firstItem = item;

        controller = new RelateVideoLoader(item, channelId, origin);
        controller.setPageIndex(1);

        if (channelInfo == null) {
            channelInfo = new ChannelInfo(channelId);
            channelInfo.setChannelName("相关视频");
            controller.setChannelInfo(channelInfo);
        }

        controller.setSuccessCallback(new Action1<ListDataBuilder>() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10912, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, RelatedVideoDataSource.this);
                }
            }

            @Override
            public void call(ListDataBuilder listDataBuilder) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10912, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, listDataBuilder);
                    return;
                }
                handleResult(listDataBuilder);
            }

            public void handleResult(ListDataBuilder listDataBuilder) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10912, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, listDataBuilder);
                    return;
                }
                // Cleared before any check, so loadNext can issue a new request even when this
                // response is rejected below.
                loading = false;
                List<Item> networkItems = listDataBuilder.items;
                // A response that has more pages and offset 0 restarts the list: itemList goes
                // back to just firstItem and networkSize to 0, so the whole response is processed
                // again.
                if (!listDataBuilder.noMore && listDataBuilder.offset == 0) {
                    restoreFirstItem();
                }

                // Rejects empty responses, responses shorter than what was already consumed, and a
                // negative pageSize, reporting null items with the last flag true. An equal count
                // passes: with networkSize 10 and a 10-item response, the slice below is empty,
                // filterList returns null, and the view still gets onDataLoaded with null items.
                if (CollectionUtils.isEmpty(networkItems) || networkSize > CollectionUtils.countOf(networkItems) ||
                        listDataBuilder.pageSize < 0) {
                    viewCallback.onDataLoaded(null, null, false, true);
                    return;
                }

                // A pageSize of 0 forces hasMore off, so the last argument of onDataLoaded below
                // becomes true.
                if (listDataBuilder.pageSize == 0) {
                    listDataBuilder.hasMore = false;
                }

                // The full, unfiltered response is cached under getChannel() unless offset is 3.
                if (listDataBuilder.offset != 3) {
                    ListItemUtils.saveListCache(networkItems, getChannel());
                }
                // Example: with networkSize 10 and an 18-item response, the slice holds the 8
                // entries at indexes 10 to 17.
                List<Item> afterFilter = networkItems.subList(networkSize, networkItems.size());

                ArrayList<Item> newItem = filterList(afterFilter);
                if (!CollectionUtils.isEmpty(newItem)) {
                    itemList.addAll(newItem);
                }
                // Set after slicing, so the next response is cut at this response's end.
                networkSize = networkItems.size();

                DetailRequestParams loadParams = new DetailRequestParams.Builder().build();
                if (newItem != null) {
                    log("@loader success.size:" + newItem.size() + ", total size " + itemList.size() + ", network size " + networkSize);
                }
                // newItem can be null here when the slice was empty or every entry in it was
                // filtered out only if the slice was empty; a fully filtered slice gives an empty
                // list.
                viewCallback.onDataLoaded(newItem, loadParams, listDataBuilder.noMore, !listDataBuilder.hasMore);
            }
        }).setErrorCallback(new Action2<Integer, String>() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10911, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, RelatedVideoDataSource.this);
                }
            }

            @Override
            public void call(Integer callbackCode, String msg) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10911, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, callbackCode, msg);
                    return;
                }
                handleFailure(callbackCode, msg);
            }

            public void handleFailure(Integer callbackCode, String msg) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10911, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, callbackCode, msg);
                    return;
                }
                loading = false;
                // callbackCode is unboxed for this comparison, so it must not be null. A code of 0
                // reports a load with no items; any other code reports an insert of no items at
                // position 1.
                if (callbackCode == 0) {
                    viewCallback.onItemsLoaded(null);
                } else {
                    viewCallback.onItemsInserted(null, 1);
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10913, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        super.onDestroy();
        // controller is null only when a redirector handled the constructor.
        if (controller != null) {
            controller.detachListener();
        }
    }

    @Override
    public void loadNext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10913, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Allows one paging request at a time: loading stays true until a callback clears it.
        // loadFirstScreen neither checks nor sets this flag.
        if (loading) {
            return;
        }
        loading = true;
        controller.refresh(6, false);
    }

    /**
     * 恢复第一个数据和状态
     */
    public final void restoreFirstItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10913, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        itemList.clear();
        itemList.add(firstItem);
        networkSize = 0;
    }

    /**
     * 过滤不符合条件的数据
     */
    public final ArrayList<Item> filterList(List<Item> networkItems) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10913, (short) 2);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 2, this, networkItems);
        }
        if (CollectionUtils.isEmpty(networkItems)) {
            log("list is empty");
            return null;
        }
        int filterCount = 0;
        ArrayList<Item> newItems = new ArrayList<Item>();
        for (Item item : networkItems) {
            if (shouldFilter(item)) {
                filterCount++;
            } else {
                newItems.add(convertItem(item));
            }
        }
        log("filter count: " + filterCount);
        return newItems;

    }

    /**
     * Drops null items. While firstItem is set, it also drops items with no id and items whose id
     * equals firstItem's id, ignoring case. When firstItem is null, every non-null item is kept.
     */
    public final boolean shouldFilter(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10913, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, item);
        }
        if (item == null) {
            log("item filtered: is null");
            return true;
        }

        if (firstItem != null) {
            if (item.getId() == null ||
                    item.getId().equalsIgnoreCase(firstItem.getId())) {
                log("item filtered: item equals FirstItem, id = " + item.getId() + ", first id = " + firstItem.getId());
                return true;
            }
        }

        log("filter count: " + 0);
        return false;
    }

    public final void log(String message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10913, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, message);
            return;
        }
        // Only the debug-mode check is made; the message itself is not written anywhere.
        AppUtil.isDebugMode();
    }

    @Override
    public Item convertItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10913, (short) 12);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 12, this, item);
        }
        if (item == null) {
            return null;
        }

        VideoValue videoValue = item.getPlayVideoInfo();
        if (videoValue != null) {
            if (item.getRecType() == 2) {
                videoValue.adVideoType = 3;
            } else if (item.getRecType() == 1) {
                videoValue.adVideoType = 2;
            } else {
                videoValue.adVideoType = 1;
            }
        }
        return item;
    }

    @Override
    public void loadFirstScreen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10913, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        restoreFirstItem();
        controller.refresh(1, true);
    }

    @Override
    public boolean isValidResponse(boolean isSuccess, Object result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10913, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, new Object[]{this, Boolean.valueOf(isSuccess), result});
        }
        return false;
    }

    @Override
    public ArrayList<Item> getNewsList(KkVideoDetailItemModel info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10913, (short) 11);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 11, this, info);
        }
        return null;
    }

    @Override
    public CacheHttpRequest buildFirstPageRequest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10913, (short) 9);
        if (redirector != null) {
            return (CacheHttpRequest) redirector.redirect((short) 9, this);
        }
        return null;
    }
}
