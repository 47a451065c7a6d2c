/*
 * Adds an optional section headline, top and bottom spacer views and a match-info view to a
 * dark-mode video detail list item, and decides from the adapter position and page type whether
 * the headline shows and how tall the spacers are. setData runs the base binding first, then
 * determineToShowHeadline, determineToShowSpace, setVideoExtraData and applyTheme, so the
 * visibility and heights always follow the newly bound item and position. init looks up the child
 * views, and any of them may be absent, so each use checks for null. Most methods first ask
 * PatchRedirectCenter for a redirector keyed by this class's id 10966 and a per-method index; when
 * one exists the call goes to it and the method's own body is skipped.
 */
package com.tencent.news.kkvideo.detail.itemview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.DrawableResIds;
import com.tencent.news.CommonResIds;
import com.tencent.news.kkvideo.detail.adapter.DarkModeDetailAdapter2;
import com.tencent.news.kkvideo.detail.controller.VideoDetailControllerFactory;
import com.tencent.news.kkvideo.detail.widget.VideoDetailItemHeadLine;
import com.tencent.news.kkvideo.player.VideoPlayerWrapper;
import com.tencent.news.kkvideo.videotab.VideoTabPlayerUtils;
import com.tencent.news.kkvideo.videotab.VideoTabPlaybackUtils;
import com.tencent.news.kkvideo.view.bottomlayer.VideoMatchInfoGroupView;
import com.tencent.news.ResourceIdBlockB;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnplayer.CpErrorCallbackKt;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.topic.topic.choice.helper.VoteSubmitHelper;
import com.tencent.news.ui.view.IconTextSpan;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;

import kotlin.jvm.JvmDefault;

import org.jetbrains.annotations.NotNull;

public abstract class KkVideoDetailDarkModeItemViewWithHeader extends KkVideoDetailDarkModeItemView {
    private int threshold;// 剧集阈值
    @Nullable
    public View topSpace;
    @Nullable
    public View bottomSpace;
    @Nullable
    public VideoDetailItemHeadLine headlineLayout;
    @Nullable
    public VideoMatchInfoGroupView videoMatchInfoView;

    public KkVideoDetailDarkModeItemViewWithHeader(Context context) {
        super(context);
        // When a redirector exists this constructor returns early, so threshold keeps its default
        // of 0 instead of the remote config value.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10966, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        threshold = RemoteValueConfig.getVideoAlbumShowThreshold();
    }

    public KkVideoDetailDarkModeItemViewWithHeader(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10966, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        threshold = RemoteValueConfig.getVideoAlbumShowThreshold();
    }

