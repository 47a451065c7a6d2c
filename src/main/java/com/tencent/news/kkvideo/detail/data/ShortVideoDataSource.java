/*
 * Supplies a short-video list for a detail page through a RelatedNewsLoader. The inherited
 * itemList starts with the opening item, and each response adds only entries past networkSize that
 * are non-null short videos and not copies of the opening item. loadFirstScreen resets the list
 * and calls the loader's cancelQuery(1, true); loadNext calls cancelQuery(6, false), guarded by
 * the inherited loading flag. The data callback goes to handleResult, and the progress and fail
 * callbacks go to onError; each clears loading. Unlike the related-video source, rejected
 * responses return without telling the view, and kept items are not converted. Most methods defer
 * to a PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.kkvideo.detail.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.framework.list.mvp.ListDataBuilder;
import com.tencent.news.live.controller.RelatedNewsLoader;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.kk.KkVideoDetailItemModel;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.renews.network.base.command.CacheHttpRequest;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

public class ShortVideoDataSource extends KkBaseDetailDataController {
    /**
     * Number of response entries already consumed; the next response is sliced from this index,
     * and restoreFirstItem sets it back to 0.
     */
    public int networkSize;
    /**
     * Opening item: it is kept at index 0 of itemList, and response items with the same id are
     * dropped.
     */
    public Item firstItem;
    public RelatedNewsLoader controller;
    public ChannelInfo channelInfo;

    /**
     * Configures the loader with cache mode 1 and a ChannelInfo with the fixed id
     * news_video_child_xiaoshipin; channelId only goes to the loader constructor. If a redirector
     * takes the constructor, controller stays null.
     */
    public ShortVideoDataSource(VideoDetailCallback callback, Item item, String channelId, String outChannelId) {
        super(callback, outChannelId);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10916, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, callback, item, channelId, outChannelId);
            return;
        }
        firstItem = item;
        controller = new RelatedNewsLoader(item, channelId);
        controller.setCacheMode(1);
        if (channelInfo == null) {
            channelInfo = new ChannelInfo("news_video_child_xiaoshipin");
            channelInfo.setChannelName("小视频");
            controller.setChannelInfo(channelInfo);
        }

        // self lets the progress callback reach onError on this instance. That callback has no
        // redirector check of its own.
        final ShortVideoDataSource self = this;
        controller.setDataCallback(new Action1<ListDataBuilder>() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10915, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ShortVideoDataSource.this);
                }
            }

            @Override
            public void call(ListDataBuilder listDataBuilder) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10915, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, listDataBuilder);
                    return;
                }
                handleResult(listDataBuilder);
            }

            public void handleResult(ListDataBuilder listDataBuilder) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10915, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, listDataBuilder);
                    return;
                }
                // Cleared before any check, so a rejected response still lets the next loadNext
                // run.
                loading = false;
                List<Item> networkItems = listDataBuilder.items;
                // A response with more pages and offset 0 restarts the list from firstItem with
                // networkSize 0.
                if (!listDataBuilder.noMore && listDataBuilder.offset == 0) {
                    restoreFirstItem();
                }

                // Stricter than the related-video source: a response no longer than networkSize,
                // or a pageSize of 0 or less, returns with no view callback at all. With
                // networkSize 10, a 10-item response stops here.
                if (CollectionUtils.isEmpty(networkItems) || networkSize >= CollectionUtils.countOf(networkItems) ||
                        listDataBuilder.pageSize <= 0) {
                    return;
                }

                // The raw response is cached under getChannel() unless offset is 3.
                if (listDataBuilder.offset != 3) {
                    ListItemUtils.saveListCache(networkItems, getChannel());
                }

                // Example: with networkSize 4 and a 9-item response, the slice holds indexes 4 to
                // 8, which gives five candidates.
                List<Item> afterFilter = networkItems.subList(networkSize, networkItems.size());

                ArrayList<Item> newItem = filterList(afterFilter);
                if (!CollectionUtils.isEmpty(newItem)) {
                    itemList.addAll(newItem);
                }
                // Recorded after slicing, so the next response is cut at this one's end.
                networkSize = networkItems.size();

                DetailRequestParams loadParams = new DetailRequestParams.Builder().build();
                if (newItem != null) {
                    log("@loader success.size:" + newItem.size() + ", total size " + itemList.size() + ", network size " + networkSize);
                }
                // hasMore is never forced off here, so the last flag follows the loader as given.
                viewCallback.onDataLoaded(newItem, loadParams, listDataBuilder.noMore, !listDataBuilder.hasMore);
            }
        }).setProgressCallback(new Action1<Integer>() {
            @Override
            public void call(Integer code) {
                // Any progress code takes the failure path: loading is cleared, and the view gets
                // an empty load for 0 or an empty insert for any other code.
                self.onError(code);
            }
        }).setFailCallback(new Action2<Integer, String>() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(10914, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ShortVideoDataSource.this);
                }
            }

            @Override
            public void call(Integer callbackCode, String msg) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10914, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, callbackCode, msg);
                    return;
                }
                handleFailure(callbackCode, msg);
            }

            public void handleFailure(Integer callbackCode, String msg) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10914, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, callbackCode, msg);
                    return;
                }
                onError(callbackCode);
            }
        });

    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10916, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        super.onDestroy();
        // controller is null only when a redirector handled the constructor.
        if (controller != null) {
            controller.release();
        }
    }

    @Override
    public void loadNext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10916, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Only one paging request at a time; a callback clears the flag. loadFirstScreen does not
        // check or set it.
        if (loading) {
            return;
        }
        loading = true;
        controller.cancelQuery(6, false);
    }

    /**
     * 过滤不符合条件的数据
     */
    public final ArrayList<Item> filterList(List<Item> networkItems) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10916, (short) 3);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 3, this, networkItems);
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
                newItems.add(item);
            }
        }
        log("filter count: " + filterCount);
        return newItems;

    }

    /**
     * Checks run in order: null, then not a short video per isShortVideo, then a missing id or the
     * same id as firstItem ignoring case. The id check runs only while firstItem is set.
     */
    public final boolean shouldFilter(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10916, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this, item);
        }
        if (item == null) {
            log("item filtered: is null");
            return true;
        }

        if (!item.isShortVideo()) {
            log("item filtered: is not vertical video, type = " + item.getArticletype());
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
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10916, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, message);
            return;
        }
        // Only the debug-mode check is made; the message itself is not written anywhere.
        AppUtil.isDebugMode();
    }

    /**
     * Shared by the progress and fail callbacks. A code of 0 calls onItemsLoaded(null); any other
     * code calls onItemsInserted(null, 1).
     */
    public final void onError(int callbackCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10916, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, callbackCode);
            return;
        }
        loading = false;
        if (callbackCode == 0) {
            viewCallback.onItemsLoaded(null);
        } else {
            viewCallback.onItemsInserted(null, 1);
        }
    }

    /**
     * 恢复第一个数据和状态
     */

    public final void restoreFirstItem() {
        // firstItem goes in even when null, and later items are appended after it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10916, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        itemList.clear();
        itemList.add(firstItem);
        networkSize = 0;
    }

    @Override
    public void loadFirstScreen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10916, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        restoreFirstItem();

        controller.cancelQuery(1, true);
    }

    @Override
    public boolean isValidResponse(boolean isSuccess, Object result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10916, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, new Object[]{this, Boolean.valueOf(isSuccess), result});
        }
        return false;
    }

    @Override
    public ArrayList<Item> getNewsList(KkVideoDetailItemModel info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10916, (short) 12);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 12, this, info);
        }
        return null;
    }

    @Override
    public CacheHttpRequest buildFirstPageRequest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10916, (short) 10);
        if (redirector != null) {
            return (CacheHttpRequest) redirector.redirect((short) 10, this);
        }
        return null;
    }

    @Override
    public Item convertItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10916, (short) 13);
        return redirector != null ? (Item) redirector.redirect((short) 13, this, item) : item;
    }
}
