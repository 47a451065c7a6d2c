/*
 * Binds the bottom interaction bar of list items (like, comment count, share count and the
 * diffusion "push" control) to their views, and handles taps on it. One shared instance implements
 * ListItemBinder. Its bind methods read Item state through ListItemUtils, CommentLikeAnimations,
 * UpDownMarkStore and optional services from Services, then set text, colour, alpha, visibility
 * and clickability. A like tap goes from bindFullItem, through an optional ThumbUpInterceptor, to
 * handleCommentAction. That method asks handleInteraction whether to apply the like, plays the
 * animation, raises the agree count at once and calls requireLogin. requireLogin counts each day's
 * logged-out actions in WeiboNoLoginStore and may open a login prompt. The diffusion listener set
 * up in bindAvatarArea drives handleLikeClick.
 */
package com.tencent.news.topic.topic.util;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.TaggedTextDelegate;
import com.tencent.news.StringResIds;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.autoreport.api.AutoReportData;
import com.tencent.news.biz.weibo.api.IHotPushUtil;
import com.tencent.news.biz.weibo.api.WeiboListController;
import com.tencent.news.biz.weibo.api.WeiboVisibilityChecker;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.interaction.ThumbUpInterceptor;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.utils.CommentLikeAnimations;
import com.tencent.news.module.comment.utils.CommentViewHelper;
import com.tencent.news.module.comment.view.CommentFontHelper;
import com.tencent.news.module.comment.viewpool.ProxyActivity;
import com.tencent.news.news.list.api.NewsItemActionApi;
import com.tencent.news.newslist.entry.ListItemBinder;
import com.tencent.news.newslist.entry.NewsListSp;
import com.tencent.news.newslist.entry.ViewStateListener;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.recommendtab.ui.FocusTabReporter;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.shareprefrence.UpDownMarkStore;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.topic.recommend.ui.RecommendTipController;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.BossLoginReporter;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.CommentJumpHelper;
import com.tencent.news.ui.listitem.ItemActionCallback;
import com.tencent.news.ui.listitem.ItemClickListener;
import com.tencent.news.ui.view.TuiTipView;
import com.tencent.news.ui.view.VoteStorage;
import com.tencent.news.user.UserStrings;
import com.tencent.news.usergrowth.api.interfaces.GrowthOverlayHost;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.RecommendDescHelper;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.text.DateUtils2;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action0;

/**
 * 列表底部互动栏（点赞、评论、分享、推上榜）的绑定逻辑
 */
public class TopicBottomBarHelper implements ListItemBinder {

    /**
     * Shared instance returned by getInstance. The field is public and not final, so getInstance
     * returns whatever is assigned at the time of the call.
     */
    public static TopicBottomBarHelper instance = new TopicBottomBarHelper();

    public static TopicBottomBarHelper getInstance() {
        return instance;
    }

    /**
     * The call's result is discarded; the constructor does nothing else.
     */
    public TopicBottomBarHelper() {
        ThemeSettingsHelper.getInstance();
    }

    @Override
    public void bindCompact(final Item item, final String channelId, final int position,
                            final ItemClickListener itemClickListener,
                            final ItemActionCallback itemActionCallback, final ViewGroup containerView,
                            @Nullable final PropertiesSafeWrapper propertiesWrapper) {
        // The compact binding is bindActions with showHatMarkIcon fixed to false.
        bindActions(item, channelId, position, itemClickListener, itemActionCallback, containerView, propertiesWrapper, false);
    }

    @Override
    public void bindActions(final Item item, final String channelId, final int position,
                            final ItemClickListener itemClickListener,
                            final ItemActionCallback itemActionCallback, final ViewGroup containerView,
                            @Nullable final PropertiesSafeWrapper propertiesWrapper, boolean showHatMarkIcon) {
        // The click is forwarded only when a listener exists, canComment is false, and the item is
        // neither a non-interaction weibo nor an answer. The attention-show report then uses the
        // callback's channel, or an empty string when there is no callback.
        if (itemClickListener != null && !canComment(item) && !ListItemUtils.isWeiboNonInteraction(item) && !item.isAnswer()) {
            itemClickListener.onItemClick(containerView, item, "", position, showHatMarkIcon);
            FocusTabReporter.reportAttentionShow(item, channelId, itemActionCallback != null ? itemActionCallback.getChannel() : "");
        }
    }

    @Override
    public void bindExtras(final Item item, final String channelId, final ItemActionCallback itemActionCallback, final ViewGroup containerView, boolean showHatMarkIcon, @Nullable final PropertiesSafeWrapper propertiesWrapper) {
        // Forwards only when isInteractive holds, meaning the item can be shared and is not a
        // non-interaction weibo.
        if (itemActionCallback != null && isInteractive(item)) {
            itemActionCallback.onItemAction(item, channelId, containerView, showHatMarkIcon);
        }
    }

