/*
 * A FrameLayout that owns one TVK player view, the player UI overlay, an optional placeholder view
 * and a logo container, and draws them with optional rounded corners and a captured frame on top.
 * The player view comes from onInit (new or kept), from onAttach, or from another TNVideoView
 * through replace, whose swap is deferred to the next dispatchDraw. Each path detaches the
 * previous player view and moves videoViewCallBack to the new one. UI events go through the UI
 * holder when it is a LayerHost, otherwise straight to the receivers set, which addView fills with
 * a layer container per player view. stopCloneVideo and resumeCloneVideo hide and restore the
 * player while a sliding clone is shown, and waitResumeCloneVideo holds a callback until that
 * resume.
 */
package com.tencent.news.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.baseline.lag.TvkTextureViewAsyncReleaser;
import com.tencent.news.qnplayer.QnPlayerViewId;
import com.tencent.news.qnplayer.presenter.QnPlayerPresenter;
import com.tencent.news.qnplayer.tvk.TvkPlayerFactoryProvider;
import com.tencent.news.qnplayer.ui.VideoUiController;
import com.tencent.news.qnplayer.ui.VideoViewHolder;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.share.api.capture.CaptureFrameListener;
import com.tencent.news.ui.slidingout.SlidingCloneVideoHandler;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.adapt.AdaptStrategy;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.theme.ThemeViewSet;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.layer.LayerHost;
import com.tencent.news.video.layer.LayerRegistry;
import com.tencent.news.video.layer.LayerReceiver;
import com.tencent.news.video.layer.ReceiverRegistry;
import com.tencent.news.video.ui.event.VideoUiEvent;
import com.tencent.news.video.ui.event.VideoUiEventPoster;
import com.tencent.news.widget.nb.view.RoundedClipHelper;
import com.tencent.qqlive.tvkplayer.api.TVKSurfaceDestroyedInfo;
import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.bridge.ITVKProxyFactory;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.view.TVKPlayerVideoView;

import java.util.HashSet;
import java.util.Set;

import rx.functions.Action0;

/**
 * Acts both as a LayerReceiver that forwards to its receivers and as a ReceiverRegistry that owns
 * them, so the UI holder can register this view while this view registers player containers.
 */
