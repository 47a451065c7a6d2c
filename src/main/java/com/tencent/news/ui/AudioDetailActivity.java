/*
 * Hosts the audio detail page on top of the news detail screen, registered for article types 706
 * and 7061. On creation it may install a drag-down-to-close gesture, depending on a remote switch,
 * and subscribes to channel change events on the RxBus. A channel change and the closing of the
 * comment drawer both lead to openPlayingAudioIfDifferent, which opens a new detail page when the
 * playing item differs from the shown one. Touch events reach the slide controller before the view
 * tree. Playing state sits in a static field and is written to and read from the saved instance
 * state bundle.
 */
package com.tencent.news.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.tencent.news.actionbar.ActionBarScenes;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.audio.AudioDetailCallback;
import com.tencent.news.audio.AudioDetailContainer;
import com.tencent.news.audio.AudioPlayingHolder;
import com.tencent.news.audio.api.AudioIntentHandler;
import com.tencent.news.audio.list.AudioItemMarker;
import com.tencent.news.audio.list.page.AlbumAudioTTChannel;
import com.tencent.news.audio.mediaplay.minibar.MiniAudioPlayBar4Tt;
import com.tencent.news.audio.mediaplay.minibar.MinibarMarker;
import com.tencent.news.audio.tingting.ChannelChangeEvent;
import com.tencent.news.audio.tingting.play.PlayListManager;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.module.webdetails.detailcontent.DetailContentManager;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.mainchannel.KeepAliveMarker;
import com.tencent.news.ui.slidingout.ActivityTranslucentHelper;
import com.tencent.news.ui.utils.ActivityDragCloseHelper;
import com.tencent.news.ui.view.NewsDetailView;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.view.ColorUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