    @Override
    public void bindFullItem(final Item item, final String channelId, final int position,
                             final ItemClickListener itemClickListener,
                             final ItemActionCallback itemActionCallback, final Context context,
                             final TextView titleTextView, final LottieAnimationView lottieAnimationView,
                             final TextView textViewSub3, final View viewSub4,
                             final View commentAnchor,
                             final ViewGroup containerView, final ListItemHolder holder,
                             @Nullable final PropertiesSafeWrapper propertiesWrapper) {
        // Items whose bar is hidden or inert get no like handling at all.
        if (shouldSkipBar(item)) {
            return;
        }
        // When a ThumbUpInterceptor is registered, the interceptor decides whether and when
        // handleCommentAction runs. The lambda returns null only to satisfy the callback's return
        // type.
        final ThumbUpInterceptor thumbUpInterceptor = Services.get(ThumbUpInterceptor.class);
        if (thumbUpInterceptor == null) {
            handleCommentAction(item, channelId, itemClickListener, itemActionCallback, context, titleTextView, lottieAnimationView, textViewSub3, viewSub4, commentAnchor,
                    holder, propertiesWrapper);
        } else {
            thumbUpInterceptor.thumbUp(context, lottieAnimationView, () -> {
                handleCommentAction(item, channelId, itemClickListener, itemActionCallback, context, titleTextView, lottieAnimationView,
                        textViewSub3, viewSub4, commentAnchor, holder, propertiesWrapper);
                return null;
            });
        }
    }

    public final void handleCommentAction(final Item item, final String channelId,
                                          final ItemClickListener itemClickListener,
                                          @Nullable final ItemActionCallback itemActionCallback,
                                          final Context context, final TextView titleTextView,
                                          final LottieAnimationView lottieAnimationView,
                                          final TextView textViewSub3, final View viewSub4,
                                          final View commentAnchor,
                                          final ListItemHolder holder,
                                          @Nullable final PropertiesSafeWrapper propertiesWrapper) {
        // The photoFrom property is copied before the skip check, so it is recorded on the item
        // even when the bar is skipped.
        if (propertiesWrapper != null) {
            item.putExtraData("photoFrom", propertiesWrapper.getProperty("photoFrom"));
        }
        // Checked again because this method is public and may be reached directly, or later
        // through the interceptor callback.
        if (shouldSkipBar(item)) {
            return;
        }
        if (itemClickListener != null) {
            // handleInteraction returns true only for a valid, login-available item that is not
            // yet in the hot-event cache. This runnable is the undo path and runs only when the
            // item is already cached. It rewinds the animation to frame 0 and lowers the agree
            // count, rebinding badge and header. For weibo-comment and answer items it cancels the
            // agree on the comment data instead.
            if (handleInteraction(item, channelId, "", new Runnable() {
                @Override
                public void run() {
                    if (lottieAnimationView != null) {
                        if (lottieAnimationView.isAnimating()) {
                            lottieAnimationView.cancelAnimation();
                        }
                        lottieAnimationView.setProgress(0f);
                    }
                    if (!item.isCommentWeiBo() && !item.isAnswer()) {
                        CommentLikeAnimations.decrementAgreeCount(item);
                        bindBadge(item, textViewSub3);
                        bindHeader(item, context, titleTextView, lottieAnimationView, textViewSub3);
                        ListItemUtils.dispatchTitleEvent(item);
                    } else {
                        // 微博夹评类型
                        CommentLikeAnimations.cancelAgree(item.getCommentData());
                    }
                }
            })) {

                // The animation anchor depends on the item: weibo video items anchor on viewSub4,
                // every other item on commentAnchor.
                if (ItemClassifier.isWeiboVideo(item)) {
                    CommentLikeAnimations.startLottieAnimation(lottieAnimationView, context, viewSub4);
                } else {
                    CommentLikeAnimations.startLottieAnimation(lottieAnimationView, context, commentAnchor);
                }

                // requireLogin does nothing for a logged-in user. Otherwise the holder-factory
                // refresh runs only after a login started from showLoginGuide succeeds.
                requireLogin(context, item, channelId, new Runnable() {
                    @Override
                    public void run() {
                        if (holder != null && holder.getHolderFactory() != null) {
                            holder.getHolderFactory().refresh();
                        }
                    }
                });

                // 未登录之前就先默认点赞成功
                if (!item.isCommentWeiBo() && !item.isAnswer()) {
                    // The increment, followed by dispatchTitleEvent, mirrors the decrement in the
                    // undo runnable. It does not wait for the login result.
                    CommentLikeAnimations.incrementAgreeCount(item);
                    ListItemUtils.dispatchTitleEvent(item);
                }

            }

        }
    }

