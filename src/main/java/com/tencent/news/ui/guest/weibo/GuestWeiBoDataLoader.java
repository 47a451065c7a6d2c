/*
 * Fetches a guest's weibo posts page by page over the network and reports each result to a
 * LoadCallback. requestFirstPage and requestMorePage send commands with this object as the
 * listener, and onHttpRecvOK and onHttpRecvError tell the two requests apart by the request body
 * tag and call onSuccess or onError with the matching tag. The paging state (hasMore, pageNum and
 * the last item's timestamp) changes only on successful responses and feeds the next more-page
 * request, so requestMorePage sends nothing until a first page has succeeded with more data. For
 * the signed-in user's own page, cached posts are read in the background and passed with the first
 * page to GuestItemSyncHelper.syncWeiboAuditStatus.
 */
package com.tencent.news.ui.guest.weibo;

import android.text.TextUtils;

import com.tencent.news.api.UserWeiboCommands;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.MediaModelConverter;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.topic.pubweibo.db.WeiboDbCacheHelper;
import com.tencent.news.topic.weibo.utils.WeiboItemUtils;
import com.tencent.news.ui.guest.mainpage.GuestItemSyncHelper;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.topic.weibo.model.Response4GetWeiBoList;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpRecvListener;

import java.util.List;

/**
 * 主页 微博 负责请求数据
 */
public class GuestWeiBoDataLoader implements HttpRecvListener {

    /**
     * When null, both request methods return without sending anything.
     */
    private GuestInfo guestInfo;

    /**
     * Starts empty and after each successful page holds the timestamp of that page's last item,
     * which the next more-page request sends.
     */
    private String lastTimestamp;
    /**
     * Starts at 0 and goes up by one per successful page, so after the first page the first
     * more-page request sends "1".
     */
    private int pageNum;

    /**
     * Stays false until a successful response carries a next value other than "0", which keeps
     * requestMorePage a no-op before then.
     */
    private boolean hasMore;
    private Item guestItem;
    private String channelId;
    private LoadCallback callback;
    /**
     * Stays null for other users' pages, and for the current user until the background query has
     * finished.
     */
    private List<Item> weiboItems;


    public interface LoadCallback {
        void onSuccess(HttpTagDispatch.HttpTag httpTag, List<Item> data, boolean hasMore);

        void onError(HttpTagDispatch.HttpTag httpTag);
    }


    public GuestWeiBoDataLoader(LoadCallback callback, GuestInfo guestInfo, String channelId) {
        lastTimestamp = "";
        this.callback = callback;
        this.guestInfo = guestInfo;
        this.channelId = channelId;
        // Built once here and sent with every first-page and more-page command.
        guestItem = MediaModelConverter.updateItemFromGuestInfo(guestInfo);
        // Cached posts are only read when the page belongs to the signed-in user.
        if (GuestInfoUtils.isCurrentUser(this.guestInfo)) {
            loadWeiBoData();
        }

    }

    private void loadWeiBoData() {
        TaskDispatcher.postToUiPool(new NamedPriorityTask("GuestMainPageListCache-loadWeiBoData") {
            @Override
            public void run() {
                // Runs as a task on the UI pool and looks up cached items by the signed-in user's
                // id.
                weiboItems = WeiboDbCacheHelper.getInstance()
                        .queryItems(UserInfoManager.getUserInfoId());
            }
        });
    }

    public void requestFirstPage() {
        if (guestInfo == null) {
            return;
        }
        NetworkCommandHelper.executeCommand(UserWeiboCommands.buildGuestWeiboList(channelId, guestItem, guestInfo), this);
    }

    public void requestMorePage() {
        if (guestInfo == null) {
            return;
        }
        // A guest with neither uin nor coral_uid gets no more-page request, a check the first-page
        // request does not make.
        if (TextUtils.isEmpty(guestInfo.uin) && TextUtils.isEmpty(guestInfo.coral_uid)) {
            return;
        }
        if (!hasMore) {
            return;
        }
        NetworkCommandHelper.executeCommand(UserWeiboCommands.buildGuestWeiboListMore(channelId, guestItem, "" + pageNum, lastTimestamp, guestInfo), this);
    }


