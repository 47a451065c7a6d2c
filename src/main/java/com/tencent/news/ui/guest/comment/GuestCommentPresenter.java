/*
 * Runs the guest comment list on top of BaseListPresenter and adds video and empty-state handling
 * by reading the owning fragment's fields through its static accessors. After each data delivery,
 * the fragment's play logic, if it has one, is registered with PlayLogicRouter and its view is
 * initialised. Clicks on items that pass PlayerRecycler.matchesDefaultItem report playability to
 * the play logic callback. Count changes of 2 and 1 update the shared recycler frame, and refresh
 * is refused for every action.
 */
package com.tencent.news.ui.guest.comment;

import com.tencent.news.NewsResIds;
import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.cache.item.CacheKeyHolder;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.framework.list.mvp.BaseListPresenter;
import com.tencent.news.framework.list.mvp.ListDebugAdapter;
import com.tencent.news.framework.list.mvp.ListPageView;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.video.PlayerRecycler;
import com.tencent.news.video.playlogic.PlayLogicRouter;

import java.util.List;

public class GuestCommentPresenter extends BaseListPresenter {

    private final GuestCommentFragment owner;

    public GuestCommentPresenter(GuestCommentFragment fragment,
                                 ListPageView listPageView,
                                 IChannelModel channel,
                                 ListPage listPage,
                                 AbsNewItemCache dataHelper,
                                 ListDebugAdapter listAdapter) {
        super(listPageView, channel, listPage, dataHelper, listAdapter);
        owner = fragment;
    }

    @Override
    public void onDataReceived(int onReceiveAction, String data, final List<Item> normalNewsList, int viewType, int adPos, List<Item> headNewsList, CacheKeyHolder key, String expid, boolean isCache, boolean hasNewData, long lastNetOnUiTime) {
        super.onDataReceived(onReceiveAction, data, normalNewsList, viewType, adPos, headNewsList, key, expid, isCache, hasNewData, lastNetOnUiTime);
        // All accessors return the same playLogic field, so this single check guards both calls
        // below.
        if(null != GuestCommentFragment.getVideoLogic(owner)){
            PlayLogicRouter.setPlayLogic(GuestCommentFragment.getVideoLogicForPlayer(owner));
            GuestCommentFragment.getVideoLogicForList(owner).initView();
        }
    }

    @Override
    public void onDataLoaded(int onReceiveAction, String data, List normalNewsList, int viewType, int adPos, List headNewsList, Object key, String expid, boolean isCache, boolean hasNewData, long lastNetOnUiTime) {
        // The raw lists pass through unchecked and key is cast, so a key that is not a
        // CacheKeyHolder throws ClassCastException.
        onDataReceived(onReceiveAction, data, normalNewsList, viewType, adPos, headNewsList, (CacheKeyHolder)key, expid, isCache, hasNewData, lastNetOnUiTime);
    }

    @Override
    public void onCellClick(BaseViewHolder viewHolder, ListItemHolder itemHolder) {
        // Base click handling always runs first. The report below is added only for NewsListItem
        // holders.
        super.onCellClick(viewHolder, itemHolder);
        if (itemHolder instanceof NewsListItem) {
            NewsListItem newsItem = (NewsListItem) itemHolder;

            if (PlayerRecycler.matchesDefaultItem(newsItem.getItem())) {
                // Skips the report when the fragment has no play logic, which keeps the next two
                // lines from dereferencing null.
                if (null == GuestCommentFragment.getVideoLogicForSwitch(owner)) {
                    return;
                }
                boolean playable = GuestCommentFragment.getVideoLogicForCheck(owner).isPlayable(newsItem.getItem());
                GuestCommentFragment.getVideoLogicForStatus(owner).getPlayLogicCallback().notifyPlayable(playable, newsItem.getItem());
            }
        }
    }

    @Override
    public void onCountChanged(int pos) {
        super.onCountChanged(pos);
        // Only the values 2 and 1 add behaviour here; any other value gets just the base handling.
        if(pos == 2){
            // The day and night placeholder images both come from the remote config's non-null
            // placeholder holder.
            GuestCommentFragment.getListLayout(owner).showEmptyState(
                    NewsListLayouts.emptyStateLayout,
                    NewsResIds.emptyStateTip,
                    RemoteConfigHelper.getInstance().getRemoteConfig().getNonNullImagePlaceholderUrl().no_content_day,
                    RemoteConfigHelper.getInstance().getRemoteConfig().getNonNullImagePlaceholderUrl().no_content_night
            );
        }else if(pos == 1){
            GuestCommentFragment.getFooterLayout(owner).setBottomStatus(true,false, false);
        }
    }

    @Override
    public boolean isRefreshAllowed(int onReceiveAction) {
        // False for every onReceiveAction value.
        return false;
    }
}