    @Override
    public void bindSubtitle(Item item, Context context, TextView titleTextView,
                             TextView textViewSub1) {
        // Both the text resource and the colour are chosen by CommentFontHelper from the parsed
        // reply count.
        ViewUtils.setTextResource(titleTextView, CommentFontHelper.getBigFontSize(getReplyCountInt(item)));
        SkinHelper.setTextColorRes(titleTextView, CommentFontHelper.getLargeFontSize(getReplyCountInt(item)));
        // The title and subtitle are dimmed to 0.3 alpha when the item is a non-interaction or
        // virtual-comment weibo, is an answer, or when canComment returns true. Otherwise they are
        // fully opaque.
        float alpha = ListItemUtils.isWeiboNonInteraction(item)
                || ListItemUtils.isVirtualCommentWeibo(item)
                || item.isAnswer()
                || canComment(item) ? 0.3f : 1f;
        ViewUtils.setAlphaValue(titleTextView, alpha);
        ViewUtils.setAlphaValue(textViewSub1, alpha);
        // Each of the two views is reported separately under the "em_cmt" element id, with no
        // dynamic parameters.
        reportAutoExposure(new Object[]{titleTextView, textViewSub1}, "em_cmt", null);
    }

    @Override
    public void bindFooter(Item item, Context context, TextView textViewSub4, TextView textViewSub5) {
        // The share labels always use the normal text colour. Only their alpha reflects
        // isInteractive: 1 when sharing is possible, 0.3 otherwise.
        int textColor = AttrRes2.textColorNormal;
        SkinHelper.setTextColorRes(textViewSub4, textColor);
        SkinHelper.setTextColorRes(textViewSub5, textColor);
        float alpha = isInteractive(item) ? 1f : 0.3f;
        ViewUtils.setAlphaValue(textViewSub4, alpha);
        ViewUtils.setAlphaValue(textViewSub5, alpha);
        reportAutoExposure(new Object[]{textViewSub4, textViewSub5}, "em_share", null);
    }

    @Override
    public void bindCounters(Item item, TextView titleTextView, LottieAnimationView lottieAnimationView,
                              TextView textViewSub1, TextView textViewSub2, TextView textViewSub3,
                              TextView textViewSub4) {
        // A null item leaves the current clickability of every view unchanged.
        if (item == null) {
            return;
        }
        // Every view is clickable unless the item is a weibo without interaction.
        boolean clickable = true;
        if (item.isWeiBo() && !item.isInteraction()) {
            clickable = false;
        }
        setClickableSafe(titleTextView, clickable);
        setClickableSafe(lottieAnimationView, clickable);
        setClickableSafe(textViewSub1, clickable);
        setClickableSafe(textViewSub2, clickable);
        setClickableSafe(textViewSub3, clickable);
        setClickableSafe(textViewSub4, clickable);
        // textViewSub2 的可点击状态最终由 isInteractive 决定
        setClickableSafe(textViewSub2, isInteractive(item));
    }

    @Override
    public void bindWriteBack(final ListWriteBackEvent listWriteBackEvent, boolean showHatMarkIcon,
                              Context context, Item item, String jumpType,
                              TextView titleTextView, TextView tagsTextView,
                              TextView contentTitleTextView, LottieAnimationView lottieAnimationView,
                              TextView textViewSub4,
                              LottieAnimationView lottieAnimationView2, TextView textViewSub2,
                              TaggedTextDelegate commentLottieAnimation2, ViewStateListener viewStateListener) {
        // The comment label is rebound only when applyCommentEvent reports that the event applied
        // to this item.
        if (ListItemUtils.applyCommentEvent(listWriteBackEvent, item)) {
            bindStatus(item, titleTextView);
        }
        // Events are told apart by code. Code 5 updates the reply count, 11 the share count and 16
        // the agree count. Any other code only goes through the applyCommentEvent step above.
        if (listWriteBackEvent.getCode() == 5) {
            if (item != null && item.isCommentDataType()) {
                Comment commentData = item.getCommentData();
                // The key must equal comment ID plus reply ID, concatenated. For example, comment
                // "c1" with reply "r2" matches key "c1r2". isEqualNonEmpty never matches an empty
                // key.
                if (StringUtil.isEqualNonEmpty(commentData.getCommentID() + commentData.getReplyId(), listWriteBackEvent.getKey())) {
                    commentData.setReply_num(String.valueOf(listWriteBackEvent.getLongValue()));
                    bindStatus(item, titleTextView);
                }
            }
        } else if (listWriteBackEvent.getCode() == 11) {
            if (StringUtil.isEqualNonEmpty(ItemStaticMethod.safeGetId(item), listWriteBackEvent.getKey())) {
                if (item != null) {
                    // The item's share count is replaced by the event value. The related item's
                    // count is instead raised by one, so a related count of 4 becomes 5.
                    item.setShareCount(listWriteBackEvent.getLongValue() + "");
                    bindTimeLabel(item, tagsTextView);
                    if (item.getRelation() != null && item.getRelation().item != null) {
                        int shareCount = item.getRelation().item.getShareCountForInt();
                        item.getRelation().item.setShareCount("" + (shareCount + 1));
                    }
                }
            }
        } else if (listWriteBackEvent.getCode() == 16) {
            if (item != null) {
                final String key = listWriteBackEvent.getKey();
                if (StringUtil.isEqualNonEmpty(ListItemUtils.getCommentOrItemId(item), key)) {
                    ListItemUtils.updateAgreeCount(item, listWriteBackEvent.getLongValue());
                }
                Services.callMayNull(NewsItemActionApi.class, actionApi -> actionApi.getItemPosition(item, "" + listWriteBackEvent.getLongValue()));
                // Badge and header are rebound for every code-16 event on a non-null item, whether
                // or not the key matched.
                bindBadge(item, textViewSub4);
                bindHeader(item, context, contentTitleTextView, lottieAnimationView, textViewSub4);
            }

        }
    }

