/*
 * Contract for putting one news Item onto the views of a list row. bindFullItem or the lighter
 * bindCompact fills a whole row. Per-area methods fill one part each: subtitle, header, status,
 * time, actions, footer, extras, avatar, badge and counters. bindWriteBack and bindPayload refresh
 * a row that is already bound. Callers pass in the views, item, channel and position on every
 * call, and isSupported answers whether an implementation handles a given type string.
 */
package com.tencent.news.newslist.entry;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.TaggedTextDelegate;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.ItemActionCallback;
import com.tencent.news.ui.listitem.ItemClickListener;
import com.tencent.news.ui.view.TuiTipView;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;

import rx.functions.Action0;

public interface ListItemBinder {
    /**
     * Takes the row's label, status, time, thumbnail, counter and ad views together with the list
     * holder and a PropertiesSafeWrapper, so that one call can fill the whole row.
     */
    void bindFullItem(Item item, String channel, int position,
                      ItemClickListener clickListener, ItemActionCallback actionCallback,
                      Context context,
                      TextView labelView, LottieAnimationView statusLabelView, TextView timeView,
                      View thumbnailGroup, View countersView,
                      ViewGroup adView,
                      ListItemHolder holder,
                      PropertiesSafeWrapper cache);

    /**
     * Re-applies state after a ListWriteBackEvent. readed carries the read flag, the up and
     * comment icons and counts are passed for refreshing, and the ViewStateListener is told about
     * visibility changes.
     */
    void bindWriteBack(ListWriteBackEvent event, boolean readed,
                       Context context,
                       Item item, String channel,
                       TextView labelView,
                       TextView subTitleView,
                       TextView summaryLabelView,
                       LottieAnimationView tvUpIconView,
                       TextView tvUpNumberView,
                       LottieAnimationView ivCommentIconView,
                       TextView tvCommentNumberView,
                       TaggedTextDelegate animationDetailOperation,
                       ViewStateListener viewStateListener);

    /**
     * The payload is untyped, so an implementer must check what it receives before using it.
     */
    void bindPayload(Object payload);

    /**
     * 播放动画
     *
     * @param animationView       动画视图
     * @param needAnim            是否需要动画效果
     * @param animAlreadyExecuted 是否已执行过动画
     */
    void playAnimation(LottieAnimationView animationView, boolean needAnim, boolean animAlreadyExecuted);

    void bindSubtitle(Item item, Context context, TextView subTitleView, TextView summaryLabelView);

    void bindHeader(Item item, Context context, TextView sourceView, LottieAnimationView avatarIconView, TextView relatedTextView);

    void bindStatus(Item item, TextView statusTextView);

    void bindTimeLabel(Item item, TextView descView);
    /**
     * needAnim carries the same choice as playAnimation's flag: whether the action views animate.
     */
    void bindActions(Item item, final String channel, final int position, ItemClickListener itemClickListener, ItemActionCallback actionCallback, ViewGroup adView, PropertiesSafeWrapper cache, boolean needAnim);
    void bindFooter(Item item, Context context, TextView recommendView, TextView readMoreTv);
    void bindExtras(Item item, final String channel, ItemActionCallback actionCallback, ViewGroup rssSubscribeLayout, boolean disableClickJump, PropertiesSafeWrapper mPropertiesWrapper);
    /**
     * Shares TaggedTextDelegate and ViewStateListener with bindWriteBack, so the avatar area and
     * write-back refresh report to the same listener.
     */
    void bindAvatarArea(Item item, String channel,
                     LottieAnimationView thumbnailIconImageView,
                     View authorInfoLayout,
                     View followView,
                     View imUserAvatar, //私信
                     View imUserAvatarLayout, //私信
                     View imUserName, //私信
                     TuiTipView userAvatar,
                     TextView userName,
                     TaggedTextDelegate animationDetailOperation,
                     ViewStateListener viewStateListener);
    /**
     * 设置 Badge 标记状态（含红点和数量）。
     */
    void bindBadge(Item item, TextView badge);
    /**
     * Fills the push dot, avatar animation and the vote, comment, read and open-tip counters from
     * one item.
     */
    void bindCounters(Item item, TextView pushDotView, LottieAnimationView avatatAnimView, TextView votesView, TextView commentView, TextView readView, TextView openTipView);

    void showDetail(Context context, Item item);

    /**
     * 获取 item 左上角的label，例如 置顶，已读，推广，时间，早报等。用在搜索结果页面或者专题详情页等。
     * @param item 新闻对象
     * @return label
     */
    String getLabelText(Item item);

    /**
     * hideGroupAction is an RxJava Action0 handed to the binder to run. target is untyped, and
     * topData and readed arrive as plain flags.
     */
    void bindClickAction(Item item, String channel, boolean readed, boolean topData, Context context, ViewGroup adView, View rss_subscribe_layout, Object target, Action0 hideGroupAction);
    boolean isSupported(String type);
    /**
     * Takes the same listeners, ad view and cache as bindFullItem but none of its other views.
     */
    void bindCompact(Item item, String channel, int pos,
                     ItemClickListener clickListener, ItemActionCallback actionCallback,
                     ViewGroup adView, PropertiesSafeWrapper cache);
}
