/*
 * Tab bar for the detail page whose comment, "已推" and repost tab labels follow count changes.
 * initView finds the top line and subscribes to ListWriteBackEvent on RxBus for as long as the
 * host activity lives. Each event is matched against mItem, as set by setItem, and yields a
 * channel key and a count. refreshData writes the new label into the matching tab, and refresh
 * redraws the bar and reapplies the skin backgrounds.
 */
package com.tencent.news.topic.weibo.detail.graphic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.news.channelbar.ChannelBar;
import com.tencent.news.CommonResIds;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.PageTabItem;
import com.tencent.news.module.comment.viewpool.ProxyActivity;
import com.tencent.news.res.ResColors;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.topic.weibo.detail.util.WeiboItemUtils;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.view.channelbar.ChannelBarViewHelper;
import com.tencent.news.ui.view.channelbar.service.ChannelBarTextHighlighter;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

import rx.functions.Action1;

/**
 * 微博图文配图详情 频道栏
 */
public class WeiboGraphicDetailChannelBar extends ChannelBar {

    /**
     * Label formats; %s receives the count after StringUtil.formatCount.
     */
    public static final String COMMENT_TAB_NAME_FORMAT = "评论 %s";
    public static final String TUI_TAB_NAME_FORMAT = "已推 %s";
    public static final String REPOST_TAB_NAME_FORMAT = "转发 %s";
    private View mTopLine;
    private Item mItem;

    public WeiboGraphicDetailChannelBar(Context context) {
        this(context, null);
    }

    public WeiboGraphicDetailChannelBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerService(new ChannelBarTextHighlighter());
    }

    @Override
    public void initView() {
        super.initView();
        // Kept so that refresh can reapply the top line colour.
        mTopLine = findViewById(com.tencent.news.res.ResIds.top_line);
        initListener();
    }

    public void setItem(Item item) {
        this.mItem = item;
    }

    private void initListener() {
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        // Lifecycle binding needs a BaseActivity, so a ProxyActivity is unwrapped to its real
        // activity; with any other context no subscription is made and the labels never update.
        if (ctx instanceof ProxyActivity) {
            ctx = ((ProxyActivity)ctx).getRealActivity();
        }
        if (!(ctx instanceof BaseActivity)) {
            return;
        }
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed.
        RxBus.getDefault().toObservable(ListWriteBackEvent.class)
                .compose(((BaseActivity) ctx).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        handleWriteBackEvent((ListWriteBackEvent) event);
                    }

                    private void handleWriteBackEvent(ListWriteBackEvent event) {
                        // Comment events are checked first; the new count is carried in the
                        // event's long value.
                        if (ListItemUtils.applyCommentEvent(event, mItem)) {
                            long commentCount = event.getLongValue();
                            refreshData("weibo_detail_comment", commentCount);
                        } else if (21 == event.getCode()
                                && StringUtil.isEqualNonEmpty(ListItemUtils.getCommentOrItemId(mItem), event.getKey())) {
                            long repostCount = event.getLongValue();
                            refreshData("weibo_detail_repost", repostCount);
                            WeiboItemUtils.reportEvent("[...ChannelBar.rev WriteBackEvent] update repost count:" +
                                    repostCount);
                        } else if (19 == event.getCode()
                                && StringUtil.isEqualNonEmpty(ListItemUtils.getCommentOrItemId(mItem), event.getKey())) {
                            if (event.getValue() != null && event.getValue() instanceof Item) {
                                int tuiCount = ListItemUtils.getDiffusionCountValue((Item) event.getValue());
                                refreshData("weibo_detail_tui", tuiCount);
                            }
                        }
                    }
                });
    }

    private void refreshData(String channelKey, long count) {
        // An empty or null list returns early, so refresh is not called.
        List<PageTabItem> list = cloneOriginalDataList(PageTabItem.class);
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        for (PageTabItem tabItem : list) {
            // Only tabs whose key equals the requested key are relabelled. Example:
            // refreshData("weibo_detail_repost", 1234) sets that tab's name to "转发 " followed by
            // the formatted 1234.
            if (StringUtil.isEqualNonEmpty(tabItem.getChannelKey(), channelKey)) {
                if ("weibo_detail_comment".equals(channelKey)) {
                    tabItem.tabName = String.format(COMMENT_TAB_NAME_FORMAT,
                            StringUtil.formatCount(StringUtil.longToStringOrEmpty(count)));
                } else if ("weibo_detail_tui".equals(channelKey)) {
                    tabItem.tabName = String.format(TUI_TAB_NAME_FORMAT,
                            StringUtil.formatCount(StringUtil.longToStringOrEmpty(count)));
                } else if ("weibo_detail_repost".equalsIgnoreCase(channelKey)) {
                    tabItem.tabName = String.format(REPOST_TAB_NAME_FORMAT,
                            StringUtil.formatCount(StringUtil.longToStringOrEmpty(count)));
                }
            }
        }
        refresh();
    }

    @Override
    public void refresh() {
        // Skin backgrounds are reapplied after every redraw, including redraws caused by count
        // updates.
        super.refresh();
        SkinHelper.setViewBackgroundRes(this, ChannelBarViewHelper.getDefaultBgColor());
        SkinHelper.setViewBackgroundRes(mTopLine, ResColors.topLineColor);
    }
}