    @Override
    public void bindClickAction(Item item, String pageArea, boolean isHatMarkVisible, boolean isMutiRow, Context context, ViewGroup root,
                                View customizedView, Object themeSettingsHelper, Action0 reportAction) {
        // The overlay shows only when the hat mark is visible, the recommend tip is visible, the
        // item is single-row, and the page area is neither of the two recommend areas named here.
        // Nothing happens when no GrowthOverlayHost is registered.
        if (isHatMarkVisible
                && RecommendTipController.tipVisible
                && !isMutiRow
                && !"news_recommend_hot_rec".equals(pageArea)
                && !"news_recommend_up".equals(pageArea)) {
            Services.callMayNull(GrowthOverlayHost.class,
                    host -> dispatchActionCallback(context, root, pageArea, item, themeSettingsHelper, customizedView, reportAction, host));
        }
    }

    @Override
    public void bindBadge(Item item, TextView textViewSub1) {
        setTextSafe(textViewSub1, getLikeText(item));
    }

    @Override
    public void bindHeader(Item item, Context context, TextView titleTextView,
                           LottieAnimationView lottieAnimationView, TextView textViewSub1) {
        // Four states are possible. A hidden item shows a dimmed static title and returns early,
        // so it skips the exposure report. Non-interaction weibo, virtual-comment weibo and answer
        // items get the same dimmed look but are reported. A cached (already liked) item shows the
        // animation at its last frame with highlighted text. All others show it at frame 0.
        if (shouldHide(item)) {
            ViewUtils.setVisibilityValue(titleTextView, View.VISIBLE);
            ViewUtils.setVisibilityValue(lottieAnimationView, View.INVISIBLE);
            SkinHelper.setTextColorRes(textViewSub1, AttrRes2.textColorNormal);
            ViewUtils.setAlphaValue(titleTextView, 0.3f);
            ViewUtils.setAlphaValue(textViewSub1, 0.3f);
            return;
        } else if (ListItemUtils.isWeiboNonInteraction(item)
                || ListItemUtils.isVirtualCommentWeibo(item)
                || item.isAnswer()) {
            ViewUtils.setVisibilityValue(titleTextView, View.VISIBLE);
            ViewUtils.setVisibilityValue(lottieAnimationView, View.INVISIBLE);
            SkinHelper.setTextColorRes(textViewSub1, AttrRes2.textColorNormal);
            ViewUtils.setAlphaValue(titleTextView, 0.3f);
            ViewUtils.setAlphaValue(textViewSub1, 0.3f);
        } else if (ListItemUtils.isHotEventCached(item)) {
            ViewUtils.setVisibilityValue(titleTextView, View.INVISIBLE);
            ViewUtils.setVisibilityValue(lottieAnimationView, View.VISIBLE);
            if (lottieAnimationView != null) {
                lottieAnimationView.setProgress(1f);
            }
            SkinHelper.setTextColorRes(textViewSub1, AttrRes2.textColorHighlight);
            ViewUtils.setAlphaValue(titleTextView, 1.0f);
            ViewUtils.setAlphaValue(textViewSub1, 1.0f);
        } else {
            ViewUtils.setVisibilityValue(titleTextView, View.INVISIBLE);
            ViewUtils.setVisibilityValue(lottieAnimationView, View.VISIBLE);
            if (lottieAnimationView != null) {
                lottieAnimationView.setProgress(0f);
            }
            SkinHelper.setTextColorRes(textViewSub1, AttrRes2.textColorNormal);
            ViewUtils.setAlphaValue(titleTextView, 1.0f);
            ViewUtils.setAlphaValue(textViewSub1, 1.0f);
        }

        // The is_up parameter is computed when the report reads it, not when this is bound. It is
        // 1 if the item is in the hot-event cache at that moment, else 0.
        reportAutoExposure(new Object[]{titleTextView, textViewSub1, lottieAnimationView}, "em_up", new AutoReportData() {
            @Override
            public Map<String, Object> getExtraParams() {
                return new MapBuilder()
                        .put("is_up", ListItemUtils.isHotEventCached(item) ? 1 : 0)
                        .getParams();
            }
        });
    }

    public final void reportAutoExposure(@NonNull Object[] itemsToReport, String pageArea,
                                         @Nullable AutoReportData autoReportData) {
        // One reporter is built per object, each with the same element id and dynamic parameters.
        // Null entries are passed on as they are.
        for (Object item : itemsToReport) {
            new ElementReporter.Builder()
                    .setElementWithId(item, pageArea)
                    .setDynamicParams(autoReportData)
                    .report();
        }
    }

