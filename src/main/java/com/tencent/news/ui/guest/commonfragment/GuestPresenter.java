/*
 * Presenter for the user-home-page list that customises BaseListPresenter through its host
 * GuestCommonFragment. Q&A events trigger a refresh or a fake-question insert, but only on the
 * guest_qa channel. After each data load it sets footer visibility, re-arms video play logic, and
 * refreshes the reminder banner and VIP header. Clicks register the item's video list before the
 * base class handles them.
 */
package com.tencent.news.ui.guest.commonfragment;

import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.cache.item.CacheKeyHolder;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.framework.list.mvp.BaseContract;
import com.tencent.news.framework.list.mvp.BaseListPresenter;
import com.tencent.news.framework.list.mvp.ListDebugAdapter;
import com.tencent.news.framework.list.mvp.ListPageView;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.ImagePlaceholderUrl;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.qa.api.QaFakeQuestionApi;
import com.tencent.news.qa.model.QaItemInfo;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.OmReminderBanner;
import com.tencent.news.ui.guest.emptypage.EmptyPageViewHolder;
import com.tencent.news.utils.SwitchCacheStore;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.playlogic.PlayLogicRouter;

import java.util.List;

public class GuestPresenter extends BaseListPresenter {

    private final GuestCommonFragment host;

    public GuestPresenter(GuestCommonFragment host, ListPageView pageView, IChannelModel channel, ListPage listPage,
                          AbsNewItemCache newsCache, ListDebugAdapter adapterInterface) {
        super(pageView, channel, listPage, newsCache, adapterInterface);
        this.host = host;
    }

    @Override
    public void onEventTypeOne(QaItemInfo itemInfo) {
        // Only the guest_qa channel reacts: a generated fake question goes to the top of the list,
        // index 0.
        if ("guest_qa".equals(host.getChannelKey())) {
            final Item item = Services.get(QaFakeQuestionApi.class).generateFakeQuestion(itemInfo, 616);
            host.presenter.replaceItem(item, 0, -1);
        }
    }

    @Override
    public void onEventTypeTwo(QaItemInfo itemInfo) {
        if ("guest_qa".equals(host.getChannelKey())) {
            performTopRefresh(BaseContract.TopRefresh.UPDATE);
        }
    }

    @Override
    public void onItemHidden(QaItemInfo itemInfo) {
        if ("guest_qa".equals(host.getChannelKey())) {
            performTopRefresh(BaseContract.TopRefresh.UPDATE);
        } else {
            super.onItemHidden(itemInfo);
        }
    }

    @Override
    public void onDataReceived(int rspDataType, String channel, List<Item> dataList, int offset, int remoteNum,
                               List<Item> priorityList, CacheKeyHolder holder, String requestId, boolean isSubData, boolean isPullRefreshBehavior, long serverUpdateTime) {
        super.onDataReceived(rspDataType, channel, dataList, offset, remoteNum, priorityList, holder, requestId, isSubData, isPullRefreshBehavior, serverUpdateTime);
        // 这里刷新一下是否显示空引导项的底部刷新文案
        if (CollectionUtils.isEmpty(dataList) || !EmptyPageViewHolder.isEmptyPageItem(dataList.get(dataList.size() - 1))) {
            host.recyclerFrame.setFooterVisibility(true);
        } else {
            // 显示了空引导项，底部不要显示刷新文案
            host.recyclerFrame.setFooterVisibility(false);
        }
        if (null != host.playLogic) {
            // Response type 2 stops current playback before the play logic is re-registered and
            // re-evaluates the new views.
            if (2 == rspDataType) {
                host.playLogic.stop();
            }
            PlayLogicRouter.setPlayLogic(host.playLogic);
            host.playLogic.initView();
        }

        refreshTopBanner();
        boolean enableVip = RDConfig.getSwitch("enable_cp_vip_view");
        if (enableVip && ChannelInfo.isCpVip(getChannelModel().getChannelKey())) {
            GuestCommonFragment.refreshVipStatus(host);
        }
    }

    @Override
    public boolean isRefreshAllowed(int type) {
        return false;
    }

    @Override
    public void onStateChanged(int status) {
        super.onStateChanged(status);
        // State 2 shows the empty layout with the host's page-specific icon and remote day/night
        // placeholder images; state 1 updates the bottom status bar.
        if (status == 2) {
            ImagePlaceholderUrl imagePlaceholderUrl = RemoteConfigHelper.getInstance().getRemoteConfig().getNonNullImagePlaceholderUrl();
            host.recyclerFrame.showEmptyState(NewsListLayouts.emptyStateLayout,
                    host.getEmptyPageIcon(), imagePlaceholderUrl.history_day, imagePlaceholderUrl.history_night);
        } else if (status == 1) {
            host.recyclerFrame.setBottomStatus(true, false, false);
        }
    }

    // 点击进入详情页，将列表传入
    @Override
    public void onCellClick(BaseViewHolder holder, ListItemHolder listItemHolder) {
        // The item's video list must be cached before super.onCellClick opens the detail page.
        // Video tabs also add the two extras that route into the new detail page.
        host.handleVideoItem(listItemHolder);
        if (GuestCommonFragment.isVideoChannel(host)) {
            putExtraBoolean("video_force_enter_new_detail", true);
            putExtraBoolean("key_is_from_cp", true);
        }
        super.onCellClick(holder, listItemHolder);
    }

    /**
     * The banner appears at most once per guest suid while that key stays in SwitchCacheStore's
     * cache. It needs the logged-in user's own page and a non-empty notice from the data cache,
     * and both host.guestInfo and host.guestDataManager must be non-null. The banner view is
     * created once and added to the headers only if absent.
     */
    public final void refreshTopBanner() {
        if (!SwitchCacheStore.getSwitchCache().containsKey(host.guestInfo.getSuid())
                && !StringUtil.isEmpty(host.guestDataManager.notice)
                && GuestInfoUtils.isCurrentUser(host.guestInfo)) {
            if (GuestCommonFragment.getReminderBanner(host) == null) {
                GuestCommonFragment.setReminderBanner(host, new OmReminderBanner(GuestCommonFragment.getFragmentContext(host)));
            }
            GuestCommonFragment.getReminderBanner(host).setData(host.guestDataManager.notice);
            if (!host.pullRefreshRecyclerView.getHeaderViews().contains(GuestCommonFragment.getReminderBanner(host))) {
                host.pullRefreshRecyclerView.addHeaderView(GuestCommonFragment.getReminderBanner(host));
            }
            SwitchCacheStore.getSwitchCache().put(host.guestInfo.getSuid(), true);
        } else {
            // When the conditions fail, the banner is removed from the header list the recycler
            // view returns.
            host.pullRefreshRecyclerView.getHeaderViews().remove(GuestCommonFragment.getReminderBanner(host));
        }
    }
}
