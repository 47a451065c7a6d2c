/*
 * Hosts a dark-mode video detail page inside a FrameLayout. It inflates one layout holding a
 * full-screen player view, a mask, a title bar and a parent view that holds a
 * KkVideoDetailDarkModeFragment. The constructors run init, which builds the DetailLayout player
 * controller and wires the player view, full-screen controller and error view into it. initView
 * then works out the page type from the bundle and picks a cached play logic for that type. It
 * also creates the fragment on the first call, or reinitialises it on later calls. After that,
 * lifecycle, back and enter/exit animation callbacks are forwarded to the DetailLayout and the
 * fragment, and they switch views, the mini play bar and ad mute state.
 */
package com.tencent.news.kkvideo.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.news.audio.mediaplay.module.MiniPlayBarConfig;
import com.tencent.news.basebiz.DataKey;
import com.tencent.news.basebiz.DataStore;
import com.tencent.news.config.ChannelTypeChecks;
import com.tencent.news.ilive.api.LiveRoomStatus;
import com.tencent.news.kkvideo.detail.KkDarkModeDetailParentView;
import com.tencent.news.kkvideo.detail.KkVideoDetailDarkModeFragment;
import com.tencent.news.kkvideo.detail.controller.VideoDetailControllerFactory;
import com.tencent.news.kkvideo.detail.titlebar.KkDarkModeTitleBar;
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils;
import com.tencent.news.kkvideo.player.DarkDetailEnterListener;
import com.tencent.news.kkvideo.player.DarkViewProvider;
import com.tencent.news.kkvideo.player.PlayerLayoutHelper;
import com.tencent.news.kkvideo.player.PlayerAnim;
import com.tencent.news.kkvideo.player.DetailLayout;
import com.tencent.news.kkvideo.playlogic.PlayLogic;
import com.tencent.news.kkvideo.playlogic.PlayLogicManager;
import com.tencent.news.kkvideo.playlogic.VideoDetailPlayLogic;
import com.tencent.news.kkvideo.receiver.PositionHolder;
import com.tencent.news.kkvideo.shortvideo.VideoAutoPlayTipsController;
import com.tencent.news.kkvideo.videotab.VideoCpVipRightsViewHolder;
import com.tencent.news.kkvideo.videotab.VideoTabCell;
import com.tencent.news.kkvideo.videotab.VideoTabPlayer;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.AdMuteController;
import com.tencent.news.ui.newuser.h5dialog.event.H5DialogEvent;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.tips.api.TipManagerApi;
import com.tencent.news.ui.view.CpVipViewV2Config;
import com.tencent.news.ui.view.TouchInterceptor;
import com.tencent.news.usergrowth.api.interfaces.H5DialogView;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.video.fullscreen.VideoFullScreenController;
import com.tencent.news.video.interceptor.InterceptorFactory;
import com.tencent.news.video.list.cell.VideoListCell;
import com.tencent.news.video.utils.VerticalVideoHelper;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class VideoPlayerViewContainer extends FrameLayout implements DarkDetailEnterListener, DarkViewProvider, VideoPage {
    /**
     * Built in init over a ViewStub with the Full config, so getCpVipErrorView returns null only
     * if init has not run.
     */
    private VideoCpVipRightsViewHolder cpErrorViewHolder;
    /**
     * Pending detail refresh that onEnterDarkDetailPageAnimStop runs when the enter animation ends
     * without its flag. initView sets it to null when called with a false flag, so no refresh is
     * deferred in that case.
     */
    private DelayRefreshRunnable delayRefreshRunnable;
    /**
     * Jump type computed by dealVideoDetailType in initView, or "" when the bundle holds no item
     * or parsing fails. It must be set before adjustPlayLogic and forceMute run, because both of
     * them read it.
     */
    private String detailPageType;

    private TNVideoView fullScreenVideoView;
    /**
     * The activity's slide-disabled state saved by initView before it forces sliding off.
     * onBackImpl passes it back to disableSlide so the activity returns to its earlier state.
     */
    private boolean isActivitySlidingable;
    /**
     * Set true by initView and false by onBackImpl. setTitleBarVisible hides the title bar
     * whenever this is false.
     */
    private boolean isFragmentShowing;

    private KkDarkModeDetailParentView kkDarkModeDetailParent;
    private KkDarkModeTitleBar kkDarkModeTitleBar;

    private KkFullScreenMaskView kkFullScreenMaskView;
    /**
     * One-shot H5DialogEvent subscription from subscribeActivityConfigUpdate. It stays null when
     * an H5DialogView config already exists.
     */
    private Subscription mActivityConfigUpdateSubscription;

    /**
     * Created once by initAlbumTestLogicIfNeed and reused. adjustPlayLogic picks it when the page
     * type is "112".
     */
    private VideoDetailPlayLogic mAlbumTestPlayLogic;
    /**
     * Activity passed to initView. The tips subscriber in onResume uses it when getContext() is
     * not an Activity.
     */
    private Activity mBaseActivity;

    /**
     * Created once by initCommentVideoLogicIfNeed and reused. adjustPlayLogic picks it when the
     * page type is "105".
     */
    private VideoDetailPlayLogic mCommentPlayLogic;

    /**
     * The play logic chosen by the latest initView. It points at one of the cached logics, so it
     * is replaced rather than rebuilt when the page type changes.
     */
    private VideoDetailPlayLogic mDarkDetailPlayLogic;

    private VideoDetailPlayLogic mHalfPagePlayLogic;

    private KkVideoDetailDarkModeFragment mKkVideoDetailDarkModeFragment;

    /**
     * Created once by initMixedPageLogicIfNeed and reused. adjustPlayLogic picks it when the page
     * type is "121".
     */
    private VideoDetailPlayLogic mMixedListPlayLogic;

    /**
     * Created once by initOriginLogicIfNeed. adjustPlayLogic falls back to it when there is no
     * item or the page type matches no other case.
     */
    private VideoDetailPlayLogic mOriginalPlayLogic;

    /**
     * Created together with the fragment on the first initView and registered as the
     * DetailLayout's scroll callback. It is null before that, so callers check it before asking
     * whether an animation is entering or exiting.
     */
    private PlayerAnim mPlayerAnim;

    /**
     * Set only when the activity given to initView implements SlidingControl. Otherwise onBackImpl
     * skips restoring the slide state.
     */
    private SlidingControl mSlidable;
    private VideoAutoPlayTipsController mVideoAutoPlayTipsController;
    /**
     * Recreated on every onResume and unsubscribed in onActivityPause, so tips are shown only
     * while the page is resumed.
     */
    private Subscription mVideoAutoPlayTipsSubscription;

    /**
     * Its null-ness is the guard in init(boolean): the layout is inflated and everything is wired
     * only while this is null.
     */
    private DetailLayout videoPageLogic;

    /**
     * Holds the arguments for a deferred fragment.initDetailFromBundle call. The newlyCreated flag
     * is true when initView has just created the fragment and false when it is reusing one.
     */
    public static class DelayRefreshRunnable implements Runnable {
        public Bundle bundle;
        public KkVideoDetailDarkModeFragment fragment;
        public boolean newlyCreated;

        public DelayRefreshRunnable(Bundle bundle, KkVideoDetailDarkModeFragment kkVideoDetailDarkModeFragment, boolean z) {
            this.bundle = bundle;
            this.fragment = kkVideoDetailDarkModeFragment;
            this.newlyCreated = z;
        }

        @Override
        public void run() {
            // The fragment may have been detached by the time this runs. Without a context or an
            // activity the call is skipped rather than initialising a fragment that has no host.
            Fragment fragment = this.fragment;
            if (fragment == null || fragment.getContext() == null || this.fragment.getActivity() == null) {
                return;
            }
            this.fragment.initDetailFromBundle(this.bundle, this.newlyCreated);
        }
    }

    /**
     * Back is handled while the detail parent is VISIBLE (0) or while an enter or exit animation
     * is running. Before the first initView there is no PlayerAnim, so only the visibility check
     * applies.
     */
    @Override
    public boolean canBack() {
        PlayerAnim playerAnim = this.mPlayerAnim;
        if (playerAnim == null) {
            return getKkDarkModeDetailParent().getVisibility() == 0;
        }
        return getKkDarkModeDetailParent().getVisibility() == 0 || this.mPlayerAnim.isExiting() || this.mPlayerAnim.isEntering();
    }

    /**
     * If the fragment is in full-screen playback it is reset; otherwise it is told the detail is
     * prepared. Nothing happens before the fragment exists.
     */
    @Override
    public void enterPipMode() {
        KkVideoDetailDarkModeFragment kkVideoDetailDarkModeFragment = this.mKkVideoDetailDarkModeFragment;
        if (kkVideoDetailDarkModeFragment != null) {
            if (kkVideoDetailDarkModeFragment.isFullscreenPlaying()) {
                reset();
            } else {
                this.mKkVideoDetailDarkModeFragment.onDetailPrepared();
            }
        }
    }

    public VideoTabPlayer getAlbumTestFakeCommunicator() {
        KkVideoDetailDarkModeFragment kkVideoDetailDarkModeFragment = this.mKkVideoDetailDarkModeFragment;
        if (kkVideoDetailDarkModeFragment != null) {
            return kkVideoDetailDarkModeFragment.getVideoTabItem();
        }
        return null;
    }

    @Override
    public String getChannel() {
        KkVideoDetailDarkModeFragment kkVideoDetailDarkModeFragment = this.mKkVideoDetailDarkModeFragment;
        if (kkVideoDetailDarkModeFragment == null) {
            return null;
        }
        return kkVideoDetailDarkModeFragment.getChannel();
    }

    @Override
    public VideoTabCell getCpVipErrorView() {
        VideoCpVipRightsViewHolder videoCpVipRightsViewHolder = this.cpErrorViewHolder;
        if (videoCpVipRightsViewHolder == null) {
            return null;
        }
        return videoCpVipRightsViewHolder.getView();
    }

    public Item getCurrentItem() {
        KkVideoDetailDarkModeFragment kkVideoDetailDarkModeFragment = this.mKkVideoDetailDarkModeFragment;
        if (kkVideoDetailDarkModeFragment == null) {
            return null;
        }
        return kkVideoDetailDarkModeFragment.getCurrentItem();
    }

    public VideoDetailPlayLogic getDarkDetailLogic() {
        return this.mDarkDetailPlayLogic;
    }

    @Override
    @Nullable
    public View getDarkView() {
        KkVideoDetailDarkModeFragment kkVideoDetailDarkModeFragment = this.mKkVideoDetailDarkModeFragment;
        if (kkVideoDetailDarkModeFragment != null) {
            return kkVideoDetailDarkModeFragment.getView();
        }
        return null;
    }

    @Override
    public TNVideoView getFullScreenVideoView() {
        return this.fullScreenVideoView;
    }

    /**
     * init() only inflates while videoPageLogic is null, and the constructors already run it, so
     * here it normally just returns. That is what lets these getters be declared NonNull.
     */
    @Override
    @NonNull
    public KkDarkModeDetailParentView getKkDarkModeDetailParent() {
        init();
        return this.kkDarkModeDetailParent;
    }

    @NonNull
    public KkDarkModeTitleBar getKkDarkModeTitleBar() {
        init();
        return this.kkDarkModeTitleBar;
    }

    @NonNull
    public KkFullScreenMaskView getKkFullScreenMaskView() {
        init();
        return this.kkFullScreenMaskView;
    }

    public View.OnClickListener getLeftBtnListener() {
        KkVideoDetailDarkModeFragment kkVideoDetailDarkModeFragment = this.mKkVideoDetailDarkModeFragment;
        if (kkVideoDetailDarkModeFragment != null) {
            return kkVideoDetailDarkModeFragment.getBottomClickListener();
        }
        return null;
    }

    public String getPageType() {
        return this.detailPageType;
    }

    public PlayerAnim getPlayerAnim() {
        return this.mPlayerAnim;
    }

    /**
     * Prefers the item the player is currently playing. When the player is idle or missing it
     * falls back to the fragment's current item, which may be null.
     */
    @Override
    public Item getScreenshotItem() {
        DetailLayout videoPlayerController2 = this.videoPageLogic;
        if (videoPlayerController2 != null && videoPlayerController2.isPlaying()) {
            return this.videoPageLogic.getCurrentItem();
        }
        return getCurrentItem();
    }

    @Nullable
    public VideoListCell getVideoItemOperatorHandler() {
        KkVideoDetailDarkModeFragment kkVideoDetailDarkModeFragment = this.mKkVideoDetailDarkModeFragment;
        if (kkVideoDetailDarkModeFragment == null) {
            return null;
        }
        return kkVideoDetailDarkModeFragment.getVideoListCell();
    }

    public void hideWifiVideoAutoPlayTips(boolean z) {
        VideoAutoPlayTipsController videoAutoPlayTipsController = this.mVideoAutoPlayTipsController;
        if (videoAutoPlayTipsController != null) {
            videoAutoPlayTipsController.onStateChanged(z);
        }
    }

    @Override
    public boolean isFragmentShowing() {
        return this.isFragmentShowing;
    }

    @Override
    public boolean isPlaying() {
        DetailLayout videoPlayerController2 = this.videoPageLogic;
        return videoPlayerController2 != null && videoPlayerController2.isPlaying();
    }

    public boolean isVideoFullScreen() {
        DetailLayout videoPlayerController2 = this.videoPageLogic;
        return videoPlayerController2 != null && videoPlayerController2.isFullScreen();
    }

    public boolean isVideoHolderViewVisible() {
        DetailLayout videoPlayerController2 = this.videoPageLogic;
        return videoPlayerController2 != null && videoPlayerController2.isPlayerActive();
    }

    /**
     * Dropping the tips subscription here pairs with the new subscription made in each onResume,
     * so repeated resumes do not stack subscribers.
     */
    @Override
    public void onActivityPause() {
        getVideoPageLogic().onActivityPause();
        Subscription subscription = this.mVideoAutoPlayTipsSubscription;
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        KkVideoDetailDarkModeFragment kkVideoDetailDarkModeFragment = this.mKkVideoDetailDarkModeFragment;
        // For example, a request code of 65539 (0x10003) reaches the fragment as 3, while codes up
        // to 65535 pass through unchanged.
        if (kkVideoDetailDarkModeFragment != null) {
            // keep only the lower 16 bits of request codes routed through the activity
            kkVideoDetailDarkModeFragment.onActivityResult(i > 65535 ? i & 0xffff : i, i2, intent);
        }
    }

    /**
     * In multi-window mode the video keeps playing while the activity is stopped; otherwise it is
     * paused. The auto-play tips are turned off in both cases.
     */
    @Override
    public void onActivityStop() {
        if (!ScreenUtils.isInMultiWindowMode2(getContext())) {
            getVideoPageLogic().pauseVideo2();
        }
        this.mVideoAutoPlayTipsController.onStateChanged(false);
    }

    @Override
    public void onAndroidNActivityLeave() {
        if (getVideoPageLogic().isPlaying()) {
            getVideoPageLogic().pauseVideo2();
        }
    }

    /**
     * Does nothing while the enter animation runs. While the exit animation runs it cancels the
     * animations and refreshes. Otherwise it performs the full quit, unless the fragment is
     * missing, a player is active, or clearAutoPlay consumes the back press.
     */
    @Override
    public void onBack(boolean z) {
        PlayerAnim playerAnim = this.mPlayerAnim;
        if (playerAnim == null || !playerAnim.isEntering()) {
            PlayerAnim playerAnim2 = this.mPlayerAnim;
            if (playerAnim2 == null || !playerAnim2.isExiting()) {
                KkVideoDetailDarkModeFragment kkVideoDetailDarkModeFragment = this.mKkVideoDetailDarkModeFragment;
                // Any of these conditions leaves the page as it is, so the back press has no
                // effect on the view state.
                if (kkVideoDetailDarkModeFragment == null || kkVideoDetailDarkModeFragment.isAnyPlayerActive() || this.mKkVideoDetailDarkModeFragment.clearAutoPlay(z)) {
                    return;
                }
                onBackImpl();
                VideoDetailPlayLogic videoDetailPlayLogic = this.mDarkDetailPlayLogic;
                if (videoDetailPlayLogic != null && videoDetailPlayLogic.getPlayState() != null) {
                    this.mDarkDetailPlayLogic.getPlayState().getPlayLogicCallback();
                }
                // Runs before exitDarkDetailPage so VideoItemUtils.currentItem is recorded while the detail
                // player's state is still in place.
                beforeQuitDarkModeDetailPage();
                this.mKkVideoDetailDarkModeFragment.onDetailRefresh();
                VideoDetailPlayLogic videoDetailPlayLogic2 = this.mDarkDetailPlayLogic;
                if (videoDetailPlayLogic2 != null) {
                    videoDetailPlayLogic2.exitDarkDetailPage(z);
                    return;
                }
                return;
            }
            // Exiting-only branch: the state is restored and the running animations are cancelled
            // against this view and the DetailLayout, instead of starting a new exit.
            onBackImpl();
            this.mPlayerAnim.cancelAnimations(this, getVideoPageLogic());
            KkVideoDetailDarkModeFragment kkVideoDetailDarkModeFragment2 = this.mKkVideoDetailDarkModeFragment;
            if (kkVideoDetailDarkModeFragment2 != null) {
                kkVideoDetailDarkModeFragment2.onDetailRefresh();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        getVideoPageLogic().onScreenConfigChanged(configuration);
    }

    /**
     * The null check is defensive, because getVideoPageLogic runs init and returns the controller
     * it built. Releasing the player comes first, then tips are turned off and the H5 subscription
     * is dropped.
     */
    @Override
    public void onDestroy() {
        if (getVideoPageLogic() != null) {
            getVideoPageLogic().releasePlayer();
        }
        VideoAutoPlayTipsController videoAutoPlayTipsController = this.mVideoAutoPlayTipsController;
        if (videoAutoPlayTipsController != null) {
            videoAutoPlayTipsController.onStateChanged(false);
        }
        unsubscribeActivityConfigUpdate();
    }

    /**
     * While the enter animation runs, sliding on the fragment is disabled and the mini play bar is
     * turned off with MiniPlayBarConfig(false). onExitDarkDetailPageAnimStop posts the matching
     * true value.
     */
    @Override
    public void onEnterDarkDetailPageAnimStart() {
        this.mKkVideoDetailDarkModeFragment.disableSlide(true);
        RxBus.getInstance().post(new MiniPlayBarConfig(false));
        AdMuteController.onStopped();
    }

    /**
     * The mask is cleared in both branches. Without the flag the deferred refresh runs (only once
     * the fragment's view exists), the title bar is shown and dark mode is enabled. With the flag
     * the detail parent is hidden instead.
     */
    @Override
    public void onEnterDarkDetailPageAnimStop(boolean z) {
        this.mKkVideoDetailDarkModeFragment.disableSlide(false);
        getKkFullScreenMaskView().setAlpha(0.0f);
        getKkFullScreenMaskView().setVisibility(8);
        if (!z) {
            DelayRefreshRunnable delayRefreshRunnable = this.delayRefreshRunnable;
            if (delayRefreshRunnable != null && this.mKkVideoDetailDarkModeFragment.isViewCreated()) {
                this.delayRefreshRunnable.run();
            }
            setTitleBarVisible(0);
            this.mKkVideoDetailDarkModeFragment.setDarkModeEnabled(true);
        } else {
            getKkDarkModeDetailParent().setAlpha(0.0f);
            getKkDarkModeDetailParent().setVisibility(8);
        }
        // The fragment root is scrolled back to the top so the page always opens at offset 0.
        ViewGroup root = this.mKkVideoDetailDarkModeFragment.getRoot();
        if (root != null) {
            root.setScrollY(0);
        }
        this.mKkVideoDetailDarkModeFragment.onEnterDarkDetailPageAnimStop(z);
        AdMuteController.resetMuteButtonAdOnDestroy();
    }

    @Override
    public void onExitDarkDetailPageAnimStart() {
        AdMuteController.onStarted();
        this.mKkVideoDetailDarkModeFragment.onExitDarkDetailPageAnimStart();
    }

    /**
     * The detail parent becomes INVISIBLE (4) rather than GONE. The fragment root's alpha is
     * restored to 1 so the next enter starts fully opaque.
     */
    @Override
    public void onExitDarkDetailPageAnimStop(boolean z) {
        getKkFullScreenMaskView().setVisibility(8);
        getKkDarkModeDetailParent().setVisibility(4);
        if (getKkDarkModeDetailParent().getKkVideoDetailDarkModeFragment() != null && getKkDarkModeDetailParent().getKkVideoDetailDarkModeFragment().getRoot() != null) {
            getKkDarkModeDetailParent().getKkVideoDetailDarkModeFragment().getRoot().setAlpha(1.0f);
        }
        // The fragment is reset only when no player is active. onReset is added on top of that
        // only if PlayerAnim marked a reset as pending during the exit.
        if (!this.mKkVideoDetailDarkModeFragment.isAnyPlayerActive()) {
            this.mKkVideoDetailDarkModeFragment.resetToNormal();
            this.mKkVideoDetailDarkModeFragment.setDetailDarkMode(getContext(), false);
            PlayerAnim playerAnim = this.mPlayerAnim;
            if (playerAnim != null && playerAnim.isPendingReset()) {
                this.mKkVideoDetailDarkModeFragment.onReset();
            }
        }
        RxBus.getInstance().post(new MiniPlayBarConfig(true));
        AdMuteController.resetMuteButtonAd();
    }

    /**
     * Reacts only for seek positions 1, 100 or 3; every other value leaves the fragment and
     * orientation unchanged. Without a play logic the method returns at once.
     */
    @Override
    public void onMultiWindowModeChanged(boolean z) {
        if (getVideoPageLogic().getPlayLogic() == null) {
            return;
        }
        int seekPosition = getVideoPageLogic().getPlayLogic().getSeekPosition();
        if (seekPosition == 1 || seekPosition == 100 || seekPosition == 3) {
            if (isFragmentShowing()) {
                getKkDarkModeDetailParent().getKkVideoDetailDarkModeFragment().onMultiWindowModeChanged(z);
            }
            getVideoPageLogic().requestOrientation(z);
        }
    }

    /**
     * Playback restarts only when the player is not busy and enableVideoResume allows it, that is
     * when no live room is available.
     */
    @Override
    public void onResume() {
        if (!getVideoPageLogic().isPlayerBusy() && enableVideoResume()) {
            getVideoPageLogic().startPlayback();
        }
        // Each PositionHolder event becomes a tip request whose "bundle_key_tip_type" is the
        // event's position. The request goes to the TipManagerApi service only if that service is
        // present.
        this.mVideoAutoPlayTipsSubscription = RxBus.getInstance().toObservable(PositionHolder.class).subscribe(new Action1<PositionHolder>() {
            @Override
            public void call(PositionHolder positionHolder) {
                Bundle bundle = new Bundle();
                bundle.putInt("bundle_key_tip_type", positionHolder.position);
                // Uses the view's own context when it is an Activity, otherwise the activity saved
                // in initView.
                final Activity activity = VideoPlayerViewContainer.this.getContext() instanceof Activity ? (Activity) VideoPlayerViewContainer.this.getContext() : VideoPlayerViewContainer.this.mBaseActivity;
                Services.callMayNull(TipManagerApi.class, tipManagerApi -> tipManagerApi.showTip(activity, 799, bundle));
            }
        });
    }

    @Override
    public void reset() {
        KkVideoDetailDarkModeFragment kkVideoDetailDarkModeFragment = this.mKkVideoDetailDarkModeFragment;
        if (kkVideoDetailDarkModeFragment != null) {
            kkVideoDetailDarkModeFragment.reset();
        }
    }

    public void setFragmentIsShowing(boolean z) {
        this.isFragmentShowing = z;
    }

    /**
     * The title bar is GONE (8) whenever the dark detail logic disallows auto-play or the fragment
     * is not showing. Only when neither applies is the requested visibility used.
     */
    @Override
    public void setTitleBarVisible(int i) {
        if (getKkDarkModeTitleBar() != null) {
            VideoDetailPlayLogic videoDetailPlayLogic = this.mDarkDetailPlayLogic;
            if (videoDetailPlayLogic != null && !videoDetailPlayLogic.isAutoPlayAllowed()) {
                getKkDarkModeTitleBar().setVisibility(8);
            } else if (this.isFragmentShowing) {
                getKkDarkModeTitleBar().setVisibility(i);
            } else {
                getKkDarkModeTitleBar().setVisibility(8);
            }
        }
    }

    @Override
    public void applyTheme() {
        applyThemeInner();
        KkVideoDetailDarkModeFragment kkVideoDetailDarkModeFragment = this.mKkVideoDetailDarkModeFragment;
        if (kkVideoDetailDarkModeFragment != null) {
            kkVideoDetailDarkModeFragment.applyTheme();
        }
    }

    /**
     * Uses the field directly rather than the getter because init calls this method while it is
     * still wiring the views.
     */
    private void applyThemeInner() {
        SkinHelper.setViewBackgroundRes(this.kkFullScreenMaskView, com.tencent.news.res.R.attr.attrGroup13);
    }

    public void adjustListPlayerArea() {
        // The adjustment only applies when the controller's play logic is a PlayLogic;
        // for any other logic, or none, the method does nothing.
        DetailLayout videoPlayerController2 = this.videoPageLogic;
        if (videoPlayerController2 == null || !(videoPlayerController2.getPlayLogic() instanceof PlayLogic)) {
            return;
        }
        PlayerLayoutHelper.adjustListPlayerArea((PlayLogic) this.videoPageLogic.getPlayLogic());
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    /**
     * Same lazy guard as the other getters. Callers such as onResume and onConfigurationChanged
     * rely on this never returning null.
     */
    @Override
    @NonNull
    public DetailLayout getVideoPageLogic() {
        init();
        return this.videoPageLogic;
    }

    /**
     * Keeps the current item in VideoItemUtils.currentItem only while playing at index 0 with
     * a detail play controller present; in every other case the field is cleared, so a stale item
     * never survives.
     */
    public void beforeQuitDarkModeDetailPage() {
        if (getVideoPageLogic().isPlaying() && getVideoPageLogic().getCurrentIndex() == 0) {
            VideoDetailPlayLogic videoDetailPlayLogic = this.mDarkDetailPlayLogic;
            if (videoDetailPlayLogic != null && videoDetailPlayLogic.getPlayState() != null && this.mDarkDetailPlayLogic.getPlayState().getPlayLogicCallback() != null) {
                VideoItemUtils.currentItem = getVideoPageLogic().getCurrentItem();
                return;
            }
        }
        VideoItemUtils.currentItem = null;
    }

    /**
     * True only when scheme_from is "weixin" or "mobileQQPush" (case-insensitive) and the remote
     * switch is on. A missing scheme_from compares as not equal, which gives false. initView
     * passes the result to setPausedByUser.
     */
    private boolean shouldMute(Bundle bundle) {
        boolean z;
        String string = bundle.getString("scheme_from");
        if (!"weixin".equalsIgnoreCase(string) && !"mobileQQPush".equalsIgnoreCase(string)) {
            z = false;
        } else {
            z = true;
        }
        if (z && RemoteValueConfig.isShouldMuteSchemeVideoPage()) {
            return true;
        }
        return false;
    }

    /**
     * Unlike its sibling helpers this one returns the cached logic, so adjustPlayLogic can assign
     * it directly.
     */
    @NonNull
    private com.tencent.news.kkvideo.playlogic.VideoDetailPlayLogic initMixedPageLogicIfNeed() {
        if (mMixedListPlayLogic == null) {
            mMixedListPlayLogic = PlayLogicManager.createDarkModePlayLogic(111, mKkVideoDetailDarkModeFragment, this);
        }
        return mMixedListPlayLogic;
    }

    /**
     * Skips subscriptions that have already unsubscribed themselves, which the one-shot subscriber
     * does after its first event.
     */
    private void unsubscribeActivityConfigUpdate() {
        Subscription subscription = this.mActivityConfigUpdateSubscription;
        if (subscription != null && !subscription.isUnsubscribed()) {
            this.mActivityConfigUpdateSubscription.unsubscribe();
        }
    }

    public void bindPlayerForAlbumTest(TouchInterceptor touchInterceptor) {
        KkVideoDetailDarkModeFragment kkVideoDetailDarkModeFragment = this.mKkVideoDetailDarkModeFragment;
        if (kkVideoDetailDarkModeFragment != null) {
            kkVideoDetailDarkModeFragment.setTouchInterceptor(touchInterceptor);
        }
    }

    /**
     * The flag is passed only to the DetailLayout constructor. Every call after the first finds
     * videoPageLogic set and does nothing, so the flag of the first call wins.
     */
    private void init(boolean z) {
        if (this.videoPageLogic == null) {
            LayoutInflater.from(getContext()).inflate(com.tencent.news.biz.video.R.layout.detail_dark_mode_player_view_layout, this, true);
            this.kkFullScreenMaskView = (KkFullScreenMaskView) findViewById(com.tencent.news.res.R.id.mask);
            this.kkDarkModeDetailParent = (KkDarkModeDetailParentView) findViewById(com.tencent.news.res.R.id.kk_video_detail_dark_mode_root_framelayout);
            this.videoPageLogic = new DetailLayout(getContext(), z);
            // Publishes the controller under VIDEO_PLAY_LOGIC so a context that is a DataStore can
            // reach it; other contexts skip this.
            if (getContext() instanceof DataStore) {
                ((DataStore) getContext()).setValue(DataKey.VIDEO_PLAY_LOGIC, this.videoPageLogic);
            }
            this.fullScreenVideoView = (TNVideoView) findViewById(com.tencent.news.biz.video.R.id.kk_video_play_manager_view);
            // The player view must be attached before the full-screen controller below is given
            // this same controller.
            this.videoPageLogic.setVideoView(this.fullScreenVideoView);
            this.kkDarkModeTitleBar = (KkDarkModeTitleBar) findViewById(com.tencent.news.res.R.id.title_bar);
            this.mVideoAutoPlayTipsController = new VideoAutoPlayTipsController();
            setId(com.tencent.news.R.id.video_player_container);
            applyThemeInner();
            subscribeActivityConfigUpdate();
            // The full-screen UI and the error view are ViewStubs. Their holders receive the stubs
            // here so the views are inflated only when needed.
            VideoFullScreenController videoFullScreenController = new VideoFullScreenController((ViewStub) findViewById(com.tencent.news.biz.video.R.id.video_full_screen_stub));
            videoFullScreenController.setPlayerController(this.videoPageLogic);
            this.videoPageLogic.setFullScreenView(videoFullScreenController);
            this.cpErrorViewHolder = new VideoCpVipRightsViewHolder((ViewStub) findViewById(com.tencent.news.res.R.id.kk_video_detail_cp_vip_error_view), CpVipViewV2Config.Full);
            // IMPORTANT_FOR_ACCESSIBILITY_NO (2) keeps the container itself out of accessibility
            // traversal.
            setImportantForAccessibility(2);
        }
    }

    private boolean enableVideoResume() {
        return !LiveRoomStatus.isLiveRoomAvailable();
    }

    /**
     * All three must hold: the page type passes isCode110Or121, scheme_from is "push"
     * (case-insensitive), and the remote "enablePushVideoMute2" value is exactly 1, where a
     * missing value counts as 0. initView passes the result to setKeepPlayingBg.
     */
    private boolean forceMute(Bundle bundle) {
        return ChannelTypeChecks.isCode110Or121(this.detailPageType) && "push".equalsIgnoreCase(bundle.getString("scheme_from")) && RemoteConfigValues.getInt("enablePushVideoMute2", 0) == 1;
    }

    private void init() {
        init(false);
    }

    /**
     * Each IfNeed helper builds its logic through PlayLogicManager only on first use, passing the
     * fragment and this view as the provider. So the fragment must already exist when
     * adjustPlayLogic calls it.
     */
    private void initAlbumTestLogicIfNeed() {
        if (this.mAlbumTestPlayLogic == null) {
            this.mAlbumTestPlayLogic = PlayLogicManager.createDarkModePlayLogic(101, this.mKkVideoDetailDarkModeFragment, this);
        }
    }

    private void initCommentVideoLogicIfNeed() {
        if (this.mCommentPlayLogic == null) {
            this.mCommentPlayLogic = PlayLogicManager.createDarkModePlayLogic(102, this.mKkVideoDetailDarkModeFragment, this);
        }
    }

    private void initHalfPageLogicIfNeed() {
        if (this.mHalfPagePlayLogic == null) {
            this.mHalfPagePlayLogic = PlayLogicManager.createDarkModePlayLogic(103, this.mKkVideoDetailDarkModeFragment, this);
        }
    }

    private void initOriginLogicIfNeed() {
        if (this.mOriginalPlayLogic == null) {
            this.mOriginalPlayLogic = PlayLogicManager.createDarkModePlayLogic(100, this.mKkVideoDetailDarkModeFragment, this);
        }
    }

    /**
     * Shared by both back paths: it marks the fragment hidden, hides the title bar, restores the
     * activity's saved slide state and switches the fragment out of dark mode.
     */
    private void onBackImpl() {
        this.isFragmentShowing = false;
        setTitleBarVisible(8);
        SlidingControl slidingControl = this.mSlidable;
        if (slidingControl != null) {
            slidingControl.disableSlide(this.isActivitySlidingable);
        }
        KkVideoDetailDarkModeFragment kkVideoDetailDarkModeFragment = this.mKkVideoDetailDarkModeFragment;
        if (kkVideoDetailDarkModeFragment != null) {
            kkVideoDetailDarkModeFragment.setDetailDarkMode(getContext(), false);
        }
    }

    private void subscribeActivityConfigUpdate() {
        // When an H5DialogView config is already available there is nothing to wait for, and no
        // subscription is made.
        if (Services.getMayNull(H5DialogView.class, H5DialogView::getConfig) != null) {
            return;
        }
        // Events are observed on the main thread, and the first H5DialogEvent makes the subscriber
        // unsubscribe itself. So at most one event is handled, and completion and errors are
        // ignored.
        this.mActivityConfigUpdateSubscription = RxBus.getInstance().toObservable(H5DialogEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<H5DialogEvent>() {
            public void handleEvent(H5DialogEvent h5DialogEvent) {
                if (isUnsubscribed()) {
                    return;
                }
                unsubscribe();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable th) {
            }

            @Override
            public void onNext(H5DialogEvent h5DialogEvent) {
                handleEvent(h5DialogEvent);
            }
        });
    }

    /**
     * Reads the item from "com.tencent.news.detail", computes its jump type from the item,
     * scheme_from and enter_detail_page_from, and applies the vertical flag. It writes the item
     * back into the bundle so the fragment receives the updated copy. A null bundle, a missing
     * item or any exception (logged) yields "".
     */
    private String dealVideoDetailType(Bundle bundle) {
        Item item = null;
        try {
            String schemeFrom;
            String enterFrom;
            if (bundle != null) {
                if (bundle.containsKey("com.tencent.news.detail")) {
                    item = (Item) bundle.getParcelable("com.tencent.news.detail");
                }
                schemeFrom = bundle.getString("scheme_from");
                enterFrom = bundle.getString("enter_detail_page_from", "");
            } else {
                schemeFrom = "";
                enterFrom = "";
            }
            if (item == null) {
                return "";
            }
            item.setVideoPageJumpType(VideoDetailControllerFactory.getPageJumpType(item, schemeFrom, enterFrom));
            VerticalVideoHelper.applyVerticalFlag(item);
            // Putting the item back matters because the same bundle later becomes the fragment's
            // arguments and the DelayRefreshRunnable's input.
            bundle.putParcelable("com.tencent.news.detail", item);
            return item.getVideoPageJumpType();
        } catch (Exception e) {
            LogFacade.error("VideoPlayerViewContainer", "dealVideoDetailType error: " + e.getMessage());
            return "";
        }
    }

    /**
     * Picks the play logic from detailPageType. A missing item goes to the original logic, "112"
     * to album test, "121" to mixed list, "105" to comment, and anything else to the original
     * logic. The interceptor is restored from the bundle on every call, so a reused logic gets the
     * current bundle's interceptor.
     */
    private com.tencent.news.kkvideo.playlogic.VideoDetailPlayLogic adjustPlayLogic(Bundle bundle) {
        Item item = null;
        if (bundle != null) {
            if (bundle.containsKey("com.tencent.news.detail")) {
                item = (Item) bundle.getParcelable("com.tencent.news.detail");
            }
            if (bundle.containsKey("scheme_from")) {
                bundle.getString("scheme_from");
            }
        }
        VideoDetailPlayLogic playLogic;
        if (item == null) {
            initOriginLogicIfNeed();
            playLogic = this.mOriginalPlayLogic;
        } else if ("112".equals(this.detailPageType)) {
            initAlbumTestLogicIfNeed();
            playLogic = this.mAlbumTestPlayLogic;
        } else if ("121".equals(this.detailPageType)) {
            playLogic = initMixedPageLogicIfNeed();
        } else if ("105".equals(this.detailPageType)) {
            initCommentVideoLogicIfNeed();
            playLogic = this.mCommentPlayLogic;
        } else {
            initOriginLogicIfNeed();
            playLogic = this.mOriginalPlayLogic;
        }
        playLogic.setInterceptor(InterceptorFactory.restoreInterceptor(bundle));
        return playLogic;
    }

    /**
     * The page type is computed before the FragmentActivity check, so a non-FragmentActivity still
     * gets sliding disabled and returns null. The first call creates PlayerAnim and the fragment
     * and commits it into the detail parent. Later calls reuse the fragment if it still has a
     * context. If it has none, neither branch runs and the earlier play logic and pending refresh
     * stay in place.
     */
    public View initView(Activity activity, Bundle bundle, boolean z) {
        this.isFragmentShowing = true;
        this.mBaseActivity = activity;
        if (activity instanceof SlidingControl) {
            this.mSlidable = (SlidingControl) activity;
            // The current state is saved before sliding is forced off, so onBackImpl can restore
            // exactly what the activity had.
            this.isActivitySlidingable = this.mSlidable.isSlideDisable();
            this.mSlidable.disableSlide(true);
        }
        this.detailPageType = dealVideoDetailType(bundle);
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        if (this.mKkVideoDetailDarkModeFragment == null) {
            this.mPlayerAnim = new PlayerAnim();
            getVideoPageLogic().setScrollCallback(this.mPlayerAnim);
            this.mKkVideoDetailDarkModeFragment = new KkVideoDetailDarkModeFragment();
            // The parent gets the fragment before the transaction commits it. setArguments must
            // also happen before commit, because a fragment's arguments cannot be set once it is
            // added and its state saved.
            getKkDarkModeDetailParent().setParams(this.mKkVideoDetailDarkModeFragment);
            this.mKkVideoDetailDarkModeFragment.setArguments(bundle);
            this.mDarkDetailPlayLogic = adjustPlayLogic(bundle);
            this.mDarkDetailPlayLogic.setPausedByUser(shouldMute(bundle));
            this.mDarkDetailPlayLogic.setKeepPlayingBg(forceMute(bundle));
            this.mKkVideoDetailDarkModeFragment.onInitIntent(activity, null);
            // commitAllowingStateLoss lets the replace go through even after the activity has
            // saved its state, at the cost of losing it on restore.
            fragmentActivity.getSupportFragmentManager().beginTransaction().replace(com.tencent.news.res.R.id.kk_video_detail_dark_mode_root_framelayout, this.mKkVideoDetailDarkModeFragment).commitAllowingStateLoss();
            // The refresh is deferred until the enter animation ends; newlyCreated is true because
            // the fragment was just added.
            this.delayRefreshRunnable = new DelayRefreshRunnable(bundle, this.mKkVideoDetailDarkModeFragment, true);
        } else if (this.mKkVideoDetailDarkModeFragment.getContext() != null) {
            this.mDarkDetailPlayLogic = adjustPlayLogic(bundle);
            this.mDarkDetailPlayLogic.setPausedByUser(shouldMute(bundle));
            this.mDarkDetailPlayLogic.setKeepPlayingBg(forceMute(bundle));
            // The reused fragment is reinitialised from the new bundle at once and rethemed. The
            // deferred refresh is still queued with newlyCreated false.
            this.mKkVideoDetailDarkModeFragment.initDetailAndViews(bundle);
            this.mKkVideoDetailDarkModeFragment.applyTheme();
            this.delayRefreshRunnable = new DelayRefreshRunnable(bundle, this.mKkVideoDetailDarkModeFragment, false);
        }
        // With a false flag no deferred refresh is kept, so onEnterDarkDetailPageAnimStop skips
        // initDetailFromBundle.
        if (!z) {
            this.delayRefreshRunnable = null;
        }
        applyThemeInner();
        return this;
    }

    /**
     * Like the AttributeSet constructors below, this runs init() with false, so the layout and
     * controller exist as soon as the view is constructed.
     */
    public VideoPlayerViewContainer(Context context) {
        super(context);
        init();
    }

    /**
     * The flag is passed on to the DetailLayout constructor; the other constructors pass
     * false.
     */
    public VideoPlayerViewContainer(Context context, boolean z) {
        super(context);
        init(z);
    }

    public VideoPlayerViewContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public VideoPlayerViewContainer(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }
}