    public KkVideoDetailDarkModeItemViewWithHeader(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10966, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(defStyleAttr)});
            return;
        }
        threshold = RemoteValueConfig.getVideoAlbumShowThreshold();
    }

    /**
     * True for the special jump page types, which makes determineToShowHeadline hide the headline
     * at every position.
     */
    private boolean cannotShowSectionTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10966, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this);
        }
        return VideoDetailControllerFactory.isSpecialJumpType(this.mPageType);
    }

    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10966, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.applyTheme();
        if (this.headlineLayout != null) {
            this.headlineLayout.applyTheme();
        }
    }

    /**
     * Checks run in a fixed order and the first match wins: position 0 or special page type, then
     * position 1, then valid jump types, then a missing adapter, then a comparison with the
     * previous item.
     */
    public void determineToShowHeadline() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10966, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        if (this.headlineLayout == null) {
            return;
        }
        if (this.mPosition == 0 || cannotShowSectionTitle()) {
            hideHeadLine();
        } else if (this.mPosition == 1) {
            // Position 1 leaves the choice to headlineLayoutVideoDetailPage, which can only show
            // the headline and never hides it.
            headlineLayoutVideoDetailPage(this.mPosition);
        } else if (VideoDetailControllerFactory.isValidJumpType(this.mPageType)) {
            // For valid jump types only the row at the adapter's start index gets the section
            // headline, and every other row hides it. This needs mAdapter to be a
            // DarkModeDetailAdapter2.
            if (((DarkModeDetailAdapter2) this.mAdapter).getStartIndex() == this.mPosition) {
                showHeadLine(this.mPosition, this.mContext.getResources().getString(ResourceIdBlockB.section_headline_title));
            } else {
                hideHeadLine();
            }
        } else if (this.mAdapter == null) {
        } else {
            // The headline marks the point where recommendation type changes to 2. For example, a
            // previous item of rec type 1 followed by this item of rec type 2 shows it, while two
            // type-2 items in a row hide it. News-video jump pages never show it here.
            Item itemAtPosition = ((DarkModeDetailAdapter2) this.mAdapter).getItemFromAdapter(this.mPosition - 1);
            if (getDataItem() != null && itemAtPosition != null && getDataItem().getRecType() != itemAtPosition.getRecType() && getDataItem().getRecType() == 2 && !VideoDetailControllerFactory.isNewsVideoJumpType(this.mPageType)) {
                showHeadLine(this.mPosition, this.mContext.getResources().getString(ResourceIdBlockB.section_headline_title));
            } else {
                hideHeadLine();
            }
        }
    }

    public void determineToShowSpace() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10966, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        View topSpaceView = this.topSpace;
        if (topSpaceView != null) {
            // The first row's top spacer reserves room for the player. For example, with a max
            // video height of 600, a status bar of 60 on an immersive host and an extra 40 for
            // special or news-video jump pages, the height is 700.
            if (this.mPosition == 0) {
                topSpaceView.setVisibility(0);
                // The casts need the spacers' parent to be a LinearLayout, or they throw
                // ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.topSpace.getLayoutParams();
                layoutParams.height = VideoPlayerWrapper.sMaxVideoHeight;
                // The status-bar height is added only when the context is an ImmersiveHost that
                // reports immersive mode as on.
                if ((getContext() instanceof ImmersiveHelper.ImmersiveHost) && ((ImmersiveHelper.ImmersiveHost) getContext()).isImmersiveEnabled()) {
                    layoutParams.height += statusBar;
                }
                if (VideoDetailControllerFactory.isSpecialJumpType(this.mPageType) || VideoDetailControllerFactory.isNewsVideoJumpType(this.mPageType)) {
                    layoutParams.height += DimenUtils.dimenPx(DrawableResIds.top_space_extra_height);
                }
                this.topSpace.setLayoutParams(layoutParams);
            } else {
                // Rows other than the first use the fixed item spacing height.
                topSpaceView.setVisibility(0);
                LinearLayout.LayoutParams spaceParams = (LinearLayout.LayoutParams) this.topSpace.getLayoutParams();
                spaceParams.height = DimenUtils.dimenPx(DrawableResIds.item_space_height);
                this.topSpace.setLayoutParams(spaceParams);
            }
        }
        View bottomSpaceView = this.bottomSpace;
        if (bottomSpaceView != null) {
            // The bottom spacer is always made visible with the item spacing height, whatever the
            // position.
            bottomSpaceView.setVisibility(0);
            LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) this.bottomSpace.getLayoutParams();
            bottomParams.height = DimenUtils.dimenPx(DrawableResIds.item_space_height);
            this.bottomSpace.setLayoutParams(bottomParams);
        }
    }

    @Override
    public int getRelativeTopMargin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10966, (short) 15);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 15, this);
        }
        // The offset is this view's top, plus the top spacer's height when it is VISIBLE, plus the
        // headline's height when it is visible, plus the media area height. For example, top 1000,
        // spacer 20, headline 50 and media 30 give 1100.
        int top = getTop();
        if (ViewUtils.isVisibilityEquals(this.topSpace, 0)) {
            top += this.topSpace.getHeight();
        }
        FrameLayout headline = this.headlineLayout;
        if (headline != null && headline.getVisibility() == 0) {
            top += this.headlineLayout.getHeight();
        }
        return top + getVideoMediaAreaHeight();
    }

    @Override
    public boolean isOneShotAd() {
        return VideoTabPlayerUtils.isFullscreen(this);
    }

    @Override
    public boolean isVideoFinishedLayoutShowing() {
        return VideoTabPlayerUtils.isPaused(this);
    }

    public void headlineLayoutVideoDetailPage(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10966, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, position);
            return;
        }
        if (VideoDetailControllerFactory.isSpecialJumpType(this.mPageType)) {
            // The title is a fixed literal and is set only for special jump page types.
            showHeadLine(position, "相关视频");
        }
    }

    public void hideHeadLine() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10966, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        ViewUtils.setVisibilityValue(this.headlineLayout, 8);
    }

    @Override
    public void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10966, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // The lookups run after super.init, and applyTheme then runs again so the headline, which
        // the base class does not know, gets themed as well.
        super.init(context);
        this.topSpace = findViewById(ResIds.top_space);
        this.bottomSpace = findViewById(ResIds.bottom_space);
        this.headlineLayout = (VideoDetailItemHeadLine) findViewById(CommonResIds.headline_layout);
        this.videoMatchInfoView = (VideoMatchInfoGroupView) findViewById(ResIds.video_match_info_view);
        applyTheme();
    }

    @Override
    public void onProgress(long current, long total, int percent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10966, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, Long.valueOf(current), Long.valueOf(total), Integer.valueOf(percent)});
            return;
        }
        super.onProgress(current, total, percent);
    }

    @Override
    public void onVideoStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10966, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        // After the base start handling the match-info view is told about the start. If it asks to
        // be shown, setVideoExtraData runs again with the current item so vote items stay hidden.
        super.onVideoStart();
        VideoMatchInfoGroupView videoMatchInfoGroupView = this.videoMatchInfoView;
        if (videoMatchInfoGroupView != null) {
            videoMatchInfoGroupView.onVideoStart();
            if (this.videoMatchInfoView.needShowOnVideoStart()) {
                setVideoExtraData(this.mItem);
            }
        }
    }

    @Override
    public CharSequence selectTitle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10966, (short) 16);
        if (redirector != null) {
            return (CharSequence) redirector.redirect((short) 16, this, item);
        }
        // A null item gives an empty title rather than null.
        if (item == null) {
            return "";
        }
        String title = item.getTitle();
        // With non-blank head words the text becomes "words · title" and an IconTextSpan covers
        // only the head-words characters. For example, head words "AB" and title "T" give "AB · T"
        // with the span over indexes 0 to 2. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        if (!StringUtil.isBlank(item.getVideo_title_head_words())) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(item.getVideo_title_head_words() + " · " + title);
            spannableStringBuilder.setSpan(new IconTextSpan(this.mContext.getResources().getColor(AttrRes2.attrGroup4Sub16), this.mContext.getResources().getColor(AttrRes2.attrGroup4Sub13), item.getVideo_title_head_words(), TITLE_TEXT_SIZE_IN_SP, false), 0, item.getVideo_title_head_words().length(), 33);
            return spannableStringBuilder;
        }
        return title;
    }

    @Override
    public void setData(Item item, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10966, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, item, position);
            return;
        }
        super.setData(item, position);
        determineToShowHeadline();
        determineToShowSpace();
        setVideoExtraData(item);
        applyTheme();
    }

    public void setVideoExtraData(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10966, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, item);
            return;
        }
        // Only vote items change anything here: the match-info view is set to GONE and other items
        // leave its visibility as it was.
        if (VoteSubmitHelper.isVideoVoteItem(item)) {
            ViewUtils.setVisibilityValue(this.videoMatchInfoView, 8);
        }
    }

    public void showHeadLine(int position, String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10966, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, position, title);
            return;
        }
        // The title is set only when the headline exists, and the view is then made VISIBLE.
        VideoDetailItemHeadLine videoDetailItemHeadLine = this.headlineLayout;
        if (videoDetailItemHeadLine != null) {
            videoDetailItemHeadLine.setTitle(title);
        }
        ViewUtils.setVisibilityValue(this.headlineLayout, 0);
    }

    @Override
    @JvmDefault
    public void onCpError(boolean isLive, @NotNull Item item, @org.jetbrains.annotations.Nullable String meta, int detailCode, int moreCode,
            boolean isShowShare, @org.jetbrains.annotations.Nullable View.OnClickListener shareClickListener,
            @org.jetbrains.annotations.Nullable View.OnClickListener feedBackClickListener,
            @org.jetbrains.annotations.Nullable View.OnClickListener onClickListener,
            @org.jetbrains.annotations.Nullable View.OnClickListener moreClickListener) {
        // Forwards every argument unchanged to the shared CpErrorCallbackKt helper, with this view
        // as the receiver.
        CpErrorCallbackKt.onCpError(this, isLive, item, meta, detailCode, moreCode, isShowShare, shareClickListener, feedBackClickListener, onClickListener, moreClickListener);
    }

    @Override
    public void onPlayTime(long position, long duration) {
        // Reports playback position and duration to VideoProgressNotifier for this view.
        VideoProgressNotifier.notifyProgress(this, position, duration);
    }

    @Override
    public void onStatusChanged(int status) {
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

    @Override
    public int videoHeight() {
        return VideoTabPlayerUtils.getPlayPosition(this);
    }
}