    @Override
    public void onHttpRecvOK(CacheHttpRequest request, Object response) {
        // The request body carries the tag that tells a first-page response from a more-page one.
        if (HttpTagDispatch.HttpTag.GET_GUEST_WEIBO_LIST.equals(request.getBody())) {
            if (response != null && response instanceof Response4GetWeiBoList) {
                Response4GetWeiBoList ret = (Response4GetWeiBoList) response;
                // Only a ret of "0" counts as success; any other value, including null, is
                // reported through onError.
                if ("0".equals(ret.ret)) {
                    ListItemUtils.processListWithPicType(ret.weibolist, true);
                    // Only a next of exactly "0" ends paging; a null or any other value leaves
                    // hasMore true.
                    hasMore = !"0".equals(ret.next);
                    // The callback gets the list before the timestamp, audit status and comment
                    // and like fields are filled in, and before pageNum goes up.
                    callback.onSuccess(HttpTagDispatch.HttpTag.GET_GUEST_WEIBO_LIST, ret.weibolist, hasMore);
                    lastTimestamp = getLastTimestamp(ret.weibolist);
                    GuestItemSyncHelper.syncWeiboAuditStatus(weiboItems, ret.weibolist);
                    WeiboItemUtils.fillCommentsAndLikes(ret.ids, ret.weibolist);
                    pageNum++;
                } else {
                    callback.onError(HttpTagDispatch.HttpTag.GET_GUEST_WEIBO_LIST);
                }
            } else {
                callback.onError(HttpTagDispatch.HttpTag.GET_GUEST_WEIBO_LIST);
            }

        } else if (HttpTagDispatch.HttpTag.GET_GUEST_WEIBO_LIST_MORE.equals(request.getBody())) {
            // As for the first page, a null response or one of another type is reported as an error.
            if (!(response instanceof Response4GetWeiBoList)) {
                callback.onError(HttpTagDispatch.HttpTag.GET_GUEST_WEIBO_LIST_MORE);
                return;
            }
            Response4GetWeiBoList ret = (Response4GetWeiBoList) response;
            if ("0".equals(ret.ret)) {
                ListItemUtils.processListWithPicType(ret.weibolist, true);
                hasMore = !"0".equals(ret.next);
                // The flag passed here is computed the same way as hasMore on the line above.
                callback.onSuccess(HttpTagDispatch.HttpTag.GET_GUEST_WEIBO_LIST_MORE, ret.weibolist, !"0".equals(ret.next));
                lastTimestamp = getLastTimestamp(ret.weibolist);
                WeiboItemUtils.fillCommentsAndLikes(ret.ids, ret.weibolist);
                pageNum = pageNum + 1;
            } else {
                callback.onError(HttpTagDispatch.HttpTag.GET_GUEST_WEIBO_LIST_MORE);
            }
        }
    }

    /**
     * Takes the timestamp of the last item, for example index 9 of a ten-item page; a null or
     * empty list, or a null last item, gives "".
     */
    private String getLastTimestamp(List<Item> data) {
        String timestamp = "";
        if (data == null || data.size() == 0) {
            return timestamp;
        }
        Item item = data.get(data.size() - 1);
        if (item != null) {
            timestamp = item.getTimestamp();
        }
        return timestamp;
    }

    /**
     * Cancellation reports nothing to the callback, so the view keeps whatever it was showing.
     */
    @Override
    public void onHttpRecvCancelled(CacheHttpRequest httpRequest) {
    }

    @Override
    public void onHttpRecvError(CacheHttpRequest request, HttpCode errType, String data) {
        // Responses carrying any other tag are ignored.
        if (HttpTagDispatch.HttpTag.GET_GUEST_WEIBO_LIST.equals(request.getBody())) {
            callback.onError(HttpTagDispatch.HttpTag.GET_GUEST_WEIBO_LIST);
        } else if (HttpTagDispatch.HttpTag.GET_GUEST_WEIBO_LIST_MORE.equals(request.getBody())) {
            callback.onError(HttpTagDispatch.HttpTag.GET_GUEST_WEIBO_LIST_MORE);
        }
    }

}
