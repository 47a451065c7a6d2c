/*
 * Drives the topic tab list on top of BaseListPresenter and adds video and empty-state behaviour
 * for its CommonListFragment. Each override runs the base handler first, then reaches into the
 * fragment's public fields. Clicks on video rows report full-screen changes to the fragment's play
 * logic, each data delivery re-registers and re-initialises that play logic, and state changes
 * switch the fragment's empty view or footer. Every method except the constructor returns right
 * after handing off to a redirector when one is installed.
 */
package com.tencent.news.topic.topic.weibo;

import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.cache.item.CacheKeyHolder;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.framework.list.mvp.BaseListPresenter;
import com.tencent.news.framework.list.mvp.ListDebugAdapter;
import com.tencent.news.framework.list.mvp.ListPageView;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.PageTabItem;
import com.tencent.news.ui.guest.view.ScrollHeaderViewPager;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.PlayerRecycler;
import com.tencent.news.video.playlogic.PlayLogicHost;
import com.tencent.news.video.playlogic.PlayLogicRouter;

import java.util.List;

public class ListPresenter extends BaseListPresenter {
    /**
     * Owning fragment whose videoLogic, tabItem, recyclerView and recyclerFrame are read directly;
     * it is fixed at construction.
     */
    private final CommonListFragment fragment;

    public ListPresenter(CommonListFragment commonListFragment, ListPageView pageView, IChannelModel channelModel, ListPage logicHost, AbsNewItemCache itemCache, ListDebugAdapter dataAdapter) {
        super(pageView, channelModel, logicHost, itemCache, dataAdapter);
        this.fragment = commonListFragment;
        // The base constructor and the field assignment run before the redirector is consulted,
        // and nothing returns early, so a redirector runs in addition to this setup.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5364, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, commonListFragment, pageView, channelModel, logicHost, itemCache, dataAdapter);
        }
    }

    @Override
    public void onCellClick(BaseViewHolder viewHolder, ListItemHolder itemData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5364, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, viewHolder, itemData);
            return;
        }
        super.onCellClick(viewHolder, itemData);
        if (itemData instanceof NewsListItem) {
            NewsListItem newsItemData = (NewsListItem) itemData;
            // Only items that PlayerRecycler matches as the default item, and only while play
            // logic exists, trigger the update.
            if (PlayerRecycler.matchesDefaultItem(newsItemData.getItem()) && this.fragment.videoLogic != null) {
                // The isPlayable result is passed on as the full-screen flag, together with the
                // item.
                boolean playing = this.fragment.videoLogic.isPlayable(newsItemData.getItem());
                this.fragment.videoLogic.getPlayLogicCallback().onFullScreenChanged(playing, newsItemData.getItem());
            }
        }
    }

    @Override
    public void onDataReceived(int i, String str, List<Item> list, int i2, int i3, List<Item> list2, CacheKeyHolder result, String str2, boolean z, boolean z2, long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5364, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, Integer.valueOf(i), str, list, Integer.valueOf(i2), Integer.valueOf(i3), list2, result, str2, Boolean.valueOf(z), Boolean.valueOf(z2), Long.valueOf(j));
            return;
        }
        super.onDataReceived(i, str, list, i2, i3, list2, result, str2, z, z2, j);
        // Each data delivery makes this fragment's play logic the routed one again and
        // re-initialises its view.
        PlayLogicHost playLogic = this.fragment.videoLogic;
        if (playLogic != null) {
            PlayLogicRouter.setPlayLogic(playLogic);
            this.fragment.videoLogic.initView();
        }
        PageTabItem pageTabItem = this.fragment.tabItem;
        // Only the "weibo_detail_repost" tab with i equal to 2 jumps back to the top, and only
        // once the recycler view exists.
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
        // Requires the fragment's recyclerFrame from onInitView.
        ViewGroup errorLayout = this.fragment.recyclerFrame.getErrorLayout();
        if (getContext2() instanceof ScrollHeaderViewPager.ScrollHeaderContract) {
            // The float max scroll is truncated for the margin, for example 180.9 becomes 180, so
            // the error layout is pushed down by the header's scroll range; other contexts keep
            // the base margin.
            ViewUtils.setMarginTop(errorLayout, (int) ((ScrollHeaderViewPager.ScrollHeaderContract) getContext2()).getMaxScroll());
        }
    }

    @Override
    public void onStateChanged(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5364, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, i);
            return;
        }
        super.onStateChanged(i);
        // State 2 shows the fragment's empty view, state 1 sets the bottom status flags to true,
        // false, false, and other states get only the base handling.
        if (i == 2) {
            this.fragment.showEmpty();
        } else if (i == 1) {
            this.fragment.recyclerFrame.setBottomStatus(true, false, false);
        }
    }
}
