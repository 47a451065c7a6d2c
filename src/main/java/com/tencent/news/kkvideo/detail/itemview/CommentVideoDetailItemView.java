/*
 * Binds a video item to a detail-list view: a publisher row above the player, with portrait,
 * nickname, a description label, an optional VIP flag and a follow button, and a play-count line
 * below it. setData lets the parent bind the item first and then fills the play count.
 * setOMToolbar shows the publisher row only when the item's card has a usable user id; it then
 * runs setUserInfo, then setSubscribe, and finally calls builder() on the shared label builder.
 * That builder is bound to omDesc in initView; setPubTimeStr sets its text and setVipFlag sets its
 * hint. Player callbacks are passed to static helpers, with this view as the argument.
 */
package com.tencent.news.kkvideo.detail.itemview;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.news.DrawableResIds;
import com.tencent.news.LayoutResIds;
import com.tencent.news.biz.video.VideoDrawableIds;
import com.tencent.news.biz.video.VideoViewIds;
import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.kkvideo.KkVideoActionHelper;
import com.tencent.news.kkvideo.KkVideoThemeColors;
import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils;
import com.tencent.news.kkvideo.player.PlayerLayoutHelper;
import com.tencent.news.kkvideo.videotab.VideoTabPlaybackUtils;
import com.tencent.news.kkvideo.videotab.VideoTabPlayerUtils;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.portrait.api.size.PortraitSize;
import com.tencent.news.portrait.api.vip.VipType;
import com.tencent.news.portrait.impl.PortraitView;
import com.tencent.news.qnplayer.CpErrorCallbackKt;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.shareprefrence.RedPacketSp;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.topic.api.TopicLabelBuilder;
import com.tencent.news.topic.api.TopicLabelBuilderFactory;
import com.tencent.news.topic.topic.controller.BaseFocusBtnHandler;
import com.tencent.news.ui.guest.view.VipPortraitBuilder;
import com.tencent.news.ui.listitem.ListImageUtils;
import com.tencent.news.user.api.GuestViewFactory;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.dateformat.TimeFormatUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;

