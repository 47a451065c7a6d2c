/*
 * Shows the top item of an album video detail list: it inflates a play-count stub, hides both
 * media info containers, and shows a single gray label in the left-bottom label bar. That label is
 * built from a number parsed from the bound item. setData first builds or resets the label and
 * then rebuilds the bar, and applyTheme rebuilds the bar again. The label list and the label
 * object are fields reused across bindings. While attached to a window, the view subscribes to
 * ListWriteBackEvent on RxBus, hands each event to the inherited handler, and unsubscribes on
 * detach.
 */
package com.tencent.news.kkvideo.detail.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.video.VideoLayoutIds;
import com.tencent.news.CommonResIds;
import com.tencent.news.kkvideo.KkVideoActionHelper;
import com.tencent.news.kkvideo.detail.controller.IpAlbumDetailController;
import com.tencent.news.kkvideo.player.PlayerLayoutHelper;
import com.tencent.news.kkvideo.videotab.VideoTabPlayerUtils;
import com.tencent.news.kkvideo.videotab.VideoTabPlaybackUtils;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.DefaultGrayLabel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ListItemLeftBottomLabel;
import com.tencent.news.qnplayer.CpErrorCallbackKt;
import com.tencent.news.res.ResIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.listitem.common.ListItemCommonPart;
import com.tencent.news.ui.view.label.TLLabelListView;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.list.cell.CellBinder;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.JvmDefault;

import rx.Subscription;
import rx.functions.Action1;

public class IpAlbumVideoTopItemView extends KkVideoDetailDarkModeItemViewV8 implements CellBinder{
    /**
     * Reusable list handed to the label bar; it is cleared and refilled on each refresh, never
     * replaced.
     */
    private List<ListItemLeftBottomLabel> mLabels;
    private ViewStub mPlayCountContainer;
    /**
     * Label object kept across bindings: setVideoShowNumLable configures or resets it, and
     * refreshLeftBottomBarData reads it.
     */
    private ListItemLeftBottomLabel mVideoShowNumLabel;
    /**
     * Non-null exactly while a bus subscription is live; registerReceiver and unRegisterReceiver
     * use this to subscribe once and release once.
     */
    private Subscription mListEventReceiver;
    public TLLabelListView mLeftBottomLabelBar;

    public IpAlbumVideoTopItemView(Context context) {
        super(context);
        // Each method first asks PatchRedirectCenter for a redirector keyed by class id 10964 and
        // a per-method index; if one is returned, the call is forwarded to it and the local body
        // is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10964, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.mLabels = new ArrayList<>();
    }

