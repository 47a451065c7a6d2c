/*
 * Fetches an author's weibo list page by page over HTTP and reports each page to a WeiBoCallback,
 * the presenter. requestFirstPage and requestMorePage send commands with this object as listener.
 * The onHttpRecv methods tell first and later pages apart by comparing the request body with the
 * GET_CP_WEIBO_LIST and GET_CP_WEIBO_LIST_MORE tags. Between calls, pageIndex, lastTimestamp and
 * hasMore carry the paging cursor. When the author is the signed-in user, locally cached weibos
 * are loaded so the first page can be synced against them.
 */
package com.tencent.news.ui.cp.weibo;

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
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;

import java.util.List;

public class CpWeiBoModel implements HttpRecvListener {
    /**
     * Timestamp of the last item on the most recent page, sent as the cursor for the next page. It
     * is empty until a non-empty page arrives.
     */
    public String lastTimestamp = "";
    public WeiBoCallback callback;
    public GuestInfo guestInfo;
    /**
     * Filled only for the current user, on a background task, so it may still be null when the
     * first page returns.
     */
    public List<Item> items;
    /**
     * Counts successful pages. After the first page it is 1, so the first more-request sends "1".
     */
    public int pageIndex;
    /**
     * Starts false, so requestMorePage does nothing until a successful page says the server has
     * more.
     */
    public boolean hasMore;
    public Item guestItem;
    public String channelId;

    public interface WeiBoCallback {
        void onSuccess(HttpTagDispatch.HttpTag httpTag, List<Item> dataList, boolean hasMore);

        void onError(HttpTagDispatch.HttpTag httpTag);
    }

    public CpWeiBoModel(WeiBoCallback callback, GuestInfo guestInfo, String channelId) {
        this.callback = callback;
        this.guestInfo = guestInfo;
        this.channelId = channelId;
        guestItem = MediaModelConverter.updateItemFromGuestInfo(guestInfo);
        if (GuestInfoUtils.isCurrentUser(this.guestInfo)) {
            loadLocalWeiBo();
        }
    }

    @Override
    public void onHttpRecvOK(CacheHttpRequest request, Object retObj) {
        HttpTagDispatch.HttpTag httpTag = null;
        if (HttpTagDispatch.HttpTag.GET_CP_WEIBO_LIST.equals(request.getBody())) {
            httpTag = HttpTagDispatch.HttpTag.GET_CP_WEIBO_LIST;
            // Both branches check the response type before casting.
            if (retObj == null || (!(retObj instanceof Response4GetWeiBoList))) {
                callback.onError(httpTag);
                return;
            }
            Response4GetWeiBoList response = (Response4GetWeiBoList) retObj;
            if ("0".equals(response.ret)) {
                // The callback runs before the cursor fields are updated. Any more-request it
                // starts at once would still use the old lastTimestamp.
                ListItemUtils.processListWithPicType(response.weibolist, true);
                // Any next value other than "0" means more pages, including a missing one.
                hasMore = !("0".equals(response.next));
                callback.onSuccess(httpTag, response.weibolist, hasMore);
                lastTimestamp = getLastTimestamp(response.weibolist);
                // Only the first page is synced against locally cached items; the more branch
                // skips this step.
                GuestItemSyncHelper.syncWeiboAuditStatus(items, response.weibolist);
                WeiboItemUtils.fillCommentsAndLikes(response.ids, response.weibolist);
                pageIndex++;
            } else {
                callback.onError(httpTag);
            }
        } else if (HttpTagDispatch.HttpTag.GET_CP_WEIBO_LIST_MORE.equals(request.getBody())) {
            httpTag = HttpTagDispatch.HttpTag.GET_CP_WEIBO_LIST_MORE;
            if (retObj == null || (!(retObj instanceof Response4GetWeiBoList))) {
                callback.onError(httpTag);
                return;
            }
            Response4GetWeiBoList response = (Response4GetWeiBoList) retObj;
            if ("0".equals(response.ret)) {
                ListItemUtils.processListWithPicType(response.weibolist, true);
                hasMore = !("0".equals(response.next));
                callback.onSuccess(httpTag, response.weibolist, hasMore);
                lastTimestamp = getLastTimestamp(response.weibolist);
                WeiboItemUtils.fillCommentsAndLikes(response.ids, response.weibolist);
                pageIndex++;
            } else {
                callback.onError(httpTag);
            }
        }
    }

    /**
     * Returns an empty string for a null or empty list or a null last element. For example, a
     * three-item page yields the third item's timestamp.
     */
    public final String getLastTimestamp(List<Item> list) {
        String lastTimestamp = "";
        if (list == null || list.size() == 0) {
            return lastTimestamp;
        }
        Item lastItem = list.get(list.size() - 1);
        if (null != lastItem) {
            lastTimestamp = lastItem.getTimestamp();
        }
        return lastTimestamp;
    }


    /**
     * 加载数据库中存储的微博
     */
    public final void loadLocalWeiBo() {
        TaskDispatcher.postToUiPool(new NamedPriorityTask("CpWeiBoData-loadWeiBoData") {
            @Override
            public void run() {
                // Runs off the calling thread, and the result replaces items whenever the query
                // finishes.
                items = WeiboDbCacheHelper.getInstance().queryItems(UserInfoManager.getUserInfoId());
            }
        });
    }

    public void requestFirstPage() {
        NetworkCommandHelper.executeCommand(UserWeiboCommands.buildUserWeiboList(channelId, guestItem, guestInfo), this);
    }

    public void requestMorePage() {
        // Without an author id or a known next page, nothing is sent and no callback fires.
        if (TextUtils.isEmpty(guestInfo.getUserInfoId()) || !hasMore) {
            return;
        }
        NetworkCommandHelper.executeCommand(UserWeiboCommands.buildUserWeiboListMore(channelId, guestItem, pageIndex + "", lastTimestamp, guestInfo), this);
    }

    @Override
    public void onHttpRecvError(CacheHttpRequest request, HttpCode code, String msg) {
        // Errors for other tags are ignored, so only these two requests reach the callback.
        if (HttpTagDispatch.HttpTag.GET_CP_WEIBO_LIST.equals(request.getBody())) {
            callback.onError(HttpTagDispatch.HttpTag.GET_CP_WEIBO_LIST);
        } else if (HttpTagDispatch.HttpTag.GET_CP_WEIBO_LIST_MORE.equals(request.getBody())) {
            callback.onError(HttpTagDispatch.HttpTag.GET_CP_WEIBO_LIST_MORE);
        }
    }

    @Override
    public void onHttpRecvCancelled(CacheHttpRequest request) {

    }
}