public class TNVideoView extends FrameLayout implements SlidingCloneVideoHandler.CloneVideoListener, LayerReceiver,
        ReceiverRegistry, CaptureFrameListener {

    /**
     * Marks the placeholder created by attachEmptyView; isEmptyView also accepts any view tagged
     * with an EmptyViewTag object.
     */
    private static final String EMPTY_VIEW_TAG = "emptyView";
    private static final String TAG = "TNVideoView";

    /**
     * Receives play and pause calls during clone stop and resume; when null those calls are
     * skipped.
     */
    private VideoUiController mVideoUiManager;

    /**
     * Set to null by onRelease; after that onInit, onAttach and replace no longer add a player
     * view.
     */
    @Nullable
    public Context           mContext;
    /**
     * The one player view this container currently owns; whoever replaces it first detaches it and
     * unregisters videoViewCallBack.
     */
    @Nullable
    private TVKPlayerVideoView mPlayerView;
    @Nullable
    private VideoViewHolder  mPlayerUiView;
    private  View            mEmptyView;
    private WindowStateListener mVideoViewAttachStateChanger;
    private QnPlayerPresenter mVideoPlayController;

    private int     playerBackgroundColor;
    private FrameLayout mLogoParent;
    /**
     * Drawn at the origin, unscaled, after all other content in draw, so it covers the player
     * while set.
     */
    private Bitmap  mFrameBitmap;// 播放器截图
    private RoundedClipHelper roundHelper = null;

    /**
     * Set by onInit from its useSurfaceView argument and read by enableRoundCorner.
     */
    private boolean isSurfaceView = false;
    private boolean enableRoundCorner = true;

    public boolean disableVideoUi = false;

    /**
     * Registered on every player view this container adopts and removed when that view leaves, so
     * surface events reach only the current owner.
     */
    private ITVKVideoViewBase.IVideoViewCallback videoViewCallBack = new ITVKVideoViewBase.IVideoViewCallback() {
        @Override
        public void onSurfaceCreated(ITVKVideoViewBase iTVKVideoViewBase, Surface surface) {
            if (mVideoPlayController != null) {
                mVideoPlayController.onSurfaceCreated();
            }
        }

        @Override
        public void onSurfaceChanged(ITVKVideoViewBase iTVKVideoViewBase, Surface surface, int i, int i1) {
            if (mPlayerUiView != null) {
                mPlayerUiView.onSurfaceChanged(TNVideoView.this, mPlayerView);
            }
        }

        @Override
        public void onSurfaceDestroyed(ITVKVideoViewBase iTVKVideoViewBase, Surface surface) {
            // The texture is marked for async release only when TVK's async destroy flag is on and
            // the current display is a TextureView; onTvkSurfaceDestroyed later reports the
            // finished release for that view.
            if (iTVKVideoViewBase == null) {
                return;
            }

            View displayView = iTVKVideoViewBase.getCurrentDisplayView();
            if (TVKCommParams.isTextureViewDestroyedAsyncEnabled() && displayView instanceof TextureView) {
                TvkTextureViewAsyncReleaser.markTextureAsyncRelease((TextureView) displayView);
            }
        }
    };

    /**
     * Set by configNotReplacePlayerView and never cleared in this class; makes needNewPlayView
     * keep any existing player view.
     */
    private boolean notReplacePlayerView     = false;
    /**
     * Holds mVideoUiManager.isPlaying() from the last stopCloneVideo; resumeCloneVideo calls pause
     * only when it was false.
     */
    private           boolean                 isCoverVisibleBeforeStop = false;
    /**
     * Handler from the latest stopCloneVideo; a resume from any other handler is ignored.
     */
    private           SlidingCloneVideoHandler mCurrentVideoHandler    = null;
    private boolean isStopCloneVideo                                   = false;
    /**
     * Pending swap built by replace, run at most once by executeReplace and dropped by onInit.
     */
    private Runnable                          mReplaceTask;
    /**
     * Callback held by waitResumeCloneVideo while a clone stop is in effect; run and cleared by
     * resumeCloneVideo.
     */
    private Action0                           onResume;

    /**
     * Width divided by height; zero or less leaves measurement unchanged.
     */
    public float aspectRatio = 0f;

    /**
     * A HashSet, so adding the same receiver twice keeps one entry, and event order across
     * receivers is unspecified.
     */
    private Set<LayerReceiver> receivers = new HashSet<>();

    /**
     * Kept so player views added later by onInit and replace get the same bottom margin; onAttach
     * uses zero margins.
     */
    private int marginBottom = 0;

    public TNVideoView(Context context) {
        super(context);
        init(context);
    }

    public TNVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TNVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Creates the logo container on first call and returns the same instance afterwards.
     */
    private ViewGroup addLogoParent() {
        if (mLogoParent == null) {
            mLogoParent = new FrameLayout(getContext());
            addView(mLogoParent);
        }

        return mLogoParent;
    }

    public void bindVideoUiManager(VideoUiController uiManager) {
        this.mVideoUiManager = uiManager;
    }

    /**
     * Drops the current placeholder first, so at most one is held; a null argument gets a new GONE
     * view tagged EMPTY_VIEW_TAG so isEmptyView recognizes it.
     */
    private void attachEmptyView(View view) {
        detachEmptyView();
        if (view == null) {
            view = new View(mContext);
            view.setTag(EMPTY_VIEW_TAG);
            view.setVisibility(GONE);
        }
        addView(view);
        mEmptyView = view;
    }

    private void detachCurrentPlayerView() {
        if (mPlayerView != null && mPlayerView.getParent() != null) {
            ((ViewGroup) mPlayerView.getParent()).removeView(mPlayerView);
            mPlayerView.removeViewCallback(videoViewCallBack);
        }
    }

    /**
     * Returns the held placeholder even when it had no parent and clears the field, handing
     * ownership to the caller.
     */
    private View detachEmptyView() {
        if (mEmptyView != null && mEmptyView.getParent() != null) {
            ((ViewGroup) mEmptyView.getParent()).removeView(mEmptyView);
        }
        View detachView = mEmptyView;
        mEmptyView = null;
        return detachView;
    }

    /**
     * SurfaceView content is composited on its own surface outside this view's canvas, so clipping
     * only applies when the player is TextureView based.
     */
    private boolean enableRoundCorner() {
        return !isSurfaceView && enableRoundCorner;
    }

    private void init(Context context) {
        // Makes FrameLayout measure GONE children too, so a player view added as GONE by onAttach
        // still counts toward this view's size.
        setMeasureAllChildren(true);

        mContext = context;
        playerBackgroundColor = ThemeViewSet.getThemeColor(AttrRes2.attrGroup16);
        setBackgroundColor(playerBackgroundColor);

        roundHelper = new RoundedClipHelper(this);

        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    private boolean isEmptyView(View view) {
        Object tag = view.getTag();
        if (tag instanceof String) {
            return tag.equals(EMPTY_VIEW_TAG);
        }
        else if (tag instanceof EmptyViewTag) {
            return true;
        }
        return false;
    }

    /**
     * Example: reusable true, useSurfaceView false and notReplacePlayerView false return false,
     * keeping the current view; useSurfaceView true always returns true, and with
     * notReplacePlayerView set the result is true only when no player view exists.
     */
    private boolean needNewPlayView(boolean reusable, boolean useSurfaceView) {
        // 无论是否复用，如果需要使用 SurfaceView，一定需要生成一个新的 PlayView
        if (useSurfaceView) {
            return true;
        }

        // 不默认替换 playerView，只有当 PlayerView 为空的时候，才需要用新的
        if (notReplacePlayerView) {
            return mPlayerView == null;
        }

        // 说明是非回收复用场景
        if (!reusable) {
            return true;
        }

        return false;
    }

    public void configNotReplacePlayerView() {
        notReplacePlayerView = true;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof TVKPlayerVideoView) {
            TVKPlayerVideoView playerView = (TVKPlayerVideoView) child;
            Object container = playerView.getTag(QnPlayerViewId.viewId);
            if (!(container instanceof LayerReceiver)) {
                container = new PlayerLayerContainer(playerView);
                playerView.setTag(QnPlayerViewId.viewId, container);
            }
            addReceiver((LayerReceiver) container);

            // Announces the new player view to layers with the presenter's state, or 3001 when no
            // presenter is registered.
            int state = mVideoPlayController == null ? 3001 : mVideoPlayController.getState();
            postEvent(VideoUiEvent.obtain(2)
                    .setArg1(state));
        }

        // Strict debug only: anything other than a player view, UI holder, placeholder or logo
        // container, a player view other than mPlayerView, or more than one player view shows a
        // toast and logs a stack trace without throwing.
        if (AppEnv.isStrictDebugMode()) {
            final boolean isVideoView = child instanceof ITVKVideoViewBase;
            if (!isVideoView &&
                    !(child instanceof VideoViewHolder) &&
                    !isEmptyView(child) &&
                    child != mLogoParent) {
                ToastHelper2.getInstance().showWithDuration("[ERROR] addView error", Toast.LENGTH_SHORT);
            }

            if (isVideoView && mPlayerView != child) {
                ToastHelper2.getInstance().showWithDuration("[ERROR] addView but mPlayerView is null ！！！", Toast.LENGTH_SHORT);
                new IllegalStateException("TNVideoView - addView but mPlayerView is null ！！！").printStackTrace();
            }

            // 每次加的时候最多只能有一个 TVKPlayerVideoView
            boolean hasTVKVideoView = false;
            final int childCount = getChildCount();
            for (int i = 0; i < childCount; ++i) {
                View view = getChildAt(i);
                if (view instanceof ITVKVideoViewBase) {
                    if (hasTVKVideoView) {
                        String message = "TNVideoView - last video view has not detach ！！！";
                        ToastHelper2.getInstance().showWithDuration("[ERROR] " + message, Toast.LENGTH_SHORT);
                        new IllegalStateException(message).printStackTrace();
                        break;
                    }
                    hasTVKVideoView = true;
                }
            }
        }
    }

    /**
     * The margin is stored even without a player view so later additions apply it; the cast
     * assumes FrameLayout.LayoutParams, which every add path in this class uses.
     */
    public void adjustPlayerMargin(int marginBottom) {
        this.marginBottom = marginBottom;
        if (mPlayerView == null) {
            return;
        }
        FrameLayout.LayoutParams lp = (LayoutParams) mPlayerView.getLayoutParams();
        lp.bottomMargin = marginBottom;
        mPlayerView.setLayoutParams(lp);
    }

    /**
     * Pushes the presenter's view state into the player's axis setting and posts a layout request;
     * does nothing unless both exist.
     */
    public void adjustXYaxis() {
        if (mVideoPlayController != null && mPlayerView != null) {
            int xyAxis = mVideoPlayController.getViewState();
            if (mPlayerView != null) {
                mPlayerView.setXYaxis(xyAxis);
                VideoViewLayouts.postRequestLayout(mPlayerView);
            }
        }
    }

    /**
     * Ignored for null or when disableVideoUi is set. The previous holder and the new one's old
     * parent both let go before the new holder is added at full size, registers this view as its
     * receiver and is told it is attached.
     */
    public void attachVideoUI(VideoViewHolder uiView) {
        if (uiView != null && !disableVideoUi) {
            if (mPlayerUiView != null) {
                mPlayerUiView.detachFromParent();
            }
            uiView.detachFromParent();

            mPlayerUiView = uiView;
            ViewUtils.addViewWithParams(this, uiView.view(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (uiView instanceof ReceiverRegistry) {
                ((ReceiverRegistry) uiView).addReceiver(this);
            }
            if (uiView instanceof LayerHost) {
                VideoUiEventPoster.post((LayerHost) uiView, true);
            }
        }
    }

    @Nullable
    public ITVKVideoViewBase detachCurrentView() {
        LogUtils.logInfo("PlayerRecycler", "detachCurrentView, playerView = " + mPlayerView);
        TVKPlayerVideoView playerView = mPlayerView;
        if (playerView != null) {
            removeView(playerView);
            mPlayerView.removeViewCallback(videoViewCallBack);
            mPlayerView = null;
        }
        return playerView;
    }

    @Override
    public void dispatchDraw(final Canvas canvas) {
        // 执行下替换逻辑，对应里面的playerView
        executeReplace();

        // 圆角处理
        if (roundHelper != null && enableRoundCorner()) {
            roundHelper.clipAndDraw(canvas, () -> TNVideoView.super.dispatchDraw(canvas));
        } else {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public void dispatchFinishTemporaryDetach() {
        super.dispatchFinishTemporaryDetach();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void draw(final Canvas canvas) {
        if (roundHelper != null && enableRoundCorner()) {
            roundHelper.clipDrawFallback(canvas, () -> TNVideoView.super.draw(canvas));
        } else {
            super.draw(canvas);
        }

        //绘制视频截图
        if (null != mFrameBitmap) {
            canvas.drawBitmap(mFrameBitmap, 0, 0, null);
        }
    }

    public void executeReplace() {
        if (mReplaceTask != null) {
            mReplaceTask.run();
            mReplaceTask = null;
        }
    }

    @Nullable
    public ITVKVideoViewBase getCurrentVideoView() {
        return mPlayerView;
    }

    public int getViewStatus() {
        // Returns 0 when no presenter is registered.
        if (mVideoPlayController == null) {
            return 0;
        }

        return mVideoPlayController.getState();
    }

    @Override
    public void handleEvent(@NonNull VideoUiEvent event) {
        for (LayerReceiver receiver : receivers) {
            receiver.handleEvent(event);
        }
    }

    @Override
    public <T> Pair<Boolean, T> handleRequest(int requestEvent, Class<T> clazz) {
        // Asks the registered receivers in turn via LayerRegistry and returns its pair result.
        return LayerRegistry.requestFromReceivers(receivers, requestEvent, clazz);
    }

    @Override
    public void injectPoster(@NonNull LayerHost poster) {
        for (LayerReceiver receiver : receivers) {
            receiver.injectPoster(poster);
        }
    }

    /**
     * Accepts only a non-null view without a parent; otherwise nothing changes. The view is added
     * GONE at index 0, below the UI overlay, and becomes visible through onStart.
     */
    public void onAttach(ITVKVideoViewBase playerView) {
        LogUtils.logInfo("PlayerRecycler", "onAttach playerView = " + playerView);
        if (playerView != null && ((View) playerView).getParent() == null) {
            detachCurrentPlayerView();
            mPlayerView = (TVKPlayerVideoView) playerView;
            mPlayerView.storeSurfaceTexture();
            mPlayerView.addViewCallback(videoViewCallBack);
            mPlayerView.resumeSurfaceTexture();

            if (mContext != null) {
                LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, 0, 0, 0);
                mPlayerView.setVisibility(View.GONE);
                addView(mPlayerView, 0, layoutParams);
            }
        } else {
            AppUtil.isDebugMode();
        }
    }

    /**
     * Clearing the pending swap keeps a stale replace from running on the next draw after this
     * reinitialisation.
     */
    public void onInit(boolean reusable, boolean useSurfaceView) {
        // 初始化
        if (mReplaceTask != null) {
            mReplaceTask = null;
        }

        if (needNewPlayView(reusable, useSurfaceView)) {
            // 当前已有，则剔除
            if (mPlayerView != null) {
                // The outgoing view loses its callback and its state binding so it no longer
                // reports into this container.
                removeView(mPlayerView);
                mPlayerView.removeViewCallback(videoViewCallBack);
                VideoStateBinder.unbindStateObservable(mPlayerView);
            }

            LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, 0, marginBottom);

            if (mContext != null) {
                ITVKProxyFactory playerFactory = TvkPlayerFactoryProvider.getProxyFactory();
                // A SurfaceView player is never bound to the attach state listener; only the
                // scrolling TextureView variant is.
                if (useSurfaceView) {
                    isSurfaceView = true;
                    mPlayerView = playerFactory.createVideoView(mContext);
                } else {
                    isSurfaceView = false;
                    mPlayerView = playerFactory.createVideoView_Scroll(mContext);
                    VideoStateBinder.bindStateObservable(mVideoViewAttachStateChanger, mPlayerView);
                }
                adjustXYaxis();
                mPlayerView.addViewCallback(videoViewCallBack);
                if (mPlayerView != null) {
                    mPlayerView.setBackgroundColor(playerBackgroundColor);
                    // Index 0 keeps the player beneath the UI holder and placeholder.
                    addView(mPlayerView, 0, layoutParams);
                }
            }
        } else {
            // A kept view keeps its surface; only its axis and background are refreshed.
            if (null != mPlayerView) {
                adjustXYaxis();
                mPlayerView.setBackgroundColor(playerBackgroundColor);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: width 1080 and aspectRatio 16/9 give (int)(1080 / 1.7778) = 607, forced as an
        // EXACTLY height; an EXACTLY height from the parent is kept as is.
        if (aspectRatio > 0.0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            if (mode != MeasureSpec.EXACTLY) {
                int height = (int) (width / aspectRatio);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }

        // Runs before super.onMeasure so the player's layout is set from the presenter and the
        // final specs before children are measured.
        VideoViewLayouts.applyLayout(mVideoPlayController, mPlayerView, widthMeasureSpec, heightMeasureSpec);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Only blocks later player creation; the current player view stays attached.
     */
    public void onRelease() {
        mContext = null;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The clip helper needs the new bounds to rebuild its rounded path.
        if (roundHelper != null) {
            roundHelper.setBounds(w, h, oldw, oldh);
        }
    }

    /**
     * Shows the player unless a clone stop is in effect; resumeCloneVideo shows it then instead.
     */
    public void onStart() {
        LogUtils.logInfo(TAG, "onStart: isStopCloneVideo = " + isStopCloneVideo);
        if(!isStopCloneVideo) {
            ViewUtils.setVisibilityValue(mPlayerView, View.VISIBLE);
        }
    }

    /**
     * Completes the async texture release started in onSurfaceDestroyed, only when the same TVK
     * flag is on.
     */
    public void onTvkSurfaceDestroyed(@NonNull TVKSurfaceDestroyedInfo info) {
        if (TVKCommParams.isTextureViewDestroyedAsyncEnabled()) {
            View displayView = info.displayView;
            if (displayView instanceof TextureView) {
                TvkTextureViewAsyncReleaser.onTvkAsyncReleaseFinished((TextureView) displayView);
            }
        }
    }

    /**
     * Routing through the holder lets its layers see the event, and this view as its registered
     * receiver; without a LayerHost holder the receivers get it directly.
     */
    public void postEvent(@NonNull VideoUiEvent event) {
        if (mPlayerUiView instanceof LayerHost) {
            ((LayerHost) mPlayerUiView).postEvent(event);
        } else {
            handleEvent(event);
        }
    }

    public void registerManager(QnPlayerPresenter manager) {
        this.mVideoPlayController = manager;
    }

    /**
     * A receiver added while a LayerHost holder is attached is given that holder as poster at
     * once, so it can post events.
     */
    @Override
    public void addReceiver(LayerReceiver receiver) {
        if (receiver != null) {
            receivers.add(receiver);
            if (mPlayerUiView instanceof LayerHost) {
                receiver.injectPoster((LayerHost) mPlayerUiView);
            }
        }
    }

    @Override
    public void removeReceiver(LayerReceiver receiver) {
        if (receiver != null) {
            receivers.remove(receiver);
        }
    }

    /**
     * Reverses addView and attachVideoUI: the holder is told it is detached, this view leaves its
     * registry, and a player view's tagged container leaves the receivers set.
     */
    @Override
    public void removeView(View view) {
        super.removeView(view);
        if (view instanceof LayerHost) {
            VideoUiEventPoster.post((LayerHost) view, false);
        }
        if (view instanceof ReceiverRegistry) {
            ((ReceiverRegistry) view).removeReceiver(this);
        }
        if (view instanceof TVKPlayerVideoView) {
            Object tag = view.getTag(QnPlayerViewId.viewId);
            if (tag instanceof LayerReceiver) {
                removeReceiver((LayerReceiver) tag);
            }
        }

        if (AppEnv.isStrictDebugMode()) {
            if (!(view instanceof ITVKVideoViewBase) &&
                    !(view instanceof VideoViewHolder) &&
                    !isEmptyView(view)) {
                ToastHelper2.getInstance().showWithDuration("[ERROR] removeView error", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * The task takes the player view from newItemView; if none is returned or it still has a
     * parent, debug builds throw and others do nothing. The order is store texture, register
     * callback, adjust axis, add at index 0, resume texture.
     */
    public void replace(final TNVideoView newItemView) {
        mReplaceTask = () -> {
            ITVKVideoViewBase playerView = newItemView.detachCurrentView();
            if (playerView != null && ((View) playerView).getParent() == null) {
                detachCurrentPlayerView();
                mPlayerView = (TVKPlayerVideoView) playerView;
                mPlayerView.storeSurfaceTexture();
                mPlayerView.addViewCallback(videoViewCallBack);
                adjustXYaxis();

                if (mContext != null) {
                    LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(0, 0, 0, marginBottom);
                    addView(mPlayerView, 0, layoutParams);
                }

                mPlayerView.resumeSurfaceTexture();
            } else {
                if (AppUtil.isDebugMode()) {
                    throw new NullPointerException("VideoView is empty");
                }
            }
        };

        // 先接管空 View，替换任务留到 dispatchDraw 时执行
        if (RemoteValueConfig.getRemoteInt("video_replace_switch", 1) == 1 &&
                Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            replaceEmptyView(newItemView);
        } else {
            executeReplace();
        }
    }

    /**
     * Moves newItemView's placeholder here; if it had none, attachEmptyView creates a hidden one.
     */
    private void replaceEmptyView(TNVideoView newItemView) {
        attachEmptyView(newItemView.detachEmptyView());
    }

    /**
     * Detaches the UI holder and forgets it; receivers it registered stay in the set.
     */
    public void reset() {
        VideoViewHolder view = mPlayerUiView;
        if (view != null) {
            view.detachFromParent();
        }
        mPlayerUiView = null;
    }

    /**
     * Sets pivot (0,0) and scale 1 on every child.
     */
    public void resetChildScale() {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View view = getChildAt(i);
            view.setPivotX(0);
            view.setPivotY(0);
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
        }
    }

    @Override
    public void resumeCloneVideo(SlidingCloneVideoHandler videoHandler) {
        if (mCurrentVideoHandler != videoHandler) {
            LogUtils.logInfo(TAG, "cloneVideo: handler changed! ignore resume. current = " + mCurrentVideoHandler
                    + ", handler = " + videoHandler);
            return;
        }
        isStopCloneVideo = false;
        ViewUtils.setVisibilityValue(mPlayerView, View.VISIBLE);
        if (mVideoUiManager != null && !isCoverVisibleBeforeStop) {
            mVideoUiManager.pause();
        }
        setBackgroundColor(playerBackgroundColor);

        if (onResume != null) {
            onResume.call();
        }
        onResume = null;
    }

    public void setAspectRatio(float aspectRatio) {
        // Changes of 0.001 or less are ignored, so 1.7777 and 1.7778 do not trigger a relayout.
        if (Math.abs(aspectRatio - this.aspectRatio) > 0.001f) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    public void setEnableRoundCorner(boolean enableRoundCorner) {
        this.enableRoundCorner = enableRoundCorner;
    }

    @Override
    public void setFrameBitmap(Bitmap frameBitmap) {
        mFrameBitmap = frameBitmap;
    }

    @ColorInt
    public int getPlayerBackground() {
        return playerBackgroundColor;
    }

    /**
     * Applies to the container and the current player; player views made later by onInit get it
     * too.
     */
    public void setPlayerBackground(@ColorInt int backgroundColor) {
        playerBackgroundColor = backgroundColor;
        setBackgroundColor(playerBackgroundColor);

        if (null != mPlayerView) {
            mPlayerView.setBackgroundColor(playerBackgroundColor);
        }
    }

    /**
     * true calls storeSurfaceTexture and false calls resumeSurfaceTexture on the current player;
     * nothing happens without one.
     */
    public void setReuseTextureView(boolean reuseTextureView) {
        if (mPlayerView != null) {
            if (reuseTextureView){
                mPlayerView.storeSurfaceTexture();
            } else {
                mPlayerView.resumeSurfaceTexture();
            }
        }
    }

    /**
     * One dimension resource in pixels for all four corners.
     */
    public void setRoundCorner(@DimenRes int dimenRes) {
        if (roundHelper != null) {
            roundHelper.setRadii(DimenUtils.getDimenPx(dimenRes), DimenUtils.getDimenPx(dimenRes),
                    DimenUtils.getDimenPx(dimenRes), DimenUtils.getDimenPx(dimenRes));
        }
    }

    /**
     * Binds right away to the current player, which may be null, and onInit binds it again to each
     * new scrolling player.
     */
    public void setVideoViewAttachStateChanger(WindowStateListener listener) {
        mVideoViewAttachStateChanger = listener;
        VideoStateBinder.bindStateObservable(mVideoViewAttachStateChanger, mPlayerView);
    }

    /**
     * Does nothing when no presenter is registered.
     */
    public void setViewStatus(int status) {
        if (mVideoPlayController == null) {
            return;
        }

        mVideoPlayController.setState(status);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public boolean stopCloneVideo(SlidingCloneVideoHandler videoHandler) {
        isStopCloneVideo = true;
        mCurrentVideoHandler = videoHandler;
        ViewUtils.setVisibilityValue(mPlayerView, View.GONE);
        if (mVideoUiManager != null) {
            isCoverVisibleBeforeStop = mVideoUiManager.isPlaying();
            mVideoUiManager.play();
        }

        setBackgroundColor(ThemeViewSet.getThemeColor(AttrRes2.attrGroup4Sub16));
        return !isCoverVisibleBeforeStop;
    }

    /**
     * Replaces any earlier held callback; when no clone stop is in effect the callback runs
     * immediately and nothing is held.
     */
    public void waitResumeCloneVideo(Action0 onResume) {
        this.onResume = null;
        if(isStopCloneVideo) {
            this.onResume = onResume;
        }else {
            onResume.call();
        }
    }

    /**
     * Resolves each dimension to pixels and passes them to the helper in leftTop, rightTop,
     * leftBottom, rightBottom order.
     */
    public void setRoundCorner(@DimenRes int leftTop, @DimenRes int rightTop, @DimenRes int rightBottom, @DimenRes int leftBottom) {
        if (roundHelper != null) {
            roundHelper.setRadii(DimenUtils.getDimenPx(leftTop), DimenUtils.getDimenPx(rightTop),
                    DimenUtils.getDimenPx(leftBottom), DimenUtils.getDimenPx(rightBottom));
        }
    }

    /**
     * Pixel radii, passed to the helper in leftTop, rightTop, leftBottom, rightBottom order.
     */
    public void setRoundCorner(float leftTopRadius, float rightTopRadius, float rightBottomRadius, float leftBottomRadius) {
        if (roundHelper != null) {
            roundHelper.setRadii(leftTopRadius, rightTopRadius, leftBottomRadius, rightBottomRadius);
        }
    }

    /**
     * Radius is in dp and converted to pixels first, so 8dp at density 3 gives 24px for every
     * corner.
     */
    public void setRoundCorner(float radius) {
        if (roundHelper != null) {
            radius = AdaptStrategy.DensityUtils.dpToPx(radius);
            roundHelper.setRadii(radius, radius, radius, radius);
        }
    }
}
