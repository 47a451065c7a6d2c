/*
 * Renders an album landing list item that, in the first row only, shows either a media-author
 * section or an album header above the video, and keeps the inherited top spacer hidden in every
 * row. It reuses the base binding in setData and then chooses between the two header views with
 * ItemStaticMethod.needShowMediaContent. getRelativeTopMargin counts whichever of the two is
 * visible, using a section height computed once in the static initializer. Like its parent, most
 * methods first check PatchRedirectCenter, here with id 10967, and skip their own body when a
 * redirector exists.
 */
package com.tencent.news.kkvideo.detail.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.DrawableResIds;
import com.tencent.news.CommonResIds;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.kkvideo.player.PlayerLayoutHelper;
import com.tencent.news.kkvideo.videotab.VideoTabPlayerUtils;
import com.tencent.news.kkvideo.videotab.VideoTabPlaybackUtils;
import com.tencent.news.landing.LandingBackChannelView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.qnplayer.CpErrorCallbackKt;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.listitem.type.GuestFollowViewHolder;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.list.cell.VideoListCell;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;

import kotlin.jvm.JvmDefault;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LandingVideoAlbumWithHeadItemViewNew extends LandingVideoDetailItemViewV8 {

    /**
     * This is the media section height plus its margin in pixels, computed once per class load. It
     * stays 0 when the static initializer is redirected.
     */
    private static int sMediaSectionViewHeight;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10967, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12);
        } else {
            sMediaSectionViewHeight = DimenUtils.dimenPx(ResourceIds.media_section_height)
                    + DimenUtils.dimenPx(DrawableResIds.media_section_margin);
        }
    }

    /**
     * setData makes this INVISIBLE in the first row when the context is a landing page, so its
     * space is kept.
     */
    public TextView mDefTitle;

    public LandingVideoAlbumWithHeadItemViewNew(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10967, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public LandingVideoAlbumWithHeadItemViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10967, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public View mMediaSectionView;
    /**
     * Created lazily on the first position-0 bind that shows media content and reused for later
     * binds.
     */
    public GuestFollowViewHolder mMediaSectionViewHelper;
    private VideoAlbumHeader headerView;


    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10967, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        super.applyTheme();

        if (headerView != null) {
            headerView.applyTheme();
        }
    }

    @Override
    public void determineToShowSpace() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10967, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The base call still sizes the bottom spacer, and the top spacer is then forced to GONE.
        super.determineToShowSpace();
        ViewUtils.setVisibleOrGone(topSpace, false);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10967, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return ResourceIdBlockA.video_album_with_head_item;
    }

    @Override
    public int getRelativeTopMargin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10967, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        //第一个位置不会有topSpace
        if (mPosition == 0) {
            int headHeight = 0;
            if (ViewUtils.isVisible(mMediaSectionView)) {
                headHeight = PlayerLayoutHelper.getStatusBarHeight(getContext()) + sMediaSectionViewHeight;
            } else if (ViewUtils.isVisible(headerView)) {
                headHeight = headerView.getHeight();
            }
            return getTop() + headHeight + getVideoMediaAreaHeight();
        } else {
            return getTop() + getVideoMediaAreaHeight();
        }
    }

    @Override
    public void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10967, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        super.init(context);
        mMediaSectionView = findViewById(CommonResIds.media_section);
        headerView = (VideoAlbumHeader) findViewById(ResIds.album_header);

        // getRelativeTopMargin adds the status-bar height to sMediaSectionViewHeight when this
        // section is visible.
        ImmersiveHelper.applyPaddingOnce(mMediaSectionView, getContext(), 2);
    }

    @Override
    @NonNull
    public CharSequence selectAlbumTitle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10967, (short) 11);
        if (redirector != null) {
            return (CharSequence) redirector.redirect((short) 11, this, item);
        }
        return selectAlbumTitle_2(item);
    }

    @NonNull
    public String selectAlbumTitle_2(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10967, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this, item);
        }
        // Uses the zj title when it is non-empty and otherwise the plain title. For example, an
        // empty zj title with title "T" gives "T", and if both are missing the result is "".
        String zjTitle = TextUtils.isEmpty(item.getZjTitle()) ? item.getTitle() : item.getZjTitle();

        return null != zjTitle ? zjTitle : "";
    }

    @Override
    public void setData(Item item, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10967, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, item, position);
            return;
        }
        super.setData(item, position);

        // The operator handler is passed to the album header only when it is a VideoListCell.
        if (videoItemOperatorHandler instanceof VideoListCell) {
            headerView.setHandler(videoItemOperatorHandler);
        }
        if (position == 0) {
            // Exactly one of the media section and the album header is visible in the first row,
            // depending on needShowMediaContent.
            if (ItemStaticMethod.needShowMediaContent(item)) {
                ViewUtils.setVisibilityValue(mMediaSectionView, View.VISIBLE);
                ViewUtils.setVisibilityValue(headerView, View.GONE);

                if (mMediaSectionViewHelper == null) {
                    mMediaSectionViewHelper = new GuestFollowViewHolder(mMediaSectionView, mChannelId, "video");
                    mMediaSectionViewHelper.initViews();
                }
                mMediaSectionViewHelper.bindGuest(item);

            } else {
                ViewUtils.setVisibilityValue(mMediaSectionView, View.GONE);
                ViewUtils.setVisibilityValue(headerView, View.VISIBLE);
                headerView.setData(item);
            }
            if (LandingBackChannelView.isLandingPageContext(mContext)) {
                ViewUtils.setVisibilityValue(mDefTitle, View.INVISIBLE);
            }
        }
        // Runs last so the header picks up the current theme after its data is bound.
        applyTheme();
    }

    @Override
    public void fullScreenFormWx() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10967, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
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
    @JvmDefault
    public void onCpError(boolean isLive, @NotNull Item item, @Nullable String meta, int detailCode, int moreCode, boolean isShowShare, @Nullable View.OnClickListener shareClickListener, @Nullable View.OnClickListener feedBackClickListener, @Nullable View.OnClickListener onClickListener, @Nullable View.OnClickListener moreClickListener) {
        CpErrorCallbackKt.onCpError(this, isLive, item, meta, detailCode, moreCode, isShowShare, shareClickListener, feedBackClickListener, onClickListener, moreClickListener);
    }

    @Override
    public void onPlayTime(long position, long duration) {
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