    public boolean shouldHide(Item item) {
        // For V8-detail items, the bar hides unless the video channel's openSupport equals 1.
        // Other items hide when null, when a non-interaction weibo, or when forbidExpr is "1". In
        // the V8 branch the item is classified before its null check.
        return ItemClassifier.isSatisfyV8Detail(item)
                ? item == null || item.getVideoChannel().getOpenSupport() != 1
                : item == null || ListItemUtils.isWeiboNonInteraction(item) || "1".equals(item.getForbidExpr());
    }

    public static boolean canComment(Item item) {
        // A weibo with an empty comment id can never be commented on. Every other item, null
        // included, is decided by CommentViewHelper.checkItem.
        if (item != null && item.isWeiBo() && TextUtils.isEmpty(item.getCommentid())) {
            return false;
        }
        return CommentViewHelper.checkItem(item);
    }

    @Override
    public void playAnimation(LottieAnimationView lottieView, boolean made, boolean animateFromMin) {
        // The animateFromMin flag chooses between the two lottie skins. The made flag does not
        // affect the choice.
        if (!animateFromMin) {
            CommentLikeAnimations.applyCommentLottieSkin(lottieView);
        } else {
            CommentLikeAnimations.applyCommentLottieSkinAlt(lottieView);
        }
    }

    @Override
    public void bindTimeLabel(Item item, TextView textViewTime) {
        setTextSafe(textViewTime, getShareText(item));
    }

    @Override
    public void bindPayload(Object weiboCommentTip) {
        // The payload reaches the overlay host only when a GrowthOverlayHost is registered.
        Services.callMayNull(GrowthOverlayHost.class, host -> dispatchData(weiboCommentTip, host));
    }

    @Override
    public void bindAvatarArea(Item item, String channelId, @Nullable LottieAnimationView lottieAnimationView, View avatarArea, View likeBtnView, View likeDiffusionScrollView, View likeAvatarDefaultView,
                               View unlikeAvatarDefaultView, TuiTipView tuiTipView, TextView avatarTextSubLowerLikeNum,
                               TaggedTextDelegate commentLottieAnimation2, ViewStateListener viewStateListener) {
        // A missing item, animation, avatar area or tip view, or disabled diffusion, hides the
        // like animation, button and scroll view. Both default avatar views are then shown
        // instead.
        if (item == null || lottieAnimationView == null || avatarArea == null || !ListItemUtils.isDiffusionEnabled(item) || tuiTipView == null) {
            ViewUtils.setVisibilityValue(lottieAnimationView, View.GONE);
            ViewUtils.setVisibilityValue(likeBtnView, View.GONE);
            ViewUtils.setVisibilityValue(likeDiffusionScrollView, View.GONE);
            ViewUtils.setVisibilityValue(likeAvatarDefaultView, View.VISIBLE);
            ViewUtils.setVisibilityValue(unlikeAvatarDefaultView, View.VISIBLE);
            return;
        }
        ViewUtils.setVisibilityValue(likeAvatarDefaultView, View.GONE);
        ViewUtils.setVisibilityValue(unlikeAvatarDefaultView, View.GONE);
        ViewUtils.setVisibilityValue(lottieAnimationView, View.VISIBLE);
        // Weibos not yet audited keep the control visible but at 0.3 alpha.
        lottieAnimationView.setAlpha(item.isUnAuditedWeiBo() ? 0.3f : 1);
        ViewUtils.setVisibilityValue(likeBtnView, View.VISIBLE);
        ViewUtils.setVisibilityValue(likeDiffusionScrollView, View.VISIBLE);
        updateLikeState(item, lottieAnimationView, avatarTextSubLowerLikeNum, commentLottieAnimation2);
        // The recommend description is set from the item's marked state and its current diffusion
        // count.
        RecommendDescHelper.INSTANCE.setRecommendCountDesc(avatarArea, UpDownMarkStore.isHotPushMarked(item.getId()), ListItemUtils.getDiffusionCountValue(item));
        setEnabledSafe(avatarArea, true);
        // A release press (upOrDown true) and a click (false) both require canLike. An item
        // already marked shows a toast instead of liking again. onClick returns true only when it
        // started a like. onLongPress returns true only for a likable item that is not yet marked.
        // onRelease notifies the visibility listener with true before acting, while onClick passes
        // false. onRelease reports after acting and onClick reports before.
        tuiTipView.setClickListener(new com.airbnb.lottie.ext.ParticlesHelper.ParticlesListener() {
            @Override
            public void onRelease() {
                if (canLike(item, lottieAnimationView)) {
                    final boolean wasLiked = UpDownMarkStore.isHotPushMarked(item.getId());
                    if (viewStateListener != null) {
                        viewStateListener.onVisibilityChanged(true);
                    }
                    if (wasLiked) {
                        ToastHelper2.getInstance().showWithDuration(AppUtil.getGlobalApplication().getString(StringResIds.hotPushAlreadyDone), 0);
                    } else {
                        handleLikeClick(item, channelId, true, lottieAnimationView, tuiTipView, commentLottieAnimation2, avatarArea);
                    }
                    tuiTipView.reportTui(wasLiked, true);
                }
            }

            @Override
            public boolean onClick() {
                if (canLike(item, lottieAnimationView)) {
                    if (viewStateListener != null) {
                        viewStateListener.onVisibilityChanged(false);
                    }
                    final boolean wasLiked = UpDownMarkStore.isHotPushMarked(item.getId());
                    tuiTipView.reportTui(wasLiked, false);
                    if (!wasLiked) {
                        handleLikeClick(item, channelId, false, lottieAnimationView, tuiTipView, commentLottieAnimation2, avatarArea);
                        return true;
                    }
                    ToastHelper2.getInstance().showWithDuration(AppUtil.getGlobalApplication().getString(StringResIds.hotPushAlreadyDone), 0);
                }
                return false;
            }

            @Override
            public boolean onLongPress() {
                if (canLike(item, lottieAnimationView)) {
                    return !UpDownMarkStore.isHotPushMarked(item.getId());
                }
                return false;
            }

            @Override
            public void onStop() {
            }
        });
    }

