/*
 * Binds the bottom action bar of a video list item, showing the author's nickname and portrait
 * plus like, comment and share counts, and turns taps on those areas into a like toggle, opening
 * the comment page, opening the author's page or showing a share sheet. initViews looks up the
 * child views and registers this class as their click listener, and setItemData then fills the
 * author info and all counts from the bound item. Like state lives in VoteStorage under the key
 * from getLikeKey, where the value "1" means liked; the like paths read it to pick the text color
 * and the animation progress. Write-back events update the item's like, comment and share counts
 * and refresh the matching labels.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.news.biz.default_listitems.ListItemIdsC;
import com.tencent.news.biz.default_listitems.ListItemIdsD;
import com.tencent.news.boss.LikeReporter;
import com.tencent.news.commonutils.LottieUrls;
import com.tencent.news.font.api.service.FontRenderApplyKt;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.interaction.ThumbUpInterceptor;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.module.comment.utils.CommentLikeAnimations;
import com.tencent.news.module.comment.utils.CommentViewHelper;
import com.tencent.news.module.comment.view.CommentFontHelper;
import com.tencent.news.news.list.api.NewsItemActionApi;
import com.tencent.news.portrait.api.size.PortraitSize;
import com.tencent.news.portrait.impl.PortraitView;
import com.tencent.news.qnrouter.ItemRouter;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.rose.utils.TextProcessor;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.share.ShareDismissListener2;
import com.tencent.news.share.SnapshotPolicy;
import com.tencent.news.share.SnapshotProvider;
import com.tencent.news.share.sharedialog.ShareSheetDialog;
import com.tencent.news.share.utils.ShareThumbUtils;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.special.api.interfaces.SpecialItemActionListener;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.favorite.favor.likelist.sp.VoteSpHelper;
import com.tencent.news.ui.guest.view.VipPortraitBuilder;
import com.tencent.news.ui.integral.IntegralTaskApi;
import com.tencent.news.ui.listitem.ListItemHelper2;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.event.EventTag;
import com.tencent.news.ui.listitem.view.ItemHotScoreUtil;
import com.tencent.news.ui.view.VoteStorage;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.playlogic.PlayLogicCallback;
import com.tencent.news.video.playlogic.VideoControl;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * List item view that adds the action bar to BigVideoListItem; it is its own click listener for
 * every action view, so onClick tells the areas apart by view id.
 */
public class VideoItemActionBar extends BigVideoListItem implements View.OnClickListener {

    /**
     * Forced visible in initViews; when the layout lacks it, none of the author or action views
     * below are looked up and they stay null.
     */
    public View contentContainer;
    public TextView nickText;
    public PortraitView portraitView;

    //点赞
    public ViewGroup supportContainer;

    //底部栏右上的点赞
    public TextView likeCountText;
    /**
     * Lottie view whose progress encodes like state: 1.0 when liked and 0.0 when not, set by
     * updateLikeAnimationState and reset by cancelLike.
     */
    public LottieAnimationView likeAnimationView;

    //评论
    public ViewGroup commentContainer;
    public IconFontView commentIcon;
    public TextView commentCountText;

    //分享
    public ViewGroup shareContainer;
    public TextView shareLabel;
    public TextView shareCountText;

    /**
     * Always hidden in initViews.
     */
    public View bottomDivider;

