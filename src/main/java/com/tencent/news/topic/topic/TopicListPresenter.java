/*
 * Drives the topic tab's news list on top of BaseListPresenter and reaches back into the owning
 * TopicCommonFragment for its play logic and recycler frame. Clicks on default-player items report
 * a full-screen flag to the play logic, and refresh type 2 is refused. Count changes set the
 * frame's state or bottom status, and each data delivery registers and re-initializes the
 * fragment's play logic again. onDataLoaded is the untyped entry point and funnels into
 * onDataReceived.
 */
package com.tencent.news.topic.topic;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.cache.item.CacheKeyHolder;
import com.tencent.news.framework.list.mvp.BaseListPresenter;
import com.tencent.news.framework.list.mvp.ListDebugAdapter;
import com.tencent.news.framework.list.mvp.ListPageView;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.video.PlayerRecycler;
import com.tencent.news.video.playlogic.PlayLogicRouter;

import java.util.List;

/**
 * 主题List的ListPresenter
 */
public class TopicListPresenter extends BaseListPresenter {

    /**
     * The fragment's playLogic and recyclerFrame are read at each call, so later changes made by
     * the fragment are seen here.
     */
    private final TopicCommonFragment fragment;

    /**
     * The base class is built first, then the fragment is stored before any redirector receives
     * the instance.
     */
    public TopicListPresenter(TopicCommonFragment fragment, ListPageView view, IChannelModel channelModel,
                              ListPage page, AbsNewItemCache cache, ListDebugAdapter listDebugAdapter) {
        super(view, channelModel, page, cache, listDebugAdapter);
        this.fragment = fragment;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8826, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, fragment, view, channelModel, page, cache, listDebugAdapter);
        }
    }

    @Override
    public void onCellClick(BaseViewHolder holder, ListItemHolder data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8826, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, holder, data);
            return;
        }
        super.onCellClick(holder, data);
        if (data instanceof NewsListItem) {
            final NewsListItem newsListItem = (NewsListItem) data;
            if (PlayerRecycler.matchesDefaultItem(newsListItem.getItem())) {
                if (fragment.playLogic != null) {
                    boolean isVideoPlaying = fragment.playLogic.isPlayable(newsListItem.getItem());
                    fragment.playLogic.getPlayLogicCallback().onFullScreenChanged(isVideoPlaying, newsListItem.getItem());
                }
            }
        }
    }

    @Override
    public boolean isRefreshAllowed(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8826, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, type);
        }
        // Type 2 is refused even when the base class allows it; other types follow the base
        // result.
        return super.isRefreshAllowed(type) && type != 2;
    }

    @Override
    public void onCountChanged(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8826, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, type);
            return;
        }
        super.onCountChanged(type);
        // Type 2 switches the frame to state 1 and type 1 sets its bottom status; any other type
        // gets only the base handling.
        if (type == 2) {
            fragment.recyclerFrame.showState(1);
        } else if (type == 1) {
            fragment.recyclerFrame.setBottomStatus(true, false, false);
        }
    }

    @Override
    public void onDataReceived(int type, String key, List<Item> dataList, int offset, int firstReadPos, List<Item> moreList, CacheKeyHolder cacheKeyHolder, String forward, boolean hasMore, boolean removeHeadData, long myResponse) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8826, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, Integer.valueOf(type), key, dataList, Integer.valueOf(offset),
                    Integer.valueOf(firstReadPos), moreList, cacheKeyHolder, forward, Boolean.valueOf(hasMore),
                    Boolean.valueOf(removeHeadData), Long.valueOf(myResponse));
            return;
        }
        // The base handling of the delivery runs first. Afterwards the play logic, when present,
        // is registered with PlayLogicRouter again and its view initialized, on every delivery.
        super.onDataReceived(type, key, dataList, offset, firstReadPos, moreList, cacheKeyHolder, forward, hasMore, removeHeadData, myResponse);
        if (fragment.playLogic != null) {
            PlayLogicRouter.setPlayLogic(fragment.playLogic);
            fragment.playLogic.initView();
        }
    }

    @Override
    public void onDataLoaded(int type, String key, List dataList, int offset, int firstReadPos, List moreList, Object cacheKeyHolder, String forward, boolean hasMore, boolean removeHeadData, long myResponse) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8826, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, Integer.valueOf(type), key, dataList, Integer.valueOf(offset),
                    Integer.valueOf(firstReadPos), moreList, cacheKeyHolder, forward, Boolean.valueOf(hasMore),
                    Boolean.valueOf(removeHeadData), Long.valueOf(myResponse));
            return;
        }
        // Raw lists pass through unchanged, and cacheKeyHolder is cast to CacheKeyHolder, so a
        // non-null value of another type throws ClassCastException.
        onDataReceived(type, key, dataList, offset, firstReadPos, moreList, (CacheKeyHolder) cacheKeyHolder, forward, hasMore, removeHeadData, myResponse);
    }
}