    public String getShareText(Item item) {
        // Shows the fixed share label when sharing is impossible or the formatted count is empty
        // or "0". For example, a count of 0 formats to "0", which shows the label, while 25 shows
        // "25".
        String shareCount = StringUtil.formatInt(item.getShareAndForwoardCount());
        boolean supportShare = isInteractive(item);
        return !supportShare || isSupported(shareCount) ? "分享" : shareCount;
    }

    public static boolean isSameString(String a, String b) {
        // Null-safe only on the first argument. A null a gives false, even when b is also null.
        return a != null && a.equals(b);
    }

    @Override
    public boolean isSupported(String shareTxt) {
        // Both empty and "0" count as "no number to show". getShareText and getLikeText use this
        // to fall back to their fixed labels.
        return StringUtil.isEmpty(shareTxt) || "0".equals(shareTxt) ;
    }

    @Override
    public void showDetail(final Context dialogContext, Item item) {
        // The BaseActivity is resolved either from the context itself or from a ProxyActivity's
        // real activity. When both apply, the proxy's real activity wins.
        BaseActivity baseActivity = null;
        if (dialogContext instanceof BaseActivity) {
            baseActivity = (BaseActivity) dialogContext;
        }
        if (dialogContext instanceof ProxyActivity) {
            if (((ProxyActivity) dialogContext).getRealActivity() != null && ((ProxyActivity) dialogContext).getRealActivity() instanceof BaseActivity) {
                baseActivity = (BaseActivity) ((ProxyActivity) dialogContext).getRealActivity();
            }
        }
        if (baseActivity != null) {
            final ShareDialog shareDialog = baseActivity.getShareDialog();
            if (shareDialog != null) {
                // A null item passes a null jump type. The dialog's state is updated only when
                // both an activity and a share dialog are found.
                shareDialog.setShareItemInfo(item, item != null ? item.getPageJumpType() : null);
                shareDialog.updateState(3, true);
            }
        }
    }

    public boolean canLike(final Item item, final LottieAnimationView lottieAnimationView) {
        // Liking needs login to be available (see isLoginAvailable), an animation view, and an
        // item that is audited and interactive. The item must not be null.
        return isLoginAvailable()
                && lottieAnimationView != null
                && !item.isUnAuditedWeiBo()
                && !ListItemUtils.isWeiboNonInteraction(item);
    }

    public void handleLikeClick(@NonNull final Item item, String channelId, boolean upOrDown, final LottieAnimationView lottieAnimationView, final TuiTipView tuiTipView, TaggedTextDelegate textView, View avatarArea) {
        // 已经点过赞了
        if (UpDownMarkStore.isHotPushMarked(item.getId())) {
            return;
        }

        // tuiTipView is used without a null check here. Its progress frame for the press direction
        // is the amount added in the text animation, the openItem call, the hot-push store and the
        // dispatched event.
        if (lottieAnimationView != null && canLike(item, lottieAnimationView)) {
            // The count text animates from the current diffusion count up by the progress frame
            // before the store is updated.
            showProgressAnimation(ListItemUtils.getDiffusionCountValue(item), tuiTipView.getProgressFrame(upOrDown), textView);
            RecommendDescHelper.INSTANCE.setRecommendedDesc(avatarArea);
            Services.call(NewsItemActionApi.class).openItem(lottieAnimationView.getContext(), item, channelId, tuiTipView.getProgressFrame(upOrDown), "InteractionHandler");
            lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            // The lottie animation starts before the item is recorded as pushed and before the
            // event is dispatched.
            lottieAnimationView.playAnimation();

            ListItemUtils.addHotPush(item, tuiTipView.getProgressFrame(upOrDown));
            NewsListSp.markHotPushBtnClicked();
            ListItemUtils.dispatchHotPushEvent(item, true, tuiTipView.getProgressFrame(upOrDown));

            Services.callMayNull(WeiboVisibilityChecker.class, WeiboVisibilityChecker::isVisible);
        }
    }

    public static boolean isInteractive(final Item item) {
        // Sharing must be possible and the item must not be a non-interaction weibo. This same
        // test gates bindExtras, footer alpha, share text and textViewSub2's clickability.
        return ListItemUtils.canShare(item) && !ListItemUtils.isWeiboNonInteraction(item);
    }