    public VideoItemActionBar(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return ListItemIdsD.videoActionBarLayout;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Every lookup in this method searches container, so it must already hold the inflated
        // layout from getLayoutId.
        contentContainer = container.findViewById(ListItemIdsC.contentContainerId);
        bottomDivider = container.findViewById(ResIds.bottomDividerId);
        ViewUtils.setVisibleOrGone(contentContainer,true);
        ViewUtils.setVisibleOrGone(bottomDivider,false);

        // The author and action views are only looked up inside this check, so a layout without
        // the content container leaves all of them null.
        if (contentContainer != null) {
            ViewGroup authorContainer = (ViewGroup) container.findViewById(ResIds.authorContainerId);
            nickText = (TextView) container.findViewById(ResIds.nickTextId);
            portraitView = (PortraitView) container.findViewById(ResIds.portraitViewId);
            supportContainer = (ViewGroup) container.findViewById(ListItemIdsC.supportContainerId);
            likeAnimationView = ((LottieAnimationView) container.findViewById(ListItemIdsC.likeAnimationViewId));
            if (likeAnimationView != null) {
                // The like animation is loaded from a URL once per view, not once per bound item.
                likeAnimationView.setAnimationFromUrl(LottieUrls.getSingleLikeLottie());
            }
            commentContainer = (ViewGroup) container.findViewById(ResIds.commentContainerId);
            commentIcon = (IconFontView) container.findViewById(ResIds.commentIconId);
            shareContainer = (ViewGroup) container.findViewById(ResIds.shareContainerId);
            shareLabel = (TextView) container.findViewById(ResIds.shareLabelId);

            // The three count labels are found through CommentFontHelper rather than by id: the
            // title view holds the share count, the content view the comment count and the
            // subtitle view the like count.
            shareCountText = CommentFontHelper.findTitleView(container);
            commentCountText = CommentFontHelper.findContentView(container);
            likeCountText = CommentFontHelper.findSubTitleView(container);

            ViewUtils.setVisibleOrGone(shareCountText,true);
            ViewUtils.setVisibleOrGone(commentCountText,true);
            ViewUtils.setVisibleOrGone(likeCountText,true);

            // Both the containers and their inner labels get this listener, so a tap anywhere in a
            // group reaches onClick.
            ViewUtils.setClickListenerSafe(supportContainer,this);
            ViewUtils.setClickListenerSafe(likeCountText,this);
            ViewUtils.setClickListenerSafe(commentContainer,this);
            ViewUtils.setClickListenerSafe(commentIcon,this);
            ViewUtils.setClickListenerSafe(commentCountText,this);
            ViewUtils.setClickListenerSafe(shareContainer,this);
            ViewUtils.setClickListenerSafe(shareLabel,this);
            ViewUtils.setClickListenerSafe(shareCountText,this);
        }

        if (roundedContainer != null){
            roundedContainer.setCornerRadius(DimenUtils.getDimenPx(ResourceIds.actionBarCornerRadius));
        }
    }

