/*
 * Attention channel page built on RecommendTabBaseFragment. onPageCreateView creates an
 * AttentionPresenter from the list content view, a news cache and a NewsListView for the channel,
 * and registers it as a page lifecycle behaviour; onPageDestroyView unregisters and drops it.
 * Refresh status, scroll listeners and video play logic are forwarded to that presenter, and those
 * forwards do nothing or yield null while it is absent. scrollToCellAndHighLight searches the
 * presenter's adapter items for a matching id and animates a highlight on that row.
 */
package com.tencent.news.topic.recommend.ui.fragment.attention;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.cache.item.NewsCacheManager;
import com.tencent.news.framework.list.NewsListView;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.mainpage.tab.recommend.RecommendLayoutIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.pullrefreshrecyclerview.interfaces.IListScrollListener;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.topic.recommend.ui.fragment.RecommendTabBaseFragment;
import com.tencent.news.video.playlogic.PlayLogicHost;
import com.tencent.news.video.playlogic.VideoPlayLogic;

import java.util.List;

import kotlin.collections.CollectionsKt;

public class AttentionFragment
        extends RecommendTabBaseFragment {

    /**
     * Set only between onPageCreateView and onPageDestroyView; the other methods check it for null
     * before use.
     */
    public AttentionPresenter presenter;
    /**
     * Looked up from mRoot only while still null, so the first view found is kept across later
     * onPageCreateView calls.
     */
    public AttentionListView contentView;

    public AttentionFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5871, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int getLayoutResID() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5871, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return RecommendLayoutIds.RECOMMEND_LAYOUT_ID_11;
    }

    @Override
    public void onPageCreateView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5871, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        if (contentView == null) {
            contentView = (AttentionListView) mRoot.findViewById(ResIds.listContentView);
        }
        // The cache and list view are built fresh on each view creation, from the current channel
        // info and channel id.
        AbsNewItemCache newsCache = NewsCacheManager.getInstance().createNewsCache(getChannelInfo(), "", 8);
        NewsListView listView = new NewsListView(getChannel());
        presenter = new AttentionPresenter(this, contentView, getChannelInfo(),
                this, newsCache, listView);
        // The tab model is set only when a root main fragment exists; otherwise the presenter runs
        // without it.
        if (getRootMainFragment() != null) {
            presenter.setTabModel(getRootMainFragment().getObserver());
        }
        // Registered before super.onPageCreateView, so the presenter is already a lifecycle
        // behaviour when the base creation logic runs.
        registerPageLifecycleBehavior(presenter);
        super.onPageCreateView();
    }

    @Override
    public void onPageDestroyView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5871, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Super runs first, then the presenter is unregistered and cleared, which turns the
        // presenter-backed methods into no-ops.
        super.onPageDestroyView();
        unRegisterPageLifecycleBehavior(presenter);
        presenter = null;
    }

    @Override
    public void onShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5871, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        super.onShow();
    }

    @Override
    public void doRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5871, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // The base refresh, which stamps lastRefreshTime, runs first; the presenter then gets
        // status type 1 plus whether its adapter is empty. This is the same call
        // doTopRefreshByType makes with a caller-chosen type.
        super.doRefresh();
        if (presenter != null) {
            presenter.onStatusChanged(1, presenter.isAdapterEmpty());
        }
    }

    @Override
    public void doTopRefreshByType(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5871, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, type);
            return;
        }
        if (presenter != null) {
            presenter.onStatusChanged(type, presenter.isAdapterEmpty());
        }
    }

    @Override
    public VideoPlayLogic getVideoLogic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5871, (short) 14);
        if (redirector != null) {
            return (VideoPlayLogic) redirector.redirect((short) 14, this);
        }
        // Comes from the presenter's PlayLogicHost, so it is null whenever the presenter is
        // absent; the base getNestedScrollTarget checks for that null before switching play logic.
        return getVideoLogic2();
    }

    public PlayLogicHost getVideoLogic2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5871, (short) 2);
        if (redirector != null) {
            return (PlayLogicHost) redirector.redirect((short) 2, this);
        }
        return presenter != null ? presenter.getVideoPageLogic2() : null;
    }

    @Override
    public void setOnListScrollListener(IListScrollListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5871, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, listener);
            return;
        }
        // A listener set while the presenter is null is dropped, not kept for a later presenter.
        if (presenter != null) {
            presenter.setScrollListener(listener);
        }
    }

    @Override
    public String getOperationChannelId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5871, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        // Same value as getChannel, so "" when no channel model is set.
        return getChannel();
    }


    @Override
    public void scrollToCellAndHighLight(String cellId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5871, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, cellId);
            return;
        }
        if (presenter == null || presenter.adapter == null) {
            return;
        }
        // Positions found in this list are used directly as adapter positions by applyHighlightAt.
        final List<Item> items = presenter.adapter.getItems();
        if (items.isEmpty()) {
            return;
        }
        // indexOfFirst returns the first matching position or -1; with duplicate ids only the
        // earliest row is highlighted.
        final int positionWithCellId = CollectionsKt.indexOfFirst(items, item -> isSameItemId(cellId, item));
        // Any found position, including index 0, is highlighted; no match (-1) does
        // nothing.
        if (positionWithCellId >= 0) {
            applyHighlightAt(positionWithCellId);
        }
    }

    public static Boolean isSameItemId(String cellId, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5871, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, cellId, item);
        }
        // cellId must be non-null since equals is called on it; an item with a null id simply does
        // not match.
        return cellId.equals(item.getId());
    }


    public final void applyHighlightAt(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5871, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, position);
            return;
        }
        if (presenter == null || presenter.adapter == null) {
            return;
        }
        // Nothing happens unless the holder at this position exists and has a decoration to
        // animate.
        ListItemHolder vh = (ListItemHolder) presenter.adapter.getItem(position);
        if (vh != null && vh.getDecoration() != null) {
            final View itemView = vh.getDecoration().itemView;
            // findViewById returns null for any highlight view the row layout lacks; all three
            // views, null or not, go to animateHighlight with the night-mode flag and the two
            // colour strings.
            View titleView = itemView.findViewById(ListResourceIds.highlightTitleView);
            View leftView = itemView.findViewById(ListResourceIds.highlightLeftView);
            View rightView = itemView.findViewById(ListResourceIds.highlightRightView);
            vh.getDecoration().animateHighlight(SkinHelper.isNightMode(), "#003377FF", "#143377FF", titleView, leftView, rightView);
        }

    }

}