    public static String getAgreeCountText(final Item item) {
        final int agreeCount;
        // Comment items parse agree_count, falling back to 0 when it is not a number. Other items
        // ask NewsItemActionApi with a VoteStorage key, and get 0 when the service is absent. Both
        // are then formatted by StringUtil.formatInt.
        if (item.isCommentDataType()) {
            final Comment commentData = item.getCommentData();
            agreeCount = StringUtil.parseIntOrDefault(commentData.agree_count, 0);
        } else {
            final String key = VoteStorage.buildItemKey(item);
            final NewsItemActionApi actionApi = Services.get(NewsItemActionApi.class);
            if (actionApi != null) {
                agreeCount = actionApi.getItemPosition(item, key);
            } else {
                agreeCount = 0;
            }
        }
        return StringUtil.formatInt(agreeCount);
    }

    @Override
    public String getLabelText(final Item item) {
        // Comment items return their raw reply_num string, which may be null. Other items return
        // the comment count converted to a string.
        return item.isCommentDataType()
                ? item.getCommentData().getReply_num()
                : "" + ListItemUtils.getCommentCount(item);
    }

    @Override
    public void bindStatus(final Item item, final TextView textView3) {
        final String statusText;
        // A null label counts as "0". A trimmed label is parsed, falling back to zero, and the
        // number picks both background and text colour. For example, "12" gives 12 and the
        // formatted count is shown. Any value of 0 or less shows the fixed first-comment label.
        final int numReply = StringUtil.parseIntOrZero((statusText = getLabelText(item)) == null ? "0" : statusText.trim());
        SkinHelper.setViewBackgroundRes(textView3, CommentFontHelper.getPadding(numReply));
        SkinHelper.setTextColorRes(textView3, CommentFontHelper.getMarginTop(numReply));

        if (numReply > 0) {
            setTextSafe(textView3, StringUtil.formatCount(statusText));
        } else {
            setTextSafe(textView3, "抢沙发");
        }
    }

    public final int getReplyCountInt(Item item) {
        // Any label that cannot be parsed, including null, counts as 0.
        return StringUtil.parseIntSafe(getLabelText(item), 0);
    }

    public final boolean isLoginAvailable() {
        // Login counts as available when no WeiboListController is registered, or when its hasMore
        // returns true.
        final WeiboListController service = Services.get(WeiboListController.class);
        return service == null || service.hasMore();
    }

    public String getLikeText(Item item) {
        final String agreeCount = getAgreeCountText(item);
        // The fixed like label replaces the count when the item is hidden, or when the count is
        // empty or "0".
        return shouldHide(item) || isSupported(agreeCount) ? "点赞" : agreeCount;

    }

    /**
     * The return value tells the caller whether to apply the like. Error-comment data returns false
     * without reporting anything, and an unavailable login returns false.
     */
    public boolean handleInteraction(Item item, String channelId, String pageArea, Runnable loginCancelCallback) {
        // Both paths that pass this check report the click before deciding. Items already in the
        // hot-event cache also run the undo callback and return false, so callers treat them as an
        // unlike rather than a new like.
        if (CommentJumpHelper.isErrorComment(item)) {
            // 拦截错误数据
            return false;
        }

        if (isLoginAvailable()) {
            HashMap<String, String> extra = new HashMap<>();
            if (!StringUtil.isEmpty(pageArea)) {
                extra.put("pageArea", pageArea);
            }

            if (!ListItemUtils.isHotEventCached(item)) {
                Services.callMayNull(NewsItemActionApi.class, api -> api.reportItemClick(item, channelId, extra));
                return true;
            } else {
                Services.callMayNull(NewsItemActionApi.class, api -> api.reportItemClick(item, channelId, extra));
                if (loginCancelCallback != null) {
                    loginCancelCallback.run();
                }
                return false;
            }
        }
        return false;
    }

    public final boolean shouldSkipBar(Item item) {
        // true when any of four conditions holds: hidden, non-interaction weibo, virtual-comment
        // weibo, or answer. The item must not be null when shouldHide is false.
        return shouldHide(item)
                || ListItemUtils.isWeiboNonInteraction(item)
                || ListItemUtils.isVirtualCommentWeibo(item)
                || item.isAnswer();
    }

    public static void showLoginGuide(final Context context, final Item item,
                                      final String channelId, Runnable runnable) {
        // The prompt shows at most once per day. It needs no prompt yet today and a logged-out
        // action count of at least the remote threshold. With a threshold of 3,
        // updateDailyLoginTip brings the count to 3 on the third action, which triggers it. The
        // runnable runs only after a successful login.
        if (context != null && item != null && !WeiboNoLoginStore.getLastDayLogin() && WeiboNoLoginStore.getTimes() >= RemoteValueConfig.getWeiboNoLoginUpCount()) {

            // The extras turn off login tips, pass empty return parameters, and supply the praise
            // guide wording.
            final Bundle extra = new Bundle();
            extra.putBoolean("com.tencent.news.login_is_show_tips", false);
            extra.putBundle("return_params", new Bundle());
            extra.putString("login_guide_word", AppUtil.getGlobalApplication().getResources().getString(UserStrings.loginToPraise));
            LoginHelper.startLoginRequest(
                    new LoginHelper.LoginRequest2(new AbsLoginSubscriber() {
                        @Override
                        public void onLoginSuccess(String targetOrigin) {
                            if (runnable != null) {
                                runnable.run();
                            }
                        }
                    })
                            .setContext(context)
                            .putExtras(extra)
                            .setBossFrom(BossLoginReporter.getPraiseSource(item)));
            // Marked right after the request starts, whatever the login outcome, so later actions
            // on the same day skip the prompt.
            WeiboNoLoginStore.setLastDayLogin(true);
        }
    }