@LandingPage(alias = {"706", "7061"}, path = "/audio/detail")
public class AudioDetailActivity extends NewsDetailActivity
        implements AudioPlayingHolder, PlayListManager.NextAudioGate,
        AudioItemMarker, MinibarMarker,
        MiniAudioPlayBar4Tt.ClickGuard, KeepAliveMarker {

    /**
     * 保存的播放状态，KEY：isPlayingSaved
     */
    public static Boolean sIsPlayingSaved = null;

    // 下滑关闭的距离阈值
    public static final int backgroundColor = ColorUtils.getColor(com.tencent.news.res.R.color.thin_line);
    // 下滑时跟随手指位移的view
    public View mSlideTargetView;

    // 主要的下滑关闭的辅助类
    public ActivityDragCloseHelper mSlideController;

    // 电台切换时候的事件监听器
    public Subscription mAudioChangeSubscription;

    /**
     * 注册下滑关闭手势：满足条件时随手指拖动页面，拖动超过阈值后关闭页面
     */
    public final void setUpSlideDownGesture() {
        // Assigns the field and returns when the layout has no slide-down container, leaving
        // mSlideController null so dispatchTouchEvent skips the gesture.
        if ((mSlideTargetView = findViewById(com.tencent.news.newsdetail_l5.R.id.slide_down_content)) == null) {
            return;
        }
        Func1<Float, Boolean> canDragClose = new Func1<Float, Boolean>() {
            @Override
            public Boolean call(Float dt) {
                // A null manager refuses the drag.
                if (detailContentManager == null) {
                    return Boolean.FALSE;
                }
                final boolean isOnlyLeftActivity = ActivityMonitor.isOnlyOneActivity();
                // Dragging to close is allowed only when ActivityMonitor does not report this as
                // the only activity, the comment drawer is closed and not sliding, the content
                // sits at translation 0, and the page itself is not sliding.
                return !isOnlyLeftActivity && !detailContentManager.isDrawerOpened()
                        && detailContentManager.getContentTranslationY() == 0.f
                        && !isSliding() && !detailContentManager.getDrawerLayout().isSliding();
            }
        };

        Action0 onCloseAction = new Action0() {
            @Override
            public void call() {
                // Runs when the helper decides the drag passed its close threshold.
                quitActivity();
            }
        };
        Action1<Float> onDragAction = new Action1<Float>() {
            @Override
            public void call(Float dy) {
                final ViewGroup rootView = ViewUtils.getWindowDecorView(AudioDetailActivity.this);
                if (rootView == null) {
                    return;
                }
                // Fades the whole window as the finger moves, reaching 0.5 alpha at a drag of one
                // usable screen height. For example, a drag of a quarter of that height gives 1 -
                // 0.5 * 0.25 = 0.875.
                rootView.setAlpha(1 - 0.5f * dy / ScreenUtils.getUsableHeight());
                setSlideTranslation(AudioDetailActivity.this, dy);
            }
        };

        // 创建一个ActivityDragCloseHelper处理拖动
        mSlideController = ActivityDragCloseHelper.DragCloseBuilder.create()
                .setActivity(this)
                .setCanDragClose(canDragClose)
                .setOnClose(onCloseAction)
                .setOnDrag(onDragAction)
                .setCloseThreshold(backgroundColor)
                .build();
    }

    // Static bridge that the drag callback uses to move the content view.
    public static void setSlideTranslation(AudioDetailActivity activity, float dy) {
        activity.translateBottomView(dy);
    }

    /**
     * 随着手指的下滑动作，设置页面相对原有位置的偏移量
     *
     * @param dy 手指下滑距离
     */
    public final void translateBottomView(float dy) {
        if (mSlideTargetView == null) {
            return;
        }
        // Clamps upward drags to zero so the content never rises above its resting position. For
        // example, dy = -40 leaves the translation at 0, while dy = 120 moves the view down 120
        // pixels.
        mSlideTargetView.setTranslationY(Math.max(0f, dy));
    }

    @NonNull
    @Override
    @ActionBarScenes
    public String getActionBarScene() {
        return "audio_detail";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityTranslucentHelper.finishOtherInstances(this);

        // 注册下滑完全关闭页面的处理程序
        if (!isSlideDownDisabled()) {
            // When the remote switch disables the gesture, mSlideController stays null and touch
            // dispatch goes straight to the superclass.
            setUpSlideDownGesture();
        }

        // 如果已存在则不再注册
        if (mAudioChangeSubscription == null || mAudioChangeSubscription.isUnsubscribed()) {
            // The guard prevents a second subscription from stacking on the first, and onDestroy
            // clears it. The event payload is ignored, so any channel change triggers the same
            // check against the playing item.
            mAudioChangeSubscription = RxBus.getDefault()
                    .toObservable(ChannelChangeEvent.class)
                    .subscribe(new Action1<ChannelChangeEvent>() {
                        @Override
                        public void call(ChannelChangeEvent channelEvent) {
                            // 播放的电台更换时，触发此方法
                            onPlayingAudioChanged(AudioDetailActivity.this);
                        }
                    });
        }
    }

    /**
     * 是否禁用向下滑动操作
     */
    public final boolean isSlideDownDisabled() {
        // Reads an integer remote value that defaults to 0. Only the exact value 1 disables the
        // gesture, so 2 or any other value keeps it on.
        return 1 == RemoteValueConfig.getRemoteInt("disable_audio_detail_slide_down", 0);
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // Hands the launch intent to the AudioIntentHandler service once the base creation steps
        // have run.
        Services.call(AudioIntentHandler.class).handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Services.call(AudioIntentHandler.class).handleIntent(getIntent());
    }


    @Override
    public void onDetailNewsItemReceived(Item detailItem) {
        super.onDetailNewsItemReceived(detailItem);
        // Forwards the received item to the player view of the current page, but only if the
        // current detail view provides one.
        if (getAudioControllerView() != null) {
            getAudioControllerView().onDetailNewsItemReceived(detailItem);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAudioChangeSubscription != null) {
            // Nulling the field lets the guard in onCreate register a fresh subscription.
            mAudioChangeSubscription.unsubscribe();
            mAudioChangeSubscription = null;
        }
    }

    public void bringMaskViewToFront() {
        if (detailContentManager != null) {
            detailContentManager.onPageHidden();
        }
    }

    @Override
    public void setCreatePendingTransition() {
        boolean fadeTransition = false;
        try {
            // Reading the extra is wrapped so that an exception only gets logged, and the default
            // slide-in-from-bottom animation is used.
            fadeTransition = getIntent().getBooleanExtra("key_fade_transition", false);
        } catch (Exception e) {
            LogFacade.e("AudioDetailActivity", e.getMessage());
        }

        // Pages opened by openPlayingAudioIfDifferent set this extra to true, so switching to
        // another playing item fades in instead of sliding up.
        if (fadeTransition) {
            overridePendingTransition(com.tencent.news.res.R.anim.fade_in,
                    com.tencent.news.ui.component.R.anim.stay_still);
        } else {
            overridePendingTransition(com.tencent.news.ui.component.R.anim.slide_in_from_bottom,
                    com.tencent.news.ui.component.R.anim.stay_still);
        }
    }

    @Override
    public void setFinishPendingTransition() {
        // Enter animation 0 means none; the closing page slides down out of view.
        overridePendingTransition(0, com.tencent.news.ui.component.R.anim.slide_out_to_bottom);
    }

    @Override
    public void setPlayingSaved(Boolean isPlaying) {
        sIsPlayingSaved = isPlaying;
    }

    @Override
    public Boolean isPlayingSaved() {
        return sIsPlayingSaved;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // 恢复保存的播放状态
        sIsPlayingSaved = savedInstanceState.getBoolean("isPlayingSaved");
        // getBoolean yields false when the key is absent, so after any restore the static field
        // holds true or false, never null. It is set before super restores the views.
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 保存播放状态
        if (outState != null) {
            // Stores the playing state (isAudioPaused() returns isPlaying) under the same key read back in
            // onRestoreInstanceState.
            outState.putBoolean("isPlayingSaved", PlayListManager.getInstance().isAudioPaused());
        } else {
            outState = new Bundle();
        }
        super.onSaveInstanceState(outState);
    }

    public static void onPlayingAudioChanged(AudioDetailActivity activity) {
        // Shared entry point for the RxBus subscriber and the drawer-closed listener.
        activity.openPlayingAudioIfDifferent();
    }

    public final void openPlayingAudioIfDifferent() {
        // 抽屉打开了，就不要再去开详情页面了
        if (detailContentManager == null || getItem() == null
                || detailContentManager.isDrawerOpened()) {
            // Also returns early when the page has no item yet. A change that arrives while the
            // drawer is open is picked up later by the drawer-closed listener in setUpContent.
            return;
        }

        Item playingItem = PlayListManager.getInstance().findCurrentItem();

        // Item equality decides whether the pages match, and nothing happens when the player has
        // no current item. The new page is routed with this page's channel id.
        if (playingItem != null && !playingItem.equals(getItem())) {
            // 启动新的详情页
            RouterFacade.requestForItemChannel(getContext(), playingItem, mChlid)
                    .putBoolean("key_fade_transition", true)
                    .start();
        }
    }

    // Blocks advancing to the next audio only when the page is showing and the comment drawer is
    // open; a hidden page always allows it.
    @Override
    public boolean canAudioPlayNextAudio() {
        // 在详情页里, 如果评论抽屉打开了，就不让播放下一曲
        return !isPageShowing() || !isCommentDrawerOpen();
    }

    @Override
    public String getRefreshType() {
        return "alter_to_audio";
    }

    /**
     * 注册抽屉事件监听
     */
    @Override
    public void setUpContent() {
        // Depends on super.setUpContent having created detailContentManager, because the listener
        // is attached to its drawer layout without a null check.
        super.setUpContent();

        // 抽屉关闭时，检查正在播放的音频是否与当前页面一致
        detailContentManager.getDrawerLayout().addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Re-checks the playing item on close, completing any switch that
                // openPlayingAudioIfDifferent declined while the drawer was open.
                onPlayingAudioChanged(AudioDetailActivity.this);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * 获取当前页面的AudioDetailCallback接口所在的播放器view
     *
     * @return view
     */
    public AudioDetailCallback getAudioControllerView() {
        // Walks from the manager to the web page view manager to the current detail view. It
        // returns null if any link is missing or if the current view is not an
        // AudioDetailContainer.
        if (detailContentManager != null && detailContentManager.getWebPageViewManager() != null) {
            NewsDetailView view = detailContentManager.getWebPageViewManager().getCurrentDetailView();
            if (view instanceof AudioDetailContainer) {
                AudioDetailContainer container = (AudioDetailContainer) view;
                if (container.getAudioDetailView() != null) {
                    return container.getAudioDetailView().getAudioView();
                }
            }
        }
        return null;
    }

    /**
     * 该页面的播放器是否正在显示
     *
     * @return 是否显示
     */
    public boolean isAudioControllerShowing() {
        // Follows the same path as getAudioControllerView and returns false wherever that one
        // returns null.
        if (detailContentManager != null && detailContentManager.getWebPageViewManager() != null) {
            NewsDetailView view = detailContentManager.getWebPageViewManager().getCurrentDetailView();
            if (view instanceof AudioDetailContainer) {
                AudioDetailContainer container = (AudioDetailContainer) view;
                if (container.getAudioDetailView() != null) {
                    return container.getAudioDetailView().isAudioControllerViewShowing();
                }
            }
        }
        return false;
    }

    @Override
    public int getAudioPageType() {
        // Article type 7061 maps to 16; every other type, 706 included, maps to 2.
        if ("7061".equals(ItemStaticMethod.safeGetArticleType(mItem))) {
            return 16;
        } else {
            return 2;
        }
    }

    /**
     * 获取该页面items所属于的电台tt channel
     *
     * @return 电台tt channel
     */
    @Override
    @Nullable
    public AlbumAudioTTChannel getBelongAlbumTTChannel() {
        if (getPageDataProvider() != null) {
            // Type 706 pages never get an album channel. Other types use the host item's belonging
            // album, wrapped in a new GuestInfo, but only when the album has a non-empty id; every
            // other path returns null.
            if (!"706".equals(ItemStaticMethod.safeGetArticleType(mItem))
                    && getPageDataProvider().getDetailHost().getItem() != null) {
                // 如果是item，则采用belong_album
                Item album = getPageDataProvider().getDetailHost().getItem().getAudioBelongAlbum();
                if (album != null && !TextUtils.isEmpty(album.getId())) {
                    GuestInfo guest = new GuestInfo();
                    guest.album_info = album;
                    return new AlbumAudioTTChannel(guest);
                }
            }
        }
        return null;
    }

    @Override
    public boolean canClickMiniBar() {
        // Always refuses mini bar clicks on this page.
        return false;
    }

    public boolean isCollapse() {
        // False when there is no manager; otherwise mirrors isWebPageReady.
        return detailContentManager == null ? false : detailContentManager.isWebPageReady();
    }

    public boolean isCommentDrawerOpen() {
        // Reads the field once into a local so the null check and the call see the same manager.
        DetailContentManager manager = detailContentManager;
        return manager != null && manager.isDrawerOpened();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reports the configuration change to EventCollector after the superclass has handled it.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector is notified before dispatch with false and again afterwards with the real
        // result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean isDispatch;
        // A drag consumed by the slide controller short-circuits dispatch: super is not called, so
        // the views below never receive that event.
        if (mSlideController != null && mSlideController.handleTouchEvent(ev)) {
            isDispatch = true;
        } else {
            isDispatch = super.dispatchTouchEvent(ev);
        }
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, isDispatch, false);
        return isDispatch;
    }
}