import kotlin.jvm.JvmDefault;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CommentVideoDetailItemView extends KkVideoDetailDarkModeItemViewV8 {
    public AsyncImageView userFlag;
    public View topUserWrapper;
    public TextView bottomVideoInfo;
    public CustomFocusBtn mVideoOmSubscribeBtn;
    public View divider;
    public TextView omDesc;
    /**
     * Stays null until setSubscribe runs, and is set back to null there when no handler can be
     * made. Theme and channel changes call onActionClick on it only when it is non-null.
     */
    public BaseFocusBtnHandler mFocusBtnHandler;

    /**
     * Label builder for omDesc, created in initView. setPubTimeStr and setVipFlag write into it,
     * and setOMToolbar calls builder() after both have run.
     */
    private TopicLabelBuilder mRecommendFocusTopDescPart;

    /**
     * The channel is set after the parent constructor returns, so the parent's setup runs before
     * the channel is known.
     */
    public CommentVideoDetailItemView(Context context, String channel) {
        super(context);
        setChannel(channel);
    }

    public CommentVideoDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return VideoDrawableIds.drawableId30;
    }

    @Override
    public String getPageArea() {
        return "videoInfo";
    }

    @Override
    public String getActionBarScene() {
        return "video_detail";
    }

    @Override
    public void initView(Context context) {
        // The parent's initView runs first so that the views looked up below exist. The portrait
        // and the nickname both get a listener that opens the guest space.
        super.initView(context);

        mPortraitView = (PortraitView) findViewById(ResIds.omPortrait);
        omName = (TextView) findViewById(ResIds.omName);
        mVideoOmSubscribeBtn = (CustomFocusBtn) findViewById(ResIds.omSubscribeBtn);
        omDesc = (TextView) findViewById(ResIds.omDesc);
        userFlag = (AsyncImageView) findViewById(ResIds.userFlag);
        divider = findViewById(ResIds.divider);
        topUserWrapper = findViewById(ResIds.topUserWrapper);
        bottomVideoInfo = (TextView) findViewById(VideoViewIds.viewId24);
        mRecommendFocusTopDescPart = Services.getMayNull(TopicLabelBuilderFactory.class,
                v -> v.createLabelBuilder(omDesc));

        mPortraitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMediaIconClick();
            }
        });

        omName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMediaIconClick();
            }
        });
        // The follow button may be missing from the layout, so its colors are applied only when it
        // was found.
        if (mVideoOmSubscribeBtn != null) {
            applySubscribeBtnThemeDay();
        }
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        KkVideoThemeColors.applyTitleTheme(ThemeSettingsHelper.getInstance(), this.titleView);
        KkVideoThemeColors.applySecondaryTheme(ThemeSettingsHelper.getInstance(), this.bottomVideoInfo);
        if (mVideoOmSubscribeBtn != null) {
            applySubscribeBtnThemeDay();
        }
        SkinHelper.setViewBackgroundRes(divider, AttrRes2.attrGroup9);
    }

    private void applySubscribeBtnThemeDay() {
        mVideoOmSubscribeBtn.setFocusBgResId(LayoutResIds.layout32, AttrRes2.attrGroup13);
        mVideoOmSubscribeBtn.setFocusTextColor(AttrRes2.attrGroup4Sub6, AttrRes2.attrGroup1Sub11);

        // Null here unless setSubscribe has already run, for example during the first call from
        // initView.
        if (mFocusBtnHandler != null) {
            mFocusBtnHandler.onActionClick();
        }
    }

    /**
     * Does nothing when the item's guest info is not available. Otherwise it passes the guest
     * info, the channel and the item's jump URL from the same service.
     */
    private void onMediaIconClick() {
        GuestInfo guestInfo = GuestInfoUtils.getGuestInfo(mItem);
        if (!GuestInfoUtils.isAvailable(guestInfo)) {
            return;
        }
        Services.callMayNull(UserMediaHelper.class, s -> s.openGuestSpaceAlt(
                mContext,
                guestInfo,
                mChannelId,
                s.getItemJumpUrl(mItem),
                null
        ));
    }

    /**
     * A value that parses to a positive int is reformatted with formatInt and given a fixed
     * suffix. For example, "12345" parses to 12345 and is formatted. A value of "0", or text that
     * does not parse, falls back to 0 and is shown unchanged.
     */
    private void setVideoPlayCount(Item item) {
        String videoPlayCount = KkVideoActionHelper.getVideoKey(item);
        if (StringUtil.parseIntOrDefault(videoPlayCount, 0) > 0) {
            videoPlayCount = StringUtil.formatInt(StringUtil.parseIntOrDefault(videoPlayCount, 0)) + "\u64ad\u653e";
        }
        if (bottomVideoInfo != null) {
            bottomVideoInfo.setText(videoPlayCount);
        }
    }

    //匹配用户信息
    private void setUserInfo(final Item item) {
        // Runs before the guest-info check, so the description text is set even when there is no
        // guest info.
        setPubTimeStr(item);

        GuestInfo guestInfo = GuestInfoUtils.getGuestInfo(mItem);
        if (guestInfo == null) {
            return;
        }
        omName.setText(guestInfo.getNick());

        guestInfo.debuggingPortrait();

        mPortraitView.setPortraitImageHolder(GuestInfoUtils.getAvatarResByGuest(guestInfo));
        VipPortraitBuilder builder = VipPortraitBuilder.create4()
                .setTag(guestInfo.getHead_url()).setText(guestInfo.getNick()).setSizeConfig(PortraitSize.MIDDLE1);
        // vip_place decides where the VIP mark appears. If it is left-aligned, the mark goes on
        // the portrait. Otherwise the portrait gets VipType.NONE, and if it is right-aligned the
        // mark is shown as the userFlag image further down. If it is neither, no mark is shown at
        // all.
        if (ListImageUtils.isLeftAlign(guestInfo.vip_place)) {
            builder.setVipResource(guestInfo.getVipTypeNew());
        } else {
            builder.setVipType2(VipType.NONE);
        }
        mPortraitView.setData(builder.build());

        //测试vip
        if (AppUtil.isDebugMode() && RedPacketSp.isDebugMode() && StringUtil.isBlank(guestInfo.vip_icon)) {
            guestInfo.vip_icon = ListImageUtils.getDefaultImageUrl();
            guestInfo.vip_icon_night = ListImageUtils.getDefaultImageUrl();
            guestInfo.vip_desc = "你是大V啦!";
        }

        setVipFlag(item, guestInfo.vip_desc);

        if (ListImageUtils.isRightAlign(guestInfo.vip_place)) {
            ListImageUtils.loadCenteredImage(guestInfo.vip_icon, guestInfo.vip_icon_night, userFlag);
        } else {
            ViewUtils.setVisibilityValue(userFlag, View.GONE);
        }
    }

    private void setVipFlag(Item item, String guestInfoVipDes) {
        // The VIP description is cut to 15 bytes by truncateByBytes. Items where isUnAuditedWeiBo
        // is true get an empty hint instead.
        String desc = StringUtil.truncateByBytes(guestInfoVipDes, 15);
        if (!item.isUnAuditedWeiBo()) {
            mRecommendFocusTopDescPart.setHint(desc);
        } else {
            mRecommendFocusTopDescPart.setHint("");
        }
    }

    @Override
    public int getRelativeTopMargin() {
        return PlayerLayoutHelper.getVideoPageTopSpace(getContext());
    }

    @Override
    public void determineToShowSpace() {
        // The top spacer is always hidden. The bottom spacer is shown at item_space_height. The
        // cast expects the spacer's parent to be a LinearLayout.
        if (topSpace != null) {
            topSpace.setVisibility(View.GONE);
        }
        if (bottomSpace != null) {
            bottomSpace.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomSpace.getLayoutParams();
            layoutParams.height = DimenUtils.getDimens(DrawableResIds.item_space_height);
            bottomSpace.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onChannelChange() {
        // After the parent handles the channel change, the follow handler's onActionClick runs
        // again if a handler exists.
        super.onChannelChange();
        if (mFocusBtnHandler != null) {
            mFocusBtnHandler.onActionClick();
        }
    }

    @Override
    public boolean isCurrentItem() {
        // True only while the player is playing or paused and its current item has the same id as
        // this view's item. Because TextUtils.equals treats two nulls as equal, two null ids also
        // count as a match.
        final VideoPlayer videoPlayer = getScrollVideoHolderView();
        if (videoPlayer == null || getDataItem() == null) return false;
        return (videoPlayer.isPlaying() || videoPlayer.isPaused()) &&
                videoPlayer.getCurrentItem() != null &&
                TextUtils.equals(VideoItemUtils.getItemId(getDataItem()),
                        VideoItemUtils.getItemId(videoPlayer.getCurrentItem()));
    }

    public void setCoverShowOrHide(boolean shouldShowCover) {
        // The cover view is optional, and the call does nothing when it is absent.
        View coverView = findViewById(VideoViewIds.viewId29);
        if (coverView == null) return;

        coverView.setVisibility(shouldShowCover ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setData(Item item, int position) {
        // The play count is set after super.setData, so it reflects the item that was just bound.
        super.setData(item, position);
        setVideoPlayCount(item);
    }

    public void setSubscribe(@NonNull final Item item) {
        // A new handler replaces the old one on every call. If none can be made, the button is
        // hidden. Otherwise the button is shown, onActionClick runs once, and the handler becomes
        // the button's click listener.
        mFocusBtnHandler = createFocusBtnHandler(item);
        if (mFocusBtnHandler == null) {
            ViewUtils.setVisibilityValue(mVideoOmSubscribeBtn, View.GONE);
            return;
        } else {
            ViewUtils.setVisibilityValue(mVideoOmSubscribeBtn, View.VISIBLE);
        }
        mFocusBtnHandler.onActionClick();
        if (mVideoOmSubscribeBtn != null) {
            mVideoOmSubscribeBtn.setOnClickListener(mFocusBtnHandler);
        }
    }

    public BaseFocusBtnHandler createFocusBtnHandler(@NonNull final Item item) {
        // Besides the checks in setOMToolbar, this also needs the follow button to exist. A user
        // id of "-1" is treated the same as a missing id, and a null item is checked despite the
        // annotation.
        if (mVideoOmSubscribeBtn == null
                || item == null
                || item.getCard() == null
                || TextUtils.isEmpty(item.getCard().getUserInfoId())
                || TextUtils.equals(item.getCard().getUserInfoId(), "-1")) {
            return null;
        }
        // The factory's view is cast to BaseFocusBtnHandler. It is then given the same "videoInfo"
        // page area that getPageArea returns, the item, and the current channel.
        BaseFocusBtnHandler handler = Services.getMayNull(GuestViewFactory.class,
                v -> (BaseFocusBtnHandler) v.createGuestView(mContext, item.getCard(), mVideoOmSubscribeBtn, false));
        if (handler != null) {
            handler.setPageArea("videoInfo");
            handler.setFocusItem(item);
            handler.setChannel(mChannelId);
        }
        return handler;
    }

    @Override
    public void setOMToolbar() {
        // The row is hidden when there is no item or card, when the user id is empty, or when it
        // is "-1".
        if (mItem == null || mItem.getCard() == null || TextUtils.isEmpty(mItem.getCard().getUserInfoId())
                || TextUtils.equals(mItem.getCard().getUserInfoId(), "-1")
        ) {
            ViewUtils.setVisibilityValue(topUserWrapper, View.GONE);
        } else {
            ViewUtils.setVisibilityValue(topUserWrapper, View.VISIBLE);
            setUserInfo(mItem);
            setSubscribe(mItem);
            // Called last, after setUserInfo has set the label's text and hint and setSubscribe
            // has attached the handler.
            mRecommendFocusTopDescPart.builder();
        }
    }

    @Override
    public boolean isOneShotAd() {
        return VideoTabPlayerUtils.isFullscreen(this);
    }

    @Override
    public boolean isVideoFinishedLayoutShowing() {
        return VideoTabPlayerUtils.isPaused(this);
    }

    @Override
    public int videoHeight() {
        return VideoTabPlayerUtils.getPlayPosition(this);
    }

    @Override
    @JvmDefault
    public void onCpError(boolean z, @NotNull Item item, @Nullable String message, int errorType, int errorCode,
            boolean retryable, @Nullable View.OnClickListener listener, @Nullable View.OnClickListener listener1,
            @Nullable View.OnClickListener listener2, @Nullable View.OnClickListener listener3) {
        // All arguments are passed through unchanged, with this view first.
        CpErrorCallbackKt.onCpError(this, z, item, message, errorType, errorCode, retryable, listener, listener1,
                listener2, listener3);
    }

    @Override
    public void onPlayTime(long playTime, long duration) {
        // Playback position and duration are passed on as received.
        VideoProgressNotifier.notifyProgress(this, playTime, duration);
    }

    @Override
    public void onStatusChanged(int status) {
        // The raw status code goes to VideoTabPlaybackUtils.seekTo along with this view.
        VideoTabPlaybackUtils.seekTo(this, status);
    }

    @Override
    public void onVideoPause() {
        VideoTabPlaybackUtils.pausePlayback(this);
    }

    @Override
    public void onVideoPrepared() {
        VideoTabPlaybackUtils.startPlayback(this);
    }

    @Override
    public void onVideoStartRender() {
        VideoTabPlaybackUtils.releasePlayer(this);
    }

    public void setPubTimeStr(Item item) {
        // Only weibo items can replace the timestamp. AUDIT_FAIL shows a colored fixed text,
        // NOT_AUDITED_SENDING shows another fixed text, and every other status, like every
        // non-weibo item, shows the formatted timestamp.
        String pubtime = "" + TimeFormatUtil.formatSquareTime(item.getTimestamp());
        if (item.isWeiBo()) {
            if (item.getWeiboStatus() == WeiBoStatus.AUDIT_FAIL.getValue()) {
                Spannable spannable = new SpannableString("审核不通过");
                // The span runs from 0 to 5, which covers all five characters of the literal. It
                // colors them with the theme color resolved from attrGroup4Sub13.
                spannable.setSpan(new ForegroundColorSpan(SkinHelper.getThemeColor(AttrRes2.attrGroup4Sub13)),
                        0,
                        5,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mRecommendFocusTopDescPart.setText(spannable);
            } else if (item.getWeiboStatus() == WeiBoStatus.NOT_AUDITED_SENDING.getValue()) {
                mRecommendFocusTopDescPart.setText("发送中");
            } else {
                mRecommendFocusTopDescPart.setText(pubtime);
            }
        } else {
            mRecommendFocusTopDescPart.setText(pubtime);
        }
    }
}
