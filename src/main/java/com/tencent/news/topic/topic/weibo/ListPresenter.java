package com.tencent.news.topic.topic.weibo;

import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.cache.item.ItemCache;
import com.tencent.news.cache.item.ItemQueryResult;
import com.tencent.news.framework.list.model.news.NewsItemData;
import com.tencent.news.framework.list.mvp.BaseListPresenter;
import com.tencent.news.framework.list.mvp.ListDataAdapter;
import com.tencent.news.framework.list.mvp.ListPageView;
import com.tencent.news.list.framework.ListItemData;
import com.tencent.news.list.framework.ListViewHolder;
import com.tencent.news.list.framework.logic.ListLogicHost;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.PageTabItem;
import com.tencent.news.ui.guest.view.ScrollHeaderViewPager;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.VideoItemUtils;
import com.tencent.news.video.playlogic.PlayLogicHelper;
import com.tencent.news.video.playlogic.VideoPlayLogic;

import java.util.List;

/**
 * Presenter for CommonListFragment. It adds video click handling, play-state refresh and
 * empty-state layout on top of the base list presenter.
 */
public class ListPresenter extends BaseListPresenter {
    private final CommonListFragment fragment;

    public ListPresenter(CommonListFragment commonListFragment, ListPageView pageView, IChannelModel channelModel, ListLogicHost logicHost, ItemCache itemCache, ListDataAdapter dataAdapter) {
        super(pageView, channelModel, logicHost, itemCache, dataAdapter);
        this.fragment = commonListFragment;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5364, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, commonListFragment, pageView, channelModel, logicHost, itemCache, dataAdapter);
        }
    }

    @Override
    public void onCellClick(ListViewHolder viewHolder, ListItemData itemData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5364, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, viewHolder, itemData);
            return;
        }
        super.onCellClick(viewHolder, itemData);
        if (itemData instanceof NewsItemData) {
            NewsItemData newsItemData = (NewsItemData) itemData;
            // Only video items reach the play controller, and only while play logic exists. The
            // controller is told whether the clicked item is already playing.
            if (VideoItemUtils.isVideoItem(newsItemData.getItem()) && this.fragment.videoLogic != null) {
                boolean playing = this.fragment.videoLogic.isPlayingItem(newsItemData.getItem());
                this.fragment.videoLogic.getPlayController().onItemClick(playing, newsItemData.getItem());
            }
        }
    }

    @Override
    public void onDataReceived(int i, String str, List<Item> list, int i2, int i3, List<Item> list2, ItemQueryResult result, String str2, boolean z, boolean z2, long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5364, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, Integer.valueOf(i), str, list, Integer.valueOf(i2), Integer.valueOf(i3), list2, result, str2, Boolean.valueOf(z), Boolean.valueOf(z2), Long.valueOf(j));
            return;
        }
        super.onDataReceived(i, str, list, i2, i3, list2, result, str2, z, z2, j);
        // New rows can change which item is playable, so the header and play state are refreshed
        // after each data load.
        VideoPlayLogic playLogic = this.fragment.videoLogic;
        if (playLogic != null) {
            PlayLogicHelper.updateTopHeader(playLogic);
            this.fragment.videoLogic.refreshPlayState();
        }
        PageTabItem pageTabItem = this.fragment.tabItem;
        // For the "weibo_detail_repost" tab (matched ignoring case), a load with i == 2 scrolls
        // the list back to the top.
        if (pageTabItem != null && "weibo_detail_repost".equalsIgnoreCase(pageTabItem.tabId) && i == 2 && this.fragment.recyclerView != null) {
            this.fragment.recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void showEmptyStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5364, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.showEmptyStatus();
        // When the page context is a scrollable header, the error layout is pushed down by the
        // header's maximum scroll.
        ViewGroup errorLayout = this.fragment.recyclerFrame.getErrorLayout();
        if (getPageContext() instanceof ScrollHeaderViewPager.ScrollableHeader) {
            ViewUtils.setMarginTop(errorLayout, (int) ((ScrollHeaderViewPager.ScrollableHeader) getPageContext()).getMaxScroll());
        }
    }

    @Override
    public void onLoadStatusChanged(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5364, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, i);
            return;
        }
        super.onLoadStatusChanged(i);
        // Status 2 shows the fragment's empty state. Status 1 shows the bottom status with the
        // first flag set.
        if (i == 2) {
            this.fragment.showEmpty();
        } else if (i == 1) {
            this.fragment.recyclerFrame.setBottomStatus(true, false, false);
        }
    }
}
