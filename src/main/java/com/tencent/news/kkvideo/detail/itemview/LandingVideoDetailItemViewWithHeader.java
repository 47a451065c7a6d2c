/*
 * Binds one item of the landing video detail list and decides, on each bind, which of its
 * headline, spacing views, album "see more" button, collection entry and extra-info bar appear.
 * setData runs the decisions in a fixed order, and init must run first because it looks up the
 * child views every later step uses. The extra-info bar is shown in two stages. setVideoExtraData
 * first hides it when the item does not qualify. VideoProgressTrigger later calls back into
 * tryShowExtraEntry as playback progresses, and onVideoStart resets that trigger. mItem,
 * mPosition, mShowAlbumVideoEntry and extraBarHandler are shared between binding and these
 * playback callbacks.
 */
package com.tencent.news.kkvideo.detail.itemview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.news.DrawableResIds;
import com.tencent.news.CommonResIds;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.kkvideo.detail.adapter.DarkModeDetailAdapter2;
import com.tencent.news.kkvideo.detail.controller.VideoDetailControllerFactory;
import com.tencent.news.kkvideo.detail.widget.VideoDetailItemHeadLine;
import com.tencent.news.kkvideo.KkVideoListCell;
import com.tencent.news.kkvideo.player.VideoPlayerWrapper;
import com.tencent.news.kkvideo.videotab.VideoTabPlayerUtils;
import com.tencent.news.kkvideo.videotab.VideoTabPlaybackUtils;
import com.tencent.news.kkvideo.view.bottomlayer.VideoMatchInfoGroupView;
import com.tencent.news.kkvideo.view.CollectionEntryHolder;
import com.tencent.news.ResourceIdBlockB;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoMatchInfo;
import com.tencent.news.qnplayer.CpErrorCallbackKt;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.view.videoextra.VideoProgressTrigger;
import com.tencent.news.ui.view.IconTextSpan;
import com.tencent.news.ui.view.ColumnItemKt;
import com.tencent.news.utils.immersive.ImmersiveHelper.ImmersiveHost;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;

import kotlin.jvm.JvmDefault;

import org.jetbrains.annotations.NotNull;

/**
 * 详情Landing页-落地页面
 */

public abstract class LandingVideoDetailItemViewWithHeader extends KkVideoDetailDarkModeItemView {

    /**
     * Section headline above the item; may be null, so every use is null-checked.
     */
    @Nullable
    public VideoDetailItemHeadLine headlineLayout;

    /**
     * Extra-info bar; setVideoExtraData hides it and tryShowExtraEntry fills and shows it.
     */
    @Nullable
    public VideoMatchInfoGroupView videoMatchInfoView;

    /**
     * Created in init, so setAlbumVideoEntry returns false for any bind that happens before init.
     */
    @Nullable
    private CollectionEntryHolder mLandingAlbumVideoEntryView;

    /**
     * Result of the last setAlbumVideoEntry call, kept so that onVideoStart can re-run
     * setVideoExtraData with the same album-entry state.
     */
    private boolean mShowAlbumVideoEntry;

    @Nullable
    public View topSpace;

    /**
     * Reset to visible with the standard item spacing on each bind, then set to GONE once the
     * extra entry is shown.
     */
    @Nullable
    public View bottomSpace;

    /**
     * 点击完整视频专辑
     */
    private View albumSeeMore;
    /**
     * Icon and text inside albumSeeMore; applyTheme gives both the same pair of colors.
     */
    private IconFontView albumSeeMoreIcon;
    private TextView completeAlbum;

    /**
     * Assigned in every constructor with onExtraInfoShown as its callback; fed by onProgress,
     * re-armed by onVideoStart and given each bound item through setVideoExtraData.
     */
    @NotNull
    private VideoProgressTrigger extraEntryViewShowPresenter;

    public LandingVideoDetailItemViewWithHeader(Context context) {
        super(context);
        extraEntryViewShowPresenter = new VideoProgressTrigger(this::onExtraInfoShown, ColumnItemKt::isColumnItemCheck);
    }

    public LandingVideoDetailItemViewWithHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        extraEntryViewShowPresenter = new VideoProgressTrigger(this::onExtraInfoShown, ColumnItemKt::isColumnItemCheck);
    }

    public LandingVideoDetailItemViewWithHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        extraEntryViewShowPresenter = new VideoProgressTrigger(this::onExtraInfoShown, ColumnItemKt::isColumnItemCheck);
    }

    /**
     * Match info is checked before the timeline relate info. Type 7 defers to showMatchInfoType7,
     * and any other match info type always qualifies.
     */
    private boolean canShowExtraInfo(Item curItem, boolean showAlbumEntryEntry) {
        if (curItem.getMatchInfo() != null) {
            if (VideoMatchInfo.isType(curItem.getMatchInfo(), 7)) {
                return showMatchInfoType7();
            } else {
                return true;
            }
        }

        final VideoMatchInfo tlVideoRelate = curItem.getTlVideoRelate();

        if (tlVideoRelate == null) {
            return false;
        }

        if (VideoMatchInfo.isType(tlVideoRelate, 7)) {
            return showMatchInfoType7();
        }

        // Returns false only when both remote switches fail: the style switch is off or the item
        // needs the collection entrance, and the novel switch is off or the relate type is not 6.
        // For example, a style value of 1 with no collection entrance need skips this return.
        if ((RemoteValues.getTlVideoRelateShowStyle() <= 0 || curItem.needShowRelateVideoCollectionEntrance())
                && (RemoteValues.getTlVideoRelateShowNovel() <= 0 || curItem.getRelateVideoType() != 6)) {
            return false;
        }

        // When the album collection entry is shown it takes the place of the relate bar, so the
        // bar is suppressed.
        return !showAlbumEntryEntry;
    }

    private boolean cannotShowSectionTitle() {
        return VideoDetailControllerFactory.isSpecialJumpType(mPageType);
    }

    /**
     * Callback for VideoProgressTrigger; it always reports TRUE after trying to show the entry.
     */
    private Boolean onExtraInfoShown(Boolean triggerOnVideoStart) {
        tryShowExtraEntry(triggerOnVideoStart);
        return Boolean.TRUE;
    }

    /**
     * Only marks the adapter finished the first time the button is shown; later binds return early
     * because isFinished is already true.
     */
    private void reportSeeMoreExposure() {
        if(mAdapter instanceof DarkModeDetailAdapter2 && ((DarkModeDetailAdapter2) mAdapter).isFinished()){
            return;
        }
        if(mAdapter instanceof DarkModeDetailAdapter2) {
            ((DarkModeDetailAdapter2) mAdapter).markFinished();
        }
    }

    /**
     * Type 7 info qualifies only when the handler is a KkVideoListCell whose extra view accepts
     * recording this item and position.
     */
    private boolean showMatchInfoType7() {
        if (!(videoItemOperatorHandler instanceof KkVideoListCell)) {
            return false;
        }
        return ((KkVideoListCell) videoItemOperatorHandler).getVideoExtraView().tryRecordPage(mItem, mPosition);
    }

    /**
     * 显示视频额外信息入口
     */
    private void tryShowExtraEntry(boolean triggerOnVideoStart) {
        if (videoMatchInfoView == null || mItem == null) {
            return;
        }
        // Stores on the item that its video has started playing.
        if (triggerOnVideoStart) {
            mItem.putExtraData("VideoEverStart", true);
        }
        // Binding returns the bar's handler; setVideoExtraData clears it to null before each new
        // decision.
        extraBarHandler = videoMatchInfoView.setData(mItem, mChannelId, mPosition, this, videoItemOperatorHandler);
        // The bar is shown the first time for an item, when the "is_showed_extra_ip_view" mark is
        // absent, or whenever the video start triggered the call. A rebind after the mark is set,
        // with no video start, passes false.
        boolean needShow = !mItem.hasSigValue("is_showed_extra_ip_view") || triggerOnVideoStart;
        // The item is marked only if the bar really appeared, so a refused show can be retried on
        // a later trigger.
        if (videoMatchInfoView.show(needShow)) {
            mItem.setSigValue("is_showed_extra_ip_view");
        }
        ViewUtils.setVisibilityValue(bottomSpace, View.GONE);
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        if (headlineLayout != null) {
            headlineLayout.applyTheme();
        }
        SkinHelper.setViewBackgroundRes(albumSeeMore, ResIdsPrimary.album_see_more_bg);
        SkinHelper.setTextColors(albumSeeMoreIcon, Color.parseColor("#2883E9"), Color.parseColor("#5E9DE6"));
        SkinHelper.setTextColors(completeAlbum, Color.parseColor("#2883E9"), Color.parseColor("#5E9DE6"));
    }

    /**
     * Headline rules, checked in order: position 0 or a special jump page hides it, a
     * recommend-head item gets a fixed title, and other pages show it only at the adapter's start
     * index.
     */
    public void determineToShowHeadline() {
        if (null == headlineLayout) {
            return;
        }
        // 位置为0或不可显示分区标题时，不显示head line
        if (mPosition == 0 || cannotShowSectionTitle()) {
            hideHeadLine();
            return;
        }
        if(mItem.isVideoSpecialListRecommendHead()){
            showHeadLine("\u4e3a\u4f60\u63a8\u8350");
            return;
        }
        if (!VideoDetailControllerFactory.isSpecialJumpType(mPageType)) {
            if (((DarkModeDetailAdapter2) mAdapter).getStartIndex() == mPosition) {
                showHeadLine(mContext.getResources().getString(ResourceIdBlockB.headline_title));
            } else {
                hideHeadLine();
            }
            return;
        }
        if (mAdapter == null) {
            return;
        }
        // On special jump pages the headline marks a switch in rec type: the item shows it when
        // its rec type is 2, differs from the previous item's, and the page is not the news video
        // jump type.
        Item preItem = ((DarkModeDetailAdapter2) mAdapter).getItemFromAdapter(mPosition - 1);
        if (getDataItem() != null && preItem != null && getDataItem().getRecType() != preItem.getRecType() && getDataItem().getRecType() == 2 && !VideoDetailControllerFactory.isNewsVideoJumpType(mPageType)) {
            showHeadLine(mContext.getResources().getString(ResourceIdBlockB.headline_title));
        } else {
            hideHeadLine();
        }
    }

    /**
     * The first item's top space reserves the maximum video height, plus the status bar when the
     * host is immersive, plus an extra height on special jump pages. Every other item uses the
     * standard item spacing.
     */
    public void determineToShowSpace() {
        if (mPosition == 0) {
            topSpace.setVisibility(VISIBLE);
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) topSpace.getLayoutParams();
            linearLayoutParams.height = VideoPlayerWrapper.sMaxVideoHeight;
            if (getContext() instanceof ImmersiveHost && ((ImmersiveHost) getContext()).isImmersiveEnabled()) {
                linearLayoutParams.height += statusBar;
            }
            if (VideoDetailControllerFactory.isSpecialJumpType(mPageType)) {
                linearLayoutParams.height += DimenUtils.getDimens(DrawableResIds.top_space_extra_height);
            }
            topSpace.setLayoutParams(linearLayoutParams);
        } else {
            topSpace.setVisibility(VISIBLE);
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) topSpace.getLayoutParams();
            linearLayoutParams.height = DimenUtils.getDimens(DrawableResIds.item_space_height);
            topSpace.setLayoutParams(linearLayoutParams);
        }

        // Restored on each bind because tryShowExtraEntry may have hidden it for the previous item
        // shown in this view.
        if (null != bottomSpace) {
            bottomSpace.setVisibility(VISIBLE);
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) bottomSpace.getLayoutParams();
            linearLayoutParams.height = DimenUtils.getDimens(DrawableResIds.item_space_height);
            bottomSpace.setLayoutParams(linearLayoutParams);
        }
    }

    /**
     * Adds the visible top space and headline heights to this view's top, then adds the media
     * area. For example, top 100, visible space 20, headline gone and media 200 give 320.
     */
    @Override
    public int getRelativeTopMargin() {
        // 从自身top坐标开始计算
        int topMargin = getTop();
        // 如果topSpace可见，则topMargin需要加上上方空白区域
        if (ViewUtils.isVisibilityEquals(topSpace, VISIBLE)) {
            topMargin += topSpace.getHeight();
        }

        // 如果显示headline部分，则topMargin应该加上headline的高度
        if (headlineLayout != null && headlineLayout.getVisibility() == VISIBLE) {
            topMargin += headlineLayout.getHeight();
        }
        return topMargin + getVideoMediaAreaHeight();
    }

    public void hideHeadLine() {
        ViewUtils.setVisibilityValue(headlineLayout, GONE);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        topSpace = findViewById(ResIds.top_space);
        bottomSpace = findViewById(ResIds.bottom_space);
        headlineLayout = (VideoDetailItemHeadLine) findViewById(CommonResIds.headline_layout);
        albumSeeMore = findViewById(CommonResIds.album_see_more);
        completeAlbum = (TextView) findViewById(ResIds.complete_album);
        albumSeeMoreIcon = (IconFontView) findViewById(CommonResIds.album_see_more_icon);
        // Clears the item's divider flag, which setData reads to show this button, before asking
        // the detail fragment to open the full album.
        ViewUtils.setClickListenerSafe(albumSeeMore, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getItem().setVideoSpecialListDataDivder(false);
                if(mKkDarkModeDetailParent != null) {
                    mKkDarkModeDetailParent.getKkVideoDetailDarkModeFragment().openFullAlbum();
                }
            }
        });
        // Hidden until setData finds the item flagged as a divider.
        ViewUtils.setVisibilityValue(albumSeeMore, GONE);
        videoMatchInfoView = (VideoMatchInfoGroupView) findViewById(ResIds.video_match_info_view);
        mLandingAlbumVideoEntryView = new CollectionEntryHolder(this);
        // Themes the newly found views right away, since applyTheme is otherwise only called at
        // the end of setData.
        applyTheme();
    }

    @Override
    public void onProgress(long progress, long total, int percent) {
        super.onProgress(progress, total, percent);
        // Passing progress to the trigger is what eventually calls onExtraInfoShown while the
        // video plays.
        extraEntryViewShowPresenter.onProgress(progress, total);
    }

    @Override
    public void onVideoStart() {
        super.onVideoStart();
        if (videoMatchInfoView != null) {
            videoMatchInfoView.onVideoStart();
            // Re-evaluates the bar with the album state from the last bind, then resets the
            // trigger so progress is counted again from this start.
            if (videoMatchInfoView.needShowOnVideoStart()) {
                setVideoExtraData(mItem, mShowAlbumVideoEntry);
            }
        }
        extraEntryViewShowPresenter.reset();
    }

    @Override
    public CharSequence selectTitle(Item item) {
        // Returns an empty title for a null item instead of failing.
        if (item == null) {
            return "";
        }
        CharSequence videoTitle = item.getTitle();
        // 增加系列词展现
        if (!StringUtil.isBlank(item.getVideo_title_head_words())) {
            // Joins the series words, a separator and the title. The span covers only the series
            // words, so for words "ABC" it runs from 0 to 3 and leaves the rest plain.
            String videoTitleStr = item.getVideo_title_head_words() + " \u00b7 " + videoTitle;
            SpannableStringBuilder spannableString = new SpannableStringBuilder(videoTitleStr);
            spannableString.setSpan(
                    new IconTextSpan(
                            mContext.getResources().getColor(AttrRes2.attrGroup4Sub16),
                            mContext.getResources().getColor(AttrRes2.attrGroup4Sub13),
                            item.getVideo_title_head_words(),
                            TITLE_TEXT_SIZE_IN_SP,
                            false
                    ), 0, item.getVideo_title_head_words().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            return spannableString;
        }
        return videoTitle;
    }

    /**
     * Returns false when the holder does not exist yet or refuses to bind the collection entry.
     */
    public boolean setAlbumVideoEntry(Item item, int position) {
        return mLandingAlbumVideoEntryView != null
            && mLandingAlbumVideoEntryView.bindCollectionEntry(item, mChannelId, position);
    }

    @Override
    public void setData(Item item, int position) {
        // The parent binds first so mItem and mPosition are current for every step below.
        super.setData(item, position);
        determineToShowHeadline();
        determineToShowSpace();
        if(albumSeeMore != null){
            if (mItem.isVideoSpecialListDataDivder()) {
                albumSeeMore.setVisibility(VISIBLE);
                reportSeeMoreExposure();
            } else {
                albumSeeMore.setVisibility(GONE);
            }
        }
        // The album entry decision must come before setVideoExtraData and the media containers,
        // because all of them read it.
        mShowAlbumVideoEntry = setAlbumVideoEntry(item, position);
        setVideoExtraData(item, mShowAlbumVideoEntry);
        if(mediaInfoContainer != null){
            boolean show = mediaInfoContainer.getVisibility() == VISIBLE;
            // A media container stays visible only if it was already visible and no album entry is
            // shown, so an album entry always hides it.
            ViewUtils.setVisibleOrGone(mediaInfoContainer, !mShowAlbumVideoEntry && show);
        }
        if(coMediaInfoContainer != null){
            boolean show = coMediaInfoContainer.getVisibility() == VISIBLE;
            ViewUtils.setVisibleOrGone(coMediaInfoContainer, !mShowAlbumVideoEntry && show);
        }
        applyTheme();
    }

    /**
     * Only hides the bar here. Showing it is left to the progress trigger, which calls
     * tryShowExtraEntry later.
     */
    public void setVideoExtraData(Item item, boolean hasAlbumEntry) {
        extraBarHandler = null;
        if (videoMatchInfoView == null) {
            return;
        }
        // A rejected item, either by the content rules or by the trigger's updateItem, hides the
        // bar at once.
        if (!canShowExtraInfo(item, hasAlbumEntry) || !extraEntryViewShowPresenter.updateItem(item)) {
            videoMatchInfoView.hide();
        }
    }

    public void showHeadLine(String itemTitle) {
        if (null != headlineLayout) {
            headlineLayout.setTitle(itemTitle);
        }
        ViewUtils.setVisibilityValue(headlineLayout, VISIBLE);
    }

    @Override
    public int videoHeight() {
        return VideoTabPlayerUtils.getPlayPosition(this);
    }

    @Override
    public boolean isVideoFinishedLayoutShowing() {
        return VideoTabPlayerUtils.isPaused(this);
    }

    @Override
    public boolean isOneShotAd() {
        return VideoTabPlayerUtils.isFullscreen(this);
    }

    @Override
    public void onVideoStartRender() {
        VideoTabPlaybackUtils.releasePlayer(this);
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
    public void onStatusChanged(int status) {
        VideoTabPlaybackUtils.seekTo(this, status);
    }

    /**
     * Forwards play time so progress listeners attached to this view are notified.
     */
    @Override
    public void onPlayTime(long position, long duration) {
        VideoProgressNotifier.notifyProgress(this, position, duration);
    }

    /**
     * Delegates every error argument unchanged to the shared Kotlin helper, passing this view as
     * the host.
     */
    @Override
    @JvmDefault
    public void onCpError(boolean isError, @NotNull Item item, @org.jetbrains.annotations.Nullable String message,
            int errorCode, int errorType, boolean showRetry,
            @org.jetbrains.annotations.Nullable View.OnClickListener listener,
            @org.jetbrains.annotations.Nullable View.OnClickListener listener1,
            @org.jetbrains.annotations.Nullable View.OnClickListener listener2,
            @org.jetbrains.annotations.Nullable View.OnClickListener listener3) {
        CpErrorCallbackKt.onCpError(this, isError, item, message, errorCode, errorType, showRetry, listener, listener1,
                listener2, listener3);
    }
}