    public IpAlbumVideoTopItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10964, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        this.mLabels = new ArrayList<>();
    }

    @Override
    public void initView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10964, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        super.initView(context);
        this.mPlayCountContainer = (ViewStub) findViewById(CommonResIds.playCountStub);
        // inflate is called only while the stub is still attached, because ViewStub.inflate throws
        // once the stub has already been replaced and has no parent.
        if (!ViewUtils.isStubDetached(this.mPlayCountContainer)) {
            this.mPlayCountContainer.inflate();
        }
        this.mLeftBottomLabelBar = (TLLabelListView) findViewById(ResIds.leftBottomLabelBar);
        // Both media info containers start hidden; setOMToolbar hides them again whenever that
        // hook runs.
        ViewUtils.setVisibleOrGone(this.mediaInfoContainer, false);
        ViewUtils.setVisibleOrGone(this.coMediaInfoContainer, false);
    }

    @Override
    public void setData(Item item, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10964, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, item, i);
            return;
        }
        super.setData(item, i);
        // The label must be prepared before the bar refresh, because refreshLeftBottomBarData
        // reads mVideoShowNumLabel.
        setVideoShowNumLable(item);
        refreshLeftBottomBarData();
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10964, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return VideoLayoutIds.ipAlbumVideoTopItemLayout;
    }

    @Override
    public void playCurrentItem(boolean z, boolean z2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10964, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, new Object[]{this, Boolean.valueOf(z), Boolean.valueOf(z2)});
            return;
        }
        // Items that the album controller reports as playable album items are not started from
        // here; all others go through the inherited playback.
        if (IpAlbumDetailController.isPlayableAlbumItem(this.mItem)) {
            return;
        }
        super.playCurrentItem(z, z2);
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
    public int getRelativeTopMargin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10964, (short) 17);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 17, this);
        }
        // Top margin comes from the shared video-page top spacing for this context, not from the
        // bound item.
        return PlayerLayoutHelper.getVideoPageTopSpace(this.mContext);
    }

    @Override
    public boolean isForceQueryComment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10964, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        // Fixed true, independent of the bound item.
        return true;
    }

    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10964, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        super.applyTheme();
        // Rebuilding the bar after the inherited theme change lets the label list be re-set on the
        // label view under the new theme.
        refreshLeftBottomBarData();
    }

    public void refreshLeftBottomBarData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10964, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // This can run from applyTheme before any setData, when mItem is still null, or when the
        // layout has no leftBottomLabelBar; in either case nothing is shown.
        if (this.mItem == null || this.mLeftBottomLabelBar == null) {
            return;
        }
        // Clearing first keeps repeated refreshes (setData followed by applyTheme) from piling up
        // duplicate labels; addActiveLabel then decides whether the play-count label goes in.
        this.mLabels.clear();
        ListItemCommonPart.addActiveLabel(this.mLabels, this.mVideoShowNumLabel);
        this.mLeftBottomLabelBar.setDataList(this.mLabels);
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

    @Override
    public void setOMToolbar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10964, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // Overriding with only hiding keeps both media info containers gone, matching the state
        // set in initView.
        ViewUtils.setVisibleOrGone(this.mediaInfoContainer, false);
        ViewUtils.setVisibleOrGone(this.coMediaInfoContainer, false);
    }

    @Override
    public void onPlayTime(long j, long j2) {
        VideoProgressNotifier.notifyProgress(this, j, j2);
    }

    @Override
    public String getActionBarScene() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10964, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        // Fixed scene key reported for this view's action bar.
        return "video_detail";
    }

    @Override
    @JvmDefault
    public void onCpError(boolean z, @org.jetbrains.annotations.NotNull Item item, @org.jetbrains.annotations.Nullable String str, int i, int i2, boolean z2, @org.jetbrains.annotations.Nullable View.OnClickListener onClickListener, @org.jetbrains.annotations.Nullable View.OnClickListener onClickListener2, @org.jetbrains.annotations.Nullable View.OnClickListener onClickListener3, @org.jetbrains.annotations.Nullable View.OnClickListener onClickListener4) {
        // Delegates to the Kotlin helper, passing this view and every argument unchanged.
        CpErrorCallbackKt.onCpError(this, z, item, str, i, i2, z2, onClickListener, onClickListener2, onClickListener3, onClickListener4);
    }

    @Override
    public void onAttachedToWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10964, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        super.onAttachedToWindow();
        // The subscription is tied to window attachment, so write-back events are handled only
        // while the view is on screen.
        registerReceiver();
    }

    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10964, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        super.onDetachedFromWindow();
        // Releasing on detach stops the bus from calling back into a view that is no longer
        // attached.
        unRegisterReceiver();
    }

    public void unRegisterReceiver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10964, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        Subscription subscription = this.mListEventReceiver;
        if (subscription != null) {
            // Clearing the field after unsubscribing lets the next onAttachedToWindow subscribe
            // again.
            subscription.unsubscribe();
            this.mListEventReceiver = null;
        }
    }

    private void registerReceiver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10964, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // The null check prevents a second subscription if attach is reported twice without a
        // detach in between.
        if (this.mListEventReceiver == null) {
            this.mListEventReceiver = RxBus.getDefault().toObservable(ListWriteBackEvent.class).subscribe(new Action1<ListWriteBackEvent>() {
                {
                    // The instance initializer consults redirector 10963 with the outer view, but
                    // it does not return early, since construction of the anonymous listener
                    // always completes.
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(10963, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, IpAlbumVideoTopItemView.this);
                    }
                }

                @Override
                public void call(ListWriteBackEvent listWriteBackEvent) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10963, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this, listWriteBackEvent);
                        return;
                    }
                    // Each bus event goes through handleEvent, so both steps can be redirected
                    // separately.
                    handleEvent(listWriteBackEvent);
                }

                public void handleEvent(ListWriteBackEvent listWriteBackEvent) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10963, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, listWriteBackEvent);
                        return;
                    }
                    // Forward to the inherited handler, bypassing any override in subclasses
                    IpAlbumVideoTopItemView.super.onReceiveWriteBackEvent(listWriteBackEvent);
                }
            });
        }
    }

    private void setVideoShowNumLable(@NonNull Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10964, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, item);
            return;
        }
        // The video key of the item is parsed as an int, with 0 as the fallback. For example,
        // "1500" gives 1500 and a label is built; any non-positive result, including the fallback
        // 0, resets the label instead.
        int parseIntOrDefault = StringUtil.parseIntOrDefault(KkVideoActionHelper.getVideoKey(item), 0);
        if (parseIntOrDefault > 0) {
            // The previous label is passed in, and the returned object replaces the field, so the
            // label that refreshLeftBottomBarData adds is the one configured below.
            this.mVideoShowNumLabel = DefaultGrayLabel.get(this.mVideoShowNumLabel);
            // Day and night colors are set for both the normal and the has-read states, so the
            // label keeps the same look whether or not the item was read.
            this.mVideoShowNumLabel.setColor("#6c737a");
            this.mVideoShowNumLabel.setNightColor("#7C8187");
            this.mVideoShowNumLabel.setHasReadColor("#6c737a");
            this.mVideoShowNumLabel.setNightHasReadColor("#7C8187");
            // Locale.CHINA fixes the formatting regardless of device locale; %s receives
            // StringUtil.formatInt of the parsed number.
            this.mVideoShowNumLabel.setWord(String.format(Locale.CHINA, "%s次播放", StringUtil.formatInt(parseIntOrDefault)));
            return;
        }
        // The existing label object is reset rather than dropped, so a view rebound to an item
        // without a positive number does not keep showing the previous item's text.
        DefaultGrayLabel.reset(this.mVideoShowNumLabel);
    }
}