    public void requireLogin(final Context context, final Item item,
                             final String pageArea,
                             final Runnable callback) {
        UserInfo userInfo = UserInfoManager.getUserInfo();
        // Only a user whose main account is available counts as logged in. Any other user goes
        // through the daily counting and the optional prompt.
        boolean isLogin = userInfo != null && userInfo.isMainAvailable();

        if (!isLogin) {
            // 未登录逻辑
            updateDailyLoginTip();
            // The page area argument is passed as showLoginGuide's channel id. handleCommentAction
            // supplies its channel id here.
            showLoginGuide(context, item, pageArea, callback);
        }
    }

    public static void updateDailyLoginTip() {
        // The stored day is compared with today's formatted date. On a new day the prompt flag and
        // count reset, so the first action that day leaves the count at 1.
        final String currentDate = DateUtils2.formatDate(System.currentTimeMillis());
        // 重置日期和未登录操作次数
        if (!isSameString(WeiboNoLoginStore.getLastDay(), currentDate)) {
            WeiboNoLoginStore.setLastDay(currentDate);
            WeiboNoLoginStore.setLastDayLogin(false);
            WeiboNoLoginStore.setTimes(0);
        }

        WeiboNoLoginStore.setTimes(WeiboNoLoginStore.getTimes() + 1);
    }

    public static void setTextSafe(TextView textView, CharSequence text) {
        // ViewUtils.setTextValue does the actual setting.
        ViewUtils.setTextValue(textView, text);
    }

    public final void setClickableSafe(View view, boolean clickable) {
        // A null view is ignored, so callers can pass optional views.
        if (view != null) {
            view.setClickable(clickable);
        }
    }

    public void setEnabledSafe(View view, boolean enabled) {
        // A null view is ignored.
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    public final void updateLikeState(@NonNull final Item item, LottieAnimationView lottieAnimationView, TextView avatarTextSubLowerLikeNum, TaggedTextDelegate commentLottieAnimation2) {
        // Skipped while the animation is running, so an in-progress like animation is not reset.
        // The count text is then refreshed, the rank text animates with an increment of 0, and the
        // frame is set to 1 if the item is marked, else 0.
        if (lottieAnimationView != null && !lottieAnimationView.isAnimating()) {
            ViewUtils.setTextValue(avatarTextSubLowerLikeNum, formatRankText(ListItemUtils.getDiffusionCountValue(item)));
            showProgressAnimation(ListItemUtils.getDiffusionCountValue(item), 0, commentLottieAnimation2);
            lottieAnimationView.setProgress(UpDownMarkStore.isHotPushMarked(item.getId()) ? 1 : 0);
        }
    }

    public void showProgressAnimation(int before, int after, TaggedTextDelegate textView) {
        // A null delegate, or no registered IHotPushUtil, makes this a no-op.
        if (textView == null) {
            return;
        }
        Services.callMayNull(IHotPushUtil.class, hotPush -> showRankProgress(textView, before, after, hotPush));
    }

    private static void showRankProgress(@NonNull TaggedTextDelegate rankProgress, int initRankNum, int rateUp, @NonNull IHotPushUtil hotPush) {
        // The delegate gets the start text, the end text and the increment. For example, 7 and 3
        // give "7", "10" and "+3", and a start of 0 shows the fixed rank label instead of a
        // number.
        hotPush.updateLottieTexts(rankProgress, formatRankText(initRankNum), formatRankText(initRankNum + rateUp), "+" + rateUp);
    }

    public static String formatRankText(int rankNum) {
        // Zero shows the fixed rank label. Any other value is formatted by StringUtil.formatInt.
        return rankNum == 0 ? "推TA上榜" : StringUtil.formatInt(rankNum);
    }

    private static void dispatchActionCallback(final Context context, final ViewGroup root,
                                               final String pageArea, final Item item,
                                               final Object themeSettingsHelper,
                                               final View customizedView,
                                               final Action0 reportAction,
                                               final GrowthOverlayHost host) {
        // Hands every binding argument unchanged to the overlay host.
        host.showOverlay(context, root, pageArea, item, themeSettingsHelper, customizedView, reportAction);
    }

    private static void dispatchData(final Object weiboCommentTip, final GrowthOverlayHost host) {
        // Passes the payload object unchanged to the host.
        host.updateOverlay(weiboCommentTip);
    }

}