    @Override
    public void onClick(View v) {
        // EventCollector is told about the click before and after the dispatch, and both calls run
        // even when the id matches no branch.
        EventCollector.getInstance().onViewClickedBefore(v);
        int id = v.getId();
        // Ids are grouped per area, and any view in a group triggers the same action. Liking
        // always passes operation "1"; doLike decides between like and cancel from the stored
        // vote, not from this argument.
        if (id == ResIds.authorContainerId || id == ResIds.nickTextId || id == ResIds.authorInfoId
                || id == ResIds.portraitViewId) {
            openGuestPage();
        }else if(id == ListItemIdsC.supportContainerId
                || id == ResIds.supportIconId
                || id == ResIds.supportTextId){
            performLike("1");
        }else if(id == ResIds.commentContainerId
                || id == ResIds.commentIconId
                || id == ResIds.commentTextId
                || id == ResIds.commentAreaId){
            onCommentClick();
        }else if(id == ResIds.shareContainerId || id == ResIds.shareLabelId || id == ResIds.shareTextId
                || id == ResIds.shareIconId){
            showShareDialog(v);
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * Binds nothing, so this bar shows no list extras.
     */
    @Override
    public void bindListExtras(Item item, String channelKey) {

    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        super.onReceiveWriteBackEvent(event);
        // Events that arrive before an item is bound are ignored after the base class has handled
        // them.
        if (item == null) {
            return;
        }
        long count;

        // event codes: 16 like count, 6 comment, 11 share count
        if (16 == event.getCode() && StringUtil.isSameOrBothEmpty(item.getId(), event.getKey())) {
            // The event carries the new total, which is stored through VoteSpHelper and on the
            // item before the views refresh; for example a value of 42 becomes the like info "42"
            // and the label shows 42.
            count = event.getLongValue();
            VoteSpHelper.getVoteCount(getLikeKey(), true, count);
            item.setLikeInfo(String.valueOf(count));

            updateLikeAnimationState();
            updateLikeCount(count);
        }
        // Comment events are not filtered by key here; applyCommentEvent decides whether the event
        // concerns this item, and the label is refreshed only when it returns true.
        if (6 == event.getCode()) {
            if (ListItemUtils.applyCommentEvent(event, item)) {
                updateCommentCount();
            }
        }
        if (11 == event.getCode()
                && StringUtil.isSameOrBothEmpty(item.getId(), event.getKey())) {
            // The share total is written back to the item as a string, and updateShareCount then
            // formats it or falls back to the label.
            item.setShareCount(String.valueOf(event.getLongValue()));
            updateShareCount();
        }
    }

    @Override
    public void setItemData(Item item, String channelId, int position) {
        // After the base binding, the author block and all three counts are rebuilt from the new
        // item.
        super.setItemData(item, channelId, position);
        updateAuthorInfo();
        refreshCounts();
    }

    /**
     * Refreshes like, comment and share views in that order, with no extra state of its own.
     */
    public final void refreshCounts() {
        updateSupportView();
        updateCommentCount();
        updateShareCount();
    }

    public final void updateShareCount() {
        if (item == null) {
            return;
        }

        String shareCount = item.getShareCount();
        // A count is formatted only when the string is non-empty and its int value is positive.
        // For example "1500" goes through StringUtil.formatCount, while null, "" or "0" show the
        // share label.
        if (!StringUtil.isEmpty(shareCount) && item.getShareCountForInt() > 0) {
            shareCount = StringUtil.formatCount(shareCount);
        } else {
            shareCount = "分享";
        }

        ViewUtils.setTextValue(shareCountText, shareCount);
    }

    /**
     * 播放喜欢动画
     */
    public final void playLikeAnimation() {
        if (likeAnimationView != null) {
            // The support container is made visible before playing, because updateSupportView may
            // have hidden it. Nothing happens when the animation view is missing.
            ViewUtils.setVisibilityValue(supportContainer,View.VISIBLE);
            likeAnimationView.playAnimation();
        }
    }

    public void stopLikeAnimation() {
        if (likeAnimationView != null) {
            // Reapplies the comment Lottie skin to the like animation; playback itself is not
            // cancelled here.
            CommentLikeAnimations.applyCommentLottieSkin(likeAnimationView);
        }
    }

    public void updateCommentStyle(boolean isCommentNumberShow, int visibility) {
        // The second argument is the comment count passed from updateCommentCount, and it selects
        // the background, text color, icon color and icon text resources through
        // CommentFontHelper.
        FontRenderApplyKt.applyTextFont(commentCountText);
        SkinHelper.setViewBackgroundRes(commentCountText,CommentFontHelper.getSpacing(visibility));
        SkinHelper.setTextColorRes(commentCountText,CommentFontHelper.getMargin(visibility));
        SkinHelper.setTextColorRes(commentIcon,CommentFontHelper.getSmallFontSize(visibility));
        ViewUtils.setTextResource(commentIcon,CommentFontHelper.getMediumFontSize(visibility));

        // The comment area is dimmed to 0.3 alpha for non-interactive or virtual-comment weibo
        // items, for answers, or when numbers are hidden; otherwise it stays fully opaque.
        float alpha = (ListItemUtils.isWeiboNonInteraction(item) || ListItemUtils.isVirtualCommentWeibo(item) || item.isAnswer() || !isCommentNumberShow) ? 0.3f : 1f;

        ViewUtils.setAlphaValue(commentCountText,alpha);
        ViewUtils.setAlphaValue(commentIcon,alpha);
    }

    public void updateCommentCount() {
        // Numbers count as shown only when CommentViewHelper.checkItem returns false.
        final boolean isCommentNumberShow = !CommentViewHelper.checkItem(item);
        int length = ItemStaticMethod.getVideoCommentNum(item);

        updateCommentStyle(isCommentNumberShow, length);

        // A count of zero shows the comment label; any other count, such as 1234, is formatted
        // with StringUtil.formatInt.
        if (length == 0) {
            commentCountText.setText("评论");
        } else {
            commentCountText.setText(StringUtil.formatInt(length));
        }
    }

    public void updateSupportView() {
        if (item == null) {
            return;
        }

        // The like area appears only when the video channel's openSupport flag equals 1; otherwise
        // it is hidden and no count is read or published.
        if (item.getVideoChannel() != null && item.getVideoChannel().getOpenSupport() == 1) {
            ViewUtils.setVisibleOrGone(supportContainer,true);
            // The value NewsItemActionApi returns for the item and like key is treated as the
            // current like count. The same count is then published on RxBus as an EventTag with
            // the item id.
            int likeNum = Services.call(NewsItemActionApi.class).getItemPosition(item, getLikeKey());
            updateLikeAnimationState();
            updateLikeCount(likeNum);

            RxBus.getDefault().publish(new EventTag(item.getId(), likeNum));
        } else {
            ViewUtils.setVisibleOrGone(supportContainer,false);
        }
    }

    public final void updateAuthorInfo() {
        // Without a card, the nickname is cleared and the portrait hidden, and the method returns
        // before the click listeners below are attached.
        if (item == null || item.getCard() == null) {
            ViewUtils.setTextValue(nickText,"");
            ViewUtils.setVisibilityValue(portraitView,View.GONE);
            return;
        }

        ViewUtils.setTextValue(nickText,item.getCard().getNick());
        ViewUtils.setClickListenerSafe(nickText,this);

        ViewUtils.setVisibilityValue(portraitView,View.VISIBLE);

        item.getCard().debuggingPortrait();
        if (portraitView != null) {
            // The placeholder is set before setData, so it shows until the portrait image is
            // available.
            portraitView.setPortraitImageHolder(ResIdsPrimary.portraitPlaceholder);
            portraitView.setData(VipPortraitBuilder.newBuilder()
                    .setTag(item.getCard().icon)
                    .setText(item.getCard().getNick())
                    .setVipResource(item.getCard().getVipTypeNew())
                    .setVipFlag(item.getCard().vip_place)
                    .setSizeConfig(PortraitSize.SMALL2)
                    .build());
        }
        ViewUtils.setClickListenerSafe(portraitView,this);
    }

    /**
     * A single key built from the item serves for the stored vote value, the VoteSpHelper counts
     * and the like count lookup.
     */
    public String getLikeKey() {
        return VoteStorage.buildItemKey(item);
    }

    /**
     * 更新赞
     */
    public void updateLikeCount(long number) {
        // Zero or negative counts show the like label. Positive counts are turned into a string
        // and passed through TextProcessor, so 42 is processed as "42".
        if (number <= 0) {
            ViewUtils.setTextValue(likeCountText,"点赞");
        } else {
            ViewUtils.setTextValue(likeCountText, TextProcessor.processText(number + ""));
        }
    }

    public final void updateLikeAnimationState() {
        // Only the exact stored value "1" counts as liked; null or "-1" both leave the animation
        // at progress 0.
        boolean isLiked = "1".equals(VoteStorage.getVoteValue(getLikeKey()));
        if (likeAnimationView != null) {
            likeAnimationView.setProgress(isLiked ? 1.0f : 0.0f);
        }
        refreshLikeTextColor();
    }

    /**
     * Builds the same key as getLikeKey directly and colors the like label from the stored vote.
     * Afterwards stopLikeAnimation reapplies the animation skin, so every color refresh also
     * reskins the animation.
     */
    public void refreshLikeTextColor() {
        String voteKey = VoteStorage.getVoteValue(VoteStorage.buildItemKey(item));

        if ("1".equals(voteKey)) {
            SkinHelper.setTextColorRes(likeCountText,ResColors.likedTextColor);
        } else {
            SkinHelper.setTextColorRes(likeCountText,AttrRes2.normalTextColor);
        }
        stopLikeAnimation();
    }

    public final void onCommentClick() {
        // When the hosting context implements SpecialItemActionListener, the tap goes to it with
        // the item view, item, position and action code 2, and the comment page is not opened
        // here.
        if (context instanceof SpecialItemActionListener) {
            ((SpecialItemActionListener) context).onItemAction(getItemView(), item, position, 2);
        } else {
            openCommentPage();
        }
    }

    public final void openCommentPage() {
        // These bundle values travel with the router request built from the item, channel id and
        // position.
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", 6);
        bundle.putInt("page_style", 2);
        ItemRouter.requestForItemChannelType(context, item, channelId, position)
                .withBundle(bundle)
                .start();
    }

    public final void performLike(final String operation) {
        if (item == null) {
            return;
        }
        // With no ThumbUpInterceptor registered the like runs at once. Otherwise doLike runs only
        // if the interceptor invokes the supplied lambda, so it can delay or block the like.
        ThumbUpInterceptor interceptor = Services.get(ThumbUpInterceptor.class);
        if (interceptor == null) {
            doLike(operation);
            return;
        }
        interceptor.thumbUp(context, supportContainer, () -> {
            doLike(operation);
            return null;
        });
    }

    public final void doLike(String operation) {
        if (item != null) {
            try {
                // If a "1" is already stored, any operation cancels the like. Otherwise only
                // operation "1" raises the count, plays the animation, marks the item hot and
                // publishes; other operations are only stored and reported.
                if ("1".equals(VoteStorage.getVoteValue(getLikeKey()))) {
                    cancelLike(item);
                } else {
                    if ("1".equals(operation)) {
                        // The new count is the looked-up count plus one, so 41 becomes 42. The
                        // same value goes to the label, VoteSpHelper, the item and the published
                        // EventTag.
                        int count = Services.call(NewsItemActionApi.class).getItemPosition(item, getLikeKey()) + 1;
                        VoteSpHelper.putVote(getLikeKey(), operation);
                        updateLikeCount(count);
                        VoteSpHelper.markVote(getLikeKey(), true);
                        VoteSpHelper.getVoteCount(getLikeKey(), true, count);
                        item.setLikeInfo(String.valueOf(count));

                        playLikeAnimation();
                        ItemHotScoreUtil.markHot(item, true);
                        Services.call(IntegralTaskApi.class).showMessage("");

                        RxBus.getDefault().publish(new EventTag(item.getId(), count));
                        ListItemUtils.dispatchTitleEvent(item);
                    }
                    VoteSpHelper.putVote(getLikeKey(), operation);

                    reportLikeStatus(operation, LikeReporter.clickAction);
                }
            } catch (Exception e) {
                SLog.e(e);
            }
        }
        refreshLikeTextColor();
    }

    /**
     * 取消赞
     */
    public final void cancelLike(Item data) {
        if (data == null) {
            return;
        }

        String voteKey = getLikeKey();
        // The count is read from the item's stored like count minus one, e.g. 42 becomes 41.
        int count = Services.call(NewsItemActionApi.class).getItemPosition(data, voteKey) - 1;
        // The clamp keeps a zero count from being stored on the item or in VoteSpHelper as -1.
        if (count < 0) {
            count = 0;
        }

        // The vote is removed before the label and counts are updated, so the later
        // refreshLikeTextColor sees the item as not liked.
        VoteSpHelper.removeVoteByKey(voteKey);

        updateLikeCount(count);

        VoteSpHelper.removeVote(voteKey, true);
        VoteSpHelper.getVoteCount(voteKey, true, count);
        data.setLikeInfo(String.valueOf(count));
        if (likeAnimationView != null) {
            // The animation is cancelled and reset to 0 rather than played backwards, so it jumps
            // straight to the not-liked frame.
            likeAnimationView.cancelAnimation();
            likeAnimationView.setProgress(0.0f);
        }
        ItemHotScoreUtil.markHot(data, false);

        RxBus.getDefault().publish(new EventTag(data.getId(), count));
        ListItemUtils.dispatchTitleEvent(data);
        // Cancelling reports through reportLikeEvent, not reportLikeStatus.
        reportLikeEvent();
        refreshLikeTextColor();
    }

    public final void showShareDialog(View v){
        if (item == null) {
            return;
        }
        // The activity's share dialog is reused when it is a ShareSheetDialog, and a new one is
        // made otherwise. The context must be a BaseActivity, or this cast throws
        // ClassCastException.
        ShareDialog dialog = ((BaseActivity) context).getShareDialog();
        ShareSheetDialog shareSheetDialog;
        if (dialog instanceof ShareSheetDialog) {
            shareSheetDialog = (ShareSheetDialog) dialog;
        } else {
            shareSheetDialog = new ShareSheetDialog(context);
        }
        shareSheetDialog.shareData.shareBtnType = "shareMore";
        shareSheetDialog.setShowTitle(false);

        if (item.getVideoChannel() != null && item.getVideoChannel().getVideo() != null) {
            // A video id is set only when the item's video channel holds a video.
            shareSheetDialog.setVid(item.getVideoChannel().getVideo().getVid());
        }
        shareSheetDialog.setShareItemInfo(item, item.getPageJumpType());

        String newsId = VideoItemUtils.getItemId(item);
        // The same thumb array is passed as both the excluded and the hidden options.
        final String[] thumbs = ShareThumbUtils.buildThumbArray(item, null);

        shareSheetDialog.setExcludedOptions(thumbs);
        shareSheetDialog.setHiddenOptions(thumbs);
        shareSheetDialog.showShareWithCallback(newsId, null, item, item.getPageJumpType(), channelId, null);

        // A final copy of the dialog lets the dismiss listener unregister the same dialog it was
        // attached to.
        final ShareSheetDialog captured = shareSheetDialog;

        shareSheetDialog.setDismissListener(new ShareDismissListener2() {
            @Override
            public void onDlgdismiss(DialogInterface dlg) {
                // On dismiss, playback state is restored only when the host is a ListItemHelper2
                // whose player has a VideoControl play controller. The dialog is unregistered in
                // every case.
                ListItemHost listener = operatorHandler;
                if (listener != null && listener instanceof ListItemHelper2) {
                    VideoPlayer videoController2 = ((ListItemHelper2) listener).getVideoController2();
                    if (videoController2 != null) {
                        PlayLogicCallback playController = videoController2
                                .getPlayController();
                        if (playController instanceof VideoControl) {
                            ((VideoControl) playController).restoreState();
                        }
                    }
                }
                captured.unRegister();
            }
        });
        shareSheetDialog.setPageArea("");
        // The dismiss listener is set before the sheet is shown, while the snapshot provider is
        // set only after showAtView.
        shareSheetDialog.showAtView(context, 120, v);
        shareSheetDialog.setShareParams(new SnapshotProvider() {
            @Override
            public void getSnapshot() {
                // Snapshots come from the host's video controller, so nothing is captured when the
                // host is not a ListItemHelper2 or has no controller.
                ListItemHost listener = operatorHandler;
                if (listener != null && listener instanceof ListItemHelper2) {
                    SnapshotProvider videoController2 = ((ListItemHelper2) listener).getVideoController2();
                    if (videoController2 != null)
                        videoController2.getSnapshot();
                }
            }

            @Override
            public boolean canGetSnapshot() {
                // Whether a snapshot may be taken is left to SnapshotPolicy, which is given this
                // provider.
                return SnapshotPolicy.isSnapshotAllowed(this);
            }
        });
    }

    public final void openGuestPage(){
        // The author page needs a card, so a tap without one does nothing.
        if (item == null || item.getCard() == null) {
            return;
        }

        final GuestInfo card = item.getCard();
        final Bundle params = new Bundle();
        params.putParcelable("RSS_MEDIA_ITEM", card);
        params.putString("RSS_MEDIA_OPEN_FROM", "VideoDetailView");
        params.putString("com.tencent_news_detail_chlid", channelId);
        // The guest space opens through UserMediaHelper with the card, the channel, the jump URL
        // the helper derives from the item, and the params above.
        Services.callMayNull(UserMediaHelper.class, userMediaHelper -> {
            userMediaHelper.openGuestSpace(context, card, channelId, userMediaHelper.getItemJumpUrl(item), params);
            return;
        });
    }

    public final void reportLikeEvent() {
        // Always reports the action "like" with an empty click action and a final flag of true,
        // unlike reportLikeStatus, which passes false.
        LikeReporter.reportInterest(getItemContext(), "like", item, channelId, "", true);
    }

    public final void reportLikeStatus(String operation, String clickAction) {
        String action;
        // Operation "1" maps to "like" and "-1" to "dislike"; any other value is reported with an
        // empty action.
        if ("1".equals(operation)) {
            action = "like";
        } else if ("-1".equals(operation)) {
            action = "dislike";
        } else {
            action = "";
        }
        LikeReporter.reportInterest(getItemContext(), action, item, channelId, clickAction, false);
    }

}
