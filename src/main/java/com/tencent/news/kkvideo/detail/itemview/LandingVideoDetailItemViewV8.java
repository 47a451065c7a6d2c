/*
 * A video landing-page detail item that, when it sits at position 0 and the scheme source check
 * does not fall back, shows a fake back button, prefixes the title with spaces and records the
 * item id as shown. The same fallback check decides how the top space is laid out, so the fake
 * button and the extended top space never apply together. On each video start, fullScreenFormWx
 * may switch the player to full screen, once per parent, for WeChat entries. Most playback
 * callbacks forward this view to shared video-tab helpers. initView must run before selectTitle so
 * the button visibility update reaches a found view.
 */
package com.tencent.news.kkvideo.detail.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.news.Layouts;
import com.tencent.news.kkvideo.player.VideoPlayerWrapper;
import com.tencent.news.kkvideo.videotab.VideoTabPlayerUtils;
import com.tencent.news.kkvideo.videotab.VideoTabPlaybackUtils;
import com.tencent.news.kkvideo.view.VideoPageTopSpaceAdaptKt;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnplayer.CpErrorCallbackKt;
import com.tencent.news.res.ResColors;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.SchemeSourceChecker;
import com.tencent.news.ui.NormalV8DetailOptKt;
import com.tencent.news.ui.listitem.ShareBarPresenter;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.VideoResourceIds;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.video.utils.ShownVideoCache;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;

import kotlin.jvm.JvmDefault;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LandingVideoDetailItemViewV8 extends LandingVideoDetailItemViewWithHeader {
    private View fakeBackBtn;

    public LandingVideoDetailItemViewV8(Context context) {
        super(context);
    }

    public LandingVideoDetailItemViewV8(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * 是否显示 fake back btn
     */
    private boolean enableFakeBackBtn() {
        // The button is enabled exactly when checkSourceFallback returns false; position is not
        // considered here.
        return !SchemeSourceChecker.checkSourceFallback(mSchemeFrom, mLandingPageType);
    }

    /**
     * 是否显示 fake back btn
     */
    private boolean hasFakeBackBtn() {
        // Only the first item shows the button, even when it is enabled.
        return enableFakeBackBtn() && mPosition == 0;
    }

    public void fullScreenFormWx() {
        // The guards run in order, and any failure returns without touching the parent's flag.
        if (mPosition != 0) return;
        if (mItem == null) return;
        if (!ClientExpHelper.isWxSchemeVideoFullScreenEnabled()) return;
        if (mKkDarkModeDetailParent == null) return;
        if (mKkDarkModeDetailParent.hasWxFullScreen()) return;
        // The flag is set before the WeChat check, so a non-WeChat start still uses up the one
        // chance. Later calls from onVideoStart then stop at the hasWxFullScreen guard.
        mKkDarkModeDetailParent.setHasWxFullScreen(true);
        //除微信渠道外的其他渠道不进行处理
        if (!"weixin".equals(mSchemeFrom)) return;
        TNVideoView videoView = getVideoView();
        if (videoView == null) {
            return;
        }
        // 微信落地页进入全屏
        videoView.setViewStatus(3002);
    }

    @Override
    public Object getExtraInfo(String str) {
        // Returns a Boolean for enableFakeBackBtn, so an item at any position reports true when
        // the source does not fall back. Other keys go to the superclass.
        if ("show_fake_back".equals(str)) {
            return enableFakeBackBtn();
        }
        return super.getExtraInfo(str);
    }

    @Override
    public int getLayoutId() {
        return Layouts.landingVideoDetailItemV8;
    }

    @Override
    public float getShowWeiXinShareProgress() {
        return ShareBarPresenter.getExpRatio();
    }

    @Override
    public void initView(Context context) {
        super.initView(context);

        fakeBackBtn = findViewById(VideoResourceIds.fakeBackBtn);
    }

    @Override
    public void onVideoStart() {
        super.onVideoStart();
        fullScreenFormWx();
    }

    @Override
    public CharSequence selectTitle(Item item) {
        CharSequence selectTitle = super.selectTitle(item);
        if (hasFakeBackBtn()) {
            // Five leading spaces leave room for the fake button, e.g. "Title" becomes "
            // Title".
            selectTitle = "     " + selectTitle;
        }
        // Visibility is refreshed on every title selection, so a reused view hides the button once
        // it is no longer at position 0.
        ViewUtils.setVisibleOrGone(fakeBackBtn, hasFakeBackBtn());
        return selectTitle;
    }

    /*
        在 fakeBtn 可见时, 记录 id
     */
    @Override
    public void setData(Item item, int i) {
        super.setData(item, i);
        // The exact-class check keeps subclasses of this view from recording ids, even when they
        // show the button.
        if (hasFakeBackBtn() && item != null && this.getClass().equals(LandingVideoDetailItemViewV8.class)) {
            ShownVideoCache.INSTANCE.addId(item.getId());
        }
    }

    @Override
    public void applyTheme() {
        super.applyTheme();

        SkinHelper.setTextColorRes(titleView, ResColors.titleTextColor);
        SkinHelper.setTextColorRes(omName, ResColors.omNameTextColor);
    }

    @Override
    public void determineToShowSpace() {
        if (topSpace != null) {
            if (mPosition == 0) {
                topSpace.setVisibility(View.VISIBLE);
                if (SchemeSourceChecker.checkSourceFallback(mSchemeFrom, mLandingPageType)) {
                    // The fallback branch adds the detail divider colour and the maximum player
                    // height to the top-space adaptation.
                    VideoPageTopSpaceAdaptKt.applyVideoTopSpace(topSpace, getContext(), statusBar, NormalV8DetailOptKt.getDetailDividerColorRes(), VideoPlayerWrapper.sMaxVideoHeight);
                } else {
                    VideoPageTopSpaceAdaptKt.applyVideoTopSpace(topSpace, getContext(), statusBar);
                }
            } else {
                topSpace.setVisibility(View.GONE);
            }
        }
        if (bottomSpace != null) {
            // The bottom space is hidden at every position.
            bottomSpace.setVisibility(View.GONE);
        }
    }

    @Override
    public int getVideoMediaAreaHeight() {
        // Reports no media area height.
        return 0;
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
    public int videoHeight() {
        return VideoTabPlayerUtils.getPlayPosition(this);
    }

    @Override
    @JvmDefault
    public void onCpError(boolean z, @NotNull Item item, @Nullable String str, int i, int i2, boolean z2,
            @Nullable View.OnClickListener listener, @Nullable View.OnClickListener listener2,
            @Nullable View.OnClickListener listener3, @Nullable View.OnClickListener listener4) {
        // Passes all ten arguments in their original order to the Kotlin helper, with this view as
        // the first argument.
        CpErrorCallbackKt.onCpError(this, z, item, str, i, i2, z2, listener, listener2, listener3, listener4);
    }

    @Override
    public void onPlayTime(long j, long j2) {
        // Forwards both time values unchanged, together with this view.
        VideoProgressNotifier.notifyProgress(this, j, j2);
    }
}
