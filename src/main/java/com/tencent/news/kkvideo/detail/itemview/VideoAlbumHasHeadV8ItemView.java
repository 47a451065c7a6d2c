/*
 * Shows a video detail list item that, at position 0, carries either a media section (bound
 * through a GuestFollowViewHolder) or a VideoAlbumHeader above the video. init looks up both
 * views. setData chooses which one is visible for position 0 and binds it. getRelativeTopMargin
 * later checks which one is visible to work out how far down the player sits. The album title is
 * the item's zj title, or its plain title when the zj title is empty, and both albumTitle and
 * selectAlbumTitle return it. Playback callbacks are handed straight to VideoTabPlayerUtils,
 * VideoTabPlaybackUtils, VideoProgressNotifier and CpErrorCallbackKt.
 */
package com.tencent.news.kkvideo.detail.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.CommonResIds;
import com.tencent.news.DrawableResIds;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.kkvideo.player.PlayerLayoutHelper;
import com.tencent.news.kkvideo.videotab.VideoTabPlayerUtils;
import com.tencent.news.kkvideo.videotab.VideoTabPlaybackUtils;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.qnplayer.CpErrorCallbackKt;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.listitem.type.GuestFollowViewHolder;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.list.cell.AlbumTitleProvider;
import com.tencent.news.video.list.cell.VideoListCell;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;

import kotlin.jvm.JvmDefault;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VideoAlbumHasHeadV8ItemView extends KkVideoDetailDarkModeItemViewV8 implements AlbumTitleProvider {
    /**
     * Height of the media section, summed once from two dimension resources when the class loads;
     * getRelativeTopMargin adds the status bar height to it at call time.
     */
    private static int sMediaSectionViewHeight;
    /**
     * Header shown at position 0 when the item has no media content; it is found in init and can
     * be null before then, which applyTheme checks for.
     */
    private VideoAlbumHeader headerView;
    public View mMediaSectionView;
    /**
     * Created on the first position-0 bind that has media content and reused afterwards, so it
     * keeps the channel id that was current at that first bind.
     */
    public GuestFollowViewHolder mMediaSectionViewHelper;

    static {
        // A hotfix patch, when present, replaces the original body of each member.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10971, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11);
        } else {
            sMediaSectionViewHeight = DimenUtils.getDimen(ResourceIds.mediaSectionContentHeight) + DimenUtils.getDimen(DrawableResIds.mediaSectionExtraHeight);
        }
    }

    public VideoAlbumHasHeadV8ItemView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10971, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10971, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return ResourceIdBlockA.videoAlbumHasHeadV8ItemLayout;
    }

    public VideoAlbumHasHeadV8ItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10971, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    @Override
    @NotNull
    public String albumTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10971, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        // Returns the same text as selectAlbumTitle, taken from the item that is currently bound.
        return selectAlbumTitleText(getItem());
    }

    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10971, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Themes the base view first, then the header; the header step is skipped when init has
        // not found one.
        super.applyTheme();
        VideoAlbumHeader videoAlbumHeader = this.headerView;
        if (videoAlbumHeader != null) {
            videoAlbumHeader.applyTheme();
        }
    }

    @Override
    public int getRelativeTopMargin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10971, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        // Only the first item can show a header or media section, so only it adds their height.
        // Example: top 0, status bar 60, section height 200 and media area 400 give 660; with the
        // section gone and a header 120 tall, the result is 520.
        if (this.mPosition == 0) {
            int height = 0;
            // The media section is checked first; setData never leaves both it and the header
            // visible at position 0.
            if (ViewUtils.isVisible(this.mMediaSectionView)) {
                height = PlayerLayoutHelper.getStatusBarHeight(getContext()) + sMediaSectionViewHeight;
            } else if (ViewUtils.isVisible(this.headerView)) {
                height = this.headerView.getHeight();
            }
            return getTop() + height + getVideoMediaAreaHeight();
        }
        return getTop() + getVideoMediaAreaHeight();
    }

    @Override
    public void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10971, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        super.init(context);
        this.headerView = (VideoAlbumHeader) findViewById(ResIds.videoAlbumHeader);
        View findViewById = findViewById(CommonResIds.mediaSectionView);
        this.mMediaSectionView = findViewById;
        // Pads the media section through ImmersiveHelper as soon as it is found, before any data
        // is bound.
        ImmersiveHelper.applyPaddingOnce(findViewById, getContext(), 2);
    }

    @Override
    @NonNull
    public CharSequence selectAlbumTitle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10971, (short) 10);
        if (redirector != null) {
            return (CharSequence) redirector.redirect((short) 10, this, item);
        }
        return selectAlbumTitleText(item);
    }

    @Override
    public void setData(Item item, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10971, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, item, i);
            return;
        }
        super.setData(item, i);
        VideoListCell videoItemOperatorHandler = this.videoItemOperatorHandler;
        // The instanceof test also filters out a null handler, so the header keeps its previous
        // handler when none is set.
        if (videoItemOperatorHandler instanceof VideoListCell) {
            this.headerView.setHandler(videoItemOperatorHandler);
        }
        // The header and media section are switched only at position 0; at other positions both
        // keep whatever visibility the layout or an earlier bind gave them.
        if (i == 0) {
            if (ItemStaticMethod.needShowMediaContent(item)) {
                // 0 is View.VISIBLE and 8 is View.GONE, so exactly one of the two views is shown
                // in each branch.
                ViewUtils.setVisibilityValue(this.mMediaSectionView, 0);
                ViewUtils.setVisibilityValue(this.headerView, 8);
                if (this.mMediaSectionViewHelper == null) {
                    GuestFollowViewHolder guestFollowViewHolder = new GuestFollowViewHolder(this.mMediaSectionView, this.mChannelId, "video");
                    this.mMediaSectionViewHelper = guestFollowViewHolder;
                    guestFollowViewHolder.initViews();
                }
                this.mMediaSectionViewHelper.bindGuest(item);
            } else {
                ViewUtils.setVisibilityValue(this.mMediaSectionView, 8);
                ViewUtils.setVisibilityValue(this.headerView, 0);
                this.headerView.setData(item);
            }
        }
        // Run after binding so that freshly bound header content picks up the current theme.
        applyTheme();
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
    @JvmDefault
    public void onCpError(boolean z, @NotNull Item item, @Nullable String str, int i, int i2, boolean z2, @Nullable View.OnClickListener onClickListener, @Nullable View.OnClickListener onClickListener2, @Nullable View.OnClickListener onClickListener3, @Nullable View.OnClickListener onClickListener4) {
        CpErrorCallbackKt.onCpError(this, z, item, str, i, i2, z2, onClickListener, onClickListener2, onClickListener3, onClickListener4);
    }

    @Override
    public void onPlayTime(long j, long j2) {
        VideoProgressNotifier.notifyProgress(this, j, j2);
    }

    @Override
    public void onStatusChanged(int i) {
        VideoTabPlaybackUtils.seekTo(this, i);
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

    @NonNull
    public String selectAlbumTitleText(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10971, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this, item);
        }
        String title;
        // Uses the zj title and falls back to the plain title. When the zj title is null or empty
        // and the plain title is null, the result is the empty string, which keeps the @NonNull
        // contract.
        if (TextUtils.isEmpty(item.getZjTitle())) {
            title = item.getTitle();
        } else {
            title = item.getZjTitle();
        }
        return title == null ? "" : title;
    }

    @Override
    public int videoHeight() {
        return VideoTabPlayerUtils.getPlayPosition(this);
    }
}
