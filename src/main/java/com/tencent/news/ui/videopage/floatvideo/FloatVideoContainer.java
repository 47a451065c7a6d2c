/*
 * Hosts one video player in a scrolling detail page and moves it between three layouts: an inline
 * normal view, a small thumbnail pinned under the toolbar with a "now playing" bar beside it, and
 * full screen. The page reports its scroll offsets through onScrollVerticalPosition and
 * onScrollHorizontalPosition. handleScrollPosition then decides whether the inline player has left
 * view and, while it is playing, switches to the thumbnail config, or back to normal when it
 * returns. Every switch goes through switchVideoViewMode, which records mShowingMode, notifies the
 * listener and runs performVideoViewModeSwitch to apply layout, player state, scroll, close
 * button, floating bar and visibility in a fixed order. Touches pass through dispatchTouchEvent's
 * close button, title and floating bar checks before they reach the player, and album data from
 * setData drives the play index, the next-entry preview and playNext.
 */
package com.tencent.news.ui.videopage.floatvideo;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.news.actionbar.bottombar.BottomBar;
import com.tencent.news.audio.mediaplay.minibar.MiniAudioPlayBar;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.kkvideo.player.ResizeAnimator;
import com.tencent.news.managers.jump.JumpHelper;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoInfo;
import com.tencent.news.model.pojo.video.MobVideoNews;
import com.tencent.news.module.webdetails.detailcontent.DetailContentView;
import com.tencent.news.module.webdetails.toolbar.ToolbarDimens;
import com.tencent.news.newsdetail.render.content.nativ.video.NewsDetailVideoReporter;
import com.tencent.news.qnrouter.QNRouter;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResStrings;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.AbsDetailActivity;
import com.tencent.news.ui.view.titlebar.NewsDetailTitleBar;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.video.VideoPlayerWrapper;
import com.tencent.news.video.VideoDrawableIds;
import com.tencent.news.video.PlayController;
import com.tencent.news.video.VideoStyleable;
import com.tencent.news.video.ui.VideoPlayerFactory;
import com.tencent.news.video.ui.VideoUiManager;
import com.tencent.news.video.videointerface.ToggleListener;
import com.tencent.news.video.videoprogress.PlayProgressListener;
import com.tencent.news.video.videoprogress.VideoProgressNotifier;
import com.tencent.news.video.view.RoundCornerBehavior;
import com.tencent.news.windowsize.WindowSizeUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

/**
 * 用来管理视频播放容器，支持普通，固定和全屏三个模式
 */

public class FloatVideoContainer extends FrameLayout implements ResizeAnimator.AnimationListener, PlayProgressListener, FloatVideoHost {

    private static final String TAG = "FloatVideoContainer";

    /**
     * These ints are the values compared against FloatVideoConfig.layoutType; NOT_SETUP is the
     * value that viewState treats as "leave this controller setting alone".
     */
    public static final int NORMAL_MODE = 0;
    public static final int THUMBNAIL_MODE = 1;
    public static final int FULLSCREEN_MODE = 2;
    public static final int NOT_SETUP = -1;

    public Context mContext;

    /**
     * Computed once when the class loads, from the usable screen width at that moment: the
     * thumbnail is 40% of the width and its height is 0.5625 of that. On a 1080 px wide screen
     * this gives 432 by 243 px, and the floating bar is 243 px plus 18dp tall.
     */
    public static final int TOP_FLOAT_VIDEO_WIDTH;
    public static final int TOP_FLOAT_VIDEO_HEIGHT;
    public static final int TOP_FLOAT_LAYOUT_HEIGHT;
    public static final int TOP_FLOAT_VIDEO_MARGIN_LEFT;

    static {
        TOP_FLOAT_VIDEO_WIDTH = (int) (ScreenUtils.getUsableWidth() * 0.4f);
        TOP_FLOAT_VIDEO_HEIGHT = (int) (TOP_FLOAT_VIDEO_WIDTH * 0.5625f);
        TOP_FLOAT_LAYOUT_HEIGHT = TOP_FLOAT_VIDEO_HEIGHT + DimenUtils.dp(18);
        TOP_FLOAT_VIDEO_MARGIN_LEFT = DimenUtils.dp(16);
    }

    /**
     * The controller and player view below are taken from this wrapper once in init and reused
     * everywhere, so all three must refer to the same player.
     */
    public VideoPlayerWrapper tnMediaPlayer;
    public PlayController mVideoLogicController;
    public TNVideoView mPlayerView;
    /**
     * 普通模式
     */
    public FloatVideoConfig mNormalMode;
    /**
     * 小窗模式
     */
    public FloatVideoConfig mThumbnailMode;
    /**
     * 全屏
     */
    public FloatVideoConfig mFullScreenMode;
    /**
     * 记录全屏之前的模式，用来在退出全屏时恢复
     */
    public FloatVideoConfig savedModeBeforeFullScreen;

    /**
     * 当前模式
     */
    public FloatVideoConfig mShowingMode;

    /**
     * 底部栏控件
     */
    public WeakReference<BottomBar> mBottomBarWeakRef;
    /**
     * Held weakly, like the bottom bar and title bar references. Each use calls get() and treats a
     * cleared reference as "touch not in that bar" or skips the title bar work.
     */
    public WeakReference<MiniAudioPlayBar> miniBarWeakRef;

    /**
     * 播放器场景
     */
    public int mVideoScene = 2;
    public AbsDetailActivity mActivity;

    /**
     * Views that are shown and hidden together with the player's controller by
     * changeFollowControlBarViewVisibility. A null or empty list makes that method return at once.
     */
    public ArrayList<View> mFollowControlBarViewList;
    public DetailContentView mAbsContentManager;
    public WeakReference<NewsDetailTitleBar> mTitleBarWeakRef;

    /**
     * Subtracted from the normal player height in handleScrollPosition, so the player counts as
     * out of view once it has scrolled this far short of its full height.
     */
    private int mTitleBarOffset;
    /**
     * Last scroll offsets reported by the page. Modes that can drag scroll the container by these
     * values so the inline player tracks the content, and the vertical-video animation starts from
     * them and returns to them.
     */
    public int mSavedScrollY = 0;
    public int mSavedScrollX = 0;
    /**
     * Content size set through setContentSize, defaulting to the usable screen size. It bounds how
     * far negative the saved scroll may go before the player is treated as hidden.
     */
    public int mVideoContentHeight = ScreenUtils.getUsableHeight();
    public int mVideoContentWidth = ScreenUtils.getUsableWidth();
    /**
     * Channel id forwarded to the album jump and to the immersive detail bundle.
     */
    public String mChlid;

    /**
     * 是否禁用触摸事件
     */
    private boolean mDisableVideoTouch = false;
    /**
     * 小窗视频显示时的回调
     */
    private Action0 mOnThumbnailVideoShow;

    /**
     * Reused by touchCloseButton and onTouchEvent instead of allocating a Rect per touch. Every
     * use overwrites it first.
     */
    private Rect mRect = new Rect();

    /**
     * 当前播放的视频所属专辑
     */
    public MobVideoNews mCurrentAlbum;
    /**
     * 当前播放的视频所属专辑的序号
     */
    public int mCurrentAlbumIndex = -1;
    /**
     * 当前播放的视频专辑中的列表序号
     */
    public int mCurrentPlayingIndex = 0;

    private VideoControllerListener mVideoControllerListener;
    /**
     * view状态回调
     */
    private ViewStatusListener mViewStatusCallBack;
    public ImageView mCloseBtn;
    // 是否允许切换跟随控制条的控件可见性
    public boolean enableChangeFollowViewVisibility = true;

    /**
     * Floating bar shown beside the thumbnail. It is clickable, so taps on its background are
     * consumed instead of falling through.
     */
    private RelativeLayout mTopFloatRoot;
    private LinearLayout mTopFloatRightContainer;
    /**
     * 正在播放提示
     */
    public TextView mNowPlaying;
    /**
     * 图标
     */
    public IconFontView mNowPlayingArrowIcon;
    /**
     * 当前播放视频的名称
     */
    public TextView mNowPlayingTitle;
    /**
     * Play icon centred over the thumbnail. updateTopFloatLayout and whenFloatingVideoPauseClicked
     * show it while paused, and it is hidden in every other case.
     */
    private ImageView mContinuePlayButton;

    /**
     * 视频正常播放下视频高度
     */
    public int normalModeVideoHeight = (int) (WindowSizeUtils.getScreenWidth(getContext()) * getScale());
    /**
     * 保存视频高度和宽度，便于状态恢复的时候使用
     */
    public int mNormalVideoHeight = normalModeVideoHeight;
    /**
     * Normal-mode size kept apart from the layout params. handleScrollPosition uses it as the
     * visibility limit, the vertical animation starts from the width, and setModeSize updates both
     * together with the normal config.
     */
    public int mNormalVideoWidth = ScreenUtils.getUsableWidth();

    /**
     * Drives the size animation for vertical videos. This class is its listener and receives
     * doAnimationUpdateValue for each frame and doAnimationEnd at the end.
     */
    private ResizeAnimator mViewAnimationHelper;
    private ViewModeChangedListener onViewModeChangedListener;
    /**
     * When true, mode switches run synchronously, and full screen is entered and left by animation
     * rather than by swapping layout params.
     */
    private boolean mIsVerticalVideo;
    /**
     * Time of the last accepted floating-title tap. whenFloatTitleClicked uses it to drop repeat
     * taps within one second.
     */
    private long mLastTitleClickTick;

    /**
     * Optional. When it reports that playback should resume at the current position, title taps
     * don't open the detail page, and toggleController is swallowed while the video is playing.
     */
    private @Nullable SeamlessSceneCallback mPlayInterceptor;
    /**
     * 是否启用小窗模式
     */
    public boolean enableThumbnailMode = true;

    /**
     * The scene is stored before init because VideoPlayerFactory.createPlayer reads mVideoScene
     * when it builds the player UI.
     */
    public FloatVideoContainer(Context context, int videoScene) {
        super(context);
        this.mVideoScene = videoScene;
        init(context);
    }

    public FloatVideoContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * XML path: the scene comes from the styled attribute, default 2. If reading it throws, the
     * error is logged and the field keeps its initial 2. In both cases the array is recycled
     * before init runs.
     */
    public FloatVideoContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, VideoStyleable.floatVideoContainer);
            mVideoScene = a.getInt(VideoStyleable.floatVideoContainerVideoScene, 2);
        } catch (Exception e) {
            SLog.e(e);
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
        init(context);
    }

    /**
     * 设置底部栏控件
     */
    public void attachBottomBar(BottomBar barView) {
        // A null argument is ignored and keeps any previously attached bar, so this method can't
        // detach a bar.
        if (barView != null) {
            mBottomBarWeakRef = new WeakReference<>(barView);
        }
    }

    public void attachMiniBar(@Nullable MiniAudioPlayBar miniAudioPlayBar) {
        if (miniAudioPlayBar == null) return;
        miniBarWeakRef = new WeakReference<>(miniAudioPlayBar);
    }

    /**
     * 绑定Title
     */
    public void attachTitleBar(NewsDetailTitleBar mTitleBar) {
        if (mTitleBar != null) {
            mTitleBarWeakRef = new WeakReference<>(mTitleBar);
        }
    }

    public void setAbsContentManager(DetailContentView absContentManager) {
        this.mAbsContentManager = absContentManager;
    }

    public void setPlayInterceptor(SeamlessSceneCallback playInterceptor){
        this.mPlayInterceptor = playInterceptor;
    }

    public void setChlid(String chlid) {
        this.mChlid = chlid;
    }

    /**
     * Pairs the playing VideoInfo with its list Item. Either may be null, and the readers in this
     * class check them before use.
     */
    public static class SingleVideoData {
        public VideoInfo video;
        public Item item;

        public SingleVideoData(VideoInfo video, Item item) {
            this.video = video;
            this.item = item;
        }

    }

    /**
     * 视频所有专辑组
     */
    public List<MobVideoNews> mAlbums;
    /**
     * 单个视频数据
     */
    public SingleVideoData mSingleVideo;

    /**
     * Replaces the playing video and the album list, resolves the current album from the video's
     * album index, then reports a resume event. With no single video, the report carries a null
     * item and an empty vid. With no album resolved, cid and albumId are empty and the album flag
     * is false.
     */
    public void setData(SingleVideoData singleVideo, List<MobVideoNews> albums) {
        mSingleVideo = singleVideo;
        mAlbums = albums;
        findCurrentAlbum();

        Item item = mSingleVideo == null ? null : mSingleVideo.item;
        String vid = mSingleVideo == null || mSingleVideo.video == null ? "" : mSingleVideo.video.vid;
        String cid = mCurrentAlbum == null ? "" : mCurrentAlbum.cid;
        String albumId = mCurrentAlbum == null ? "" : mCurrentAlbum.id;
        NewsDetailVideoReporter.reportVideoResume(item, mCurrentAlbum != null, vid, cid, albumId);
    }

    /**
     * Assigns only when the index falls inside the list. For a list of 3, index 2 selects the last
     * album, while 3 or -1 leave mCurrentAlbum and mCurrentAlbumIndex as they were, including
     * values from an earlier setData call.
     */
    private void findCurrentAlbum() {
        if (mSingleVideo == null || mSingleVideo.video == null) {
            return;
        }
        if (mAlbums == null) {
            return;
        }
        int videoAlbumIndex = mSingleVideo.video.videoAlbumIndex;
        if (videoAlbumIndex >= 0 && videoAlbumIndex < mAlbums.size()) {
            mCurrentAlbum = mAlbums.get(videoAlbumIndex);
            mCurrentAlbumIndex = videoAlbumIndex;
        }
    }

    /**
     * Order matters here. The mode configs must exist before the player is added with the normal
     * layout params. The player UI must be set on the wrapper before the controller listener and
     * the progress listener are attached.
     */
    public void init(Context context) {
        mContext = context;
        mViewAnimationHelper = new ResizeAnimator();
        mViewAnimationHelper.setListener(this);
        //初始化模式
        initViewMode();

        //初始化播放器内核
        tnMediaPlayer = createMediaPlayer(context);
        mVideoLogicController = tnMediaPlayer.getPlayer();
        //获取默认的播放器
        TNVideoView playerView = new TNVideoView(context);

        VideoUiManager videoUiManager = VideoPlayerFactory.createPlayer(context, mVideoScene, playerView);
        tnMediaPlayer.setVideoView(videoUiManager);
        mViewAnimationHelper.setStateCallback(mVideoLogicController);
        // Read from the controller after setVideoView, so it is the view the controller actually
        // drives rather than the TNVideoView built above.
        mPlayerView = mVideoLogicController.getPlayerView();

        RoundCornerBehavior behavior = new RoundCornerBehavior();
        behavior.applyStyle(mPlayerView, null, 0);

        // Needs the wrapper's video view, so it must follow setVideoView. It returns early if the
        // controller is null.
        setupOnControllerVisibleListener();
        // The floating bar is added first, so the player added next is drawn over the bar's
        // background, and the continue-play button added after the player is drawn over it.
        initTopFloatingLayout();
        //添加播放器，使用普通模式的布局
        addView(mPlayerView, mNormalMode.layoutParams);

        //继续播放按钮
        initContinuePlayButton();

        //设置播放进度监听
        if (mVideoLogicController.getVideoProgressController() != null) {
            // Registers this container for the onProgress and onPlayTime callbacks.
            // onDetachedFromWindow removes it.
            mVideoLogicController.getVideoProgressController().addListener(this);
        }
        // Animation is requested and mIsVerticalVideo is still false, so the switch body is posted
        // to the task dispatcher. mShowingMode is already normal when construction returns, but
        // the layout work runs later.
        switchVideoViewMode(mNormalMode, true);

    }

    /**
     * Overridable factory. init calls it from the constructor, so a subclass override runs before
     * the subclass's own fields are initialised.
     */
    public VideoPlayerWrapper createMediaPlayer(Context context) {
        return new VideoPlayerWrapper(context);
    }


    /**
     * 初始化模式配置
     */
    public void initViewMode() {
        // Normal mode spans the width at normalModeVideoHeight, which is screen width times
        // getScale(). The field initialiser has already run when init calls this, so the height is
        // set; on a 1080 px screen it is 607.
        FrameLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, normalModeVideoHeight);
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        mNormalMode = new FloatVideoConfig(NORMAL_MODE, layoutParams, true, false, 3001, -1);

        LayoutParams layoutParams2 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.width = TOP_FLOAT_VIDEO_WIDTH;
        layoutParams2.height = TOP_FLOAT_VIDEO_HEIGHT;
        //固定模式
        layoutParams2.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams2.topMargin = ToolbarDimens.getToolbarTotalHeight() + DimenUtils.dimenPx(ResourceIds.thumbnailMarginTop);
        layoutParams2.leftMargin = TOP_FLOAT_VIDEO_MARGIN_LEFT;
        // The thumbnail sits below the toolbar plus a resource margin, inset 16dp from the left,
        // at the static thumbnail size.
        mThumbnailMode = new FloatVideoConfig(THUMBNAIL_MODE, layoutParams2, false, true, 3003, 3021);

        FrameLayout.LayoutParams layoutParams3 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams3.gravity = Gravity.LEFT | Gravity.TOP;
        // Full screen fills the container from the top-left corner.
        mFullScreenMode = new FloatVideoConfig(FULLSCREEN_MODE, layoutParams3, false, false, 3002, -1);
    }

    /**
     * 初始化悬浮视频相关界面
     */
    private void initTopFloatingLayout() {
        mTopFloatRoot = new RelativeLayout(mContext);
        // The bar's height is the thumbnail height plus 18dp, and it starts right under the
        // toolbar, so it spans the strip where the thumbnail config places the player.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TOP_FLOAT_LAYOUT_HEIGHT);
        layoutParams.topMargin = ToolbarDimens.getToolbarTotalHeight();
        mTopFloatRoot.setLayoutParams(layoutParams);
        mTopFloatRoot.setClickable(true);

        mTopFloatRightContainer = new LinearLayout(mContext);
        RelativeLayout.LayoutParams mTopFloatRightContainerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The text column starts 8dp right of the thumbnail: 16dp margin plus thumbnail width plus
        // 8dp, for example 48 + 432 + 24 = 504 px at 3x density on a 1080 px screen. It keeps a
        // 16dp right margin.
        mTopFloatRightContainerParams.leftMargin = TOP_FLOAT_VIDEO_MARGIN_LEFT * 1 + TOP_FLOAT_VIDEO_WIDTH + DimenUtils.dp(8);
        mTopFloatRightContainerParams.rightMargin = TOP_FLOAT_VIDEO_MARGIN_LEFT * 1;
        mTopFloatRightContainer.setLayoutParams(mTopFloatRightContainerParams);
        mTopFloatRightContainer.setOrientation(LinearLayout.VERTICAL);
        // A tap on the text column opens the video. The EventCollector calls around the handler
        // are there for click reporting.
        mTopFloatRightContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                whenFloatTitleClicked();
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        LinearLayout nowPlayingContainer = new LinearLayout(mContext);
        LinearLayout.LayoutParams nowPlayingContainerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nowPlayingContainerParams.gravity = Gravity.CENTER_VERTICAL;
        nowPlayingContainer.setLayoutParams(nowPlayingContainerParams);
        nowPlayingContainer.setOrientation(LinearLayout.HORIZONTAL);

        mNowPlaying = new TextView(mContext);
        mNowPlaying.setText("正在播放");
        mNowPlaying.setTextSize(16.0f);
        mNowPlaying.setTextColor(getResources().getColor(ResColors.primaryText));
        LinearLayout.LayoutParams mNowPlayingLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mNowPlayingLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        mNowPlaying.setLayoutParams(mNowPlayingLayoutParams);


        mNowPlayingArrowIcon = new IconFontView(mContext);
        mNowPlayingArrowIcon.setText(getResources().getString(ResStrings.nowPlayingArrowIcon));
        mNowPlayingArrowIcon.setTextSize(13.0f);
        LinearLayout.LayoutParams mNowPlayingArrowIconLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mNowPlayingArrowIconLayoutParams.leftMargin = (int) DimenUtils.getDimenPx(ResourceIds.arrowIconMarginLeft);
        mNowPlayingArrowIconLayoutParams.topMargin = (int) DimenUtils.getDimenPx(ResourceIds.arrowIconMarginTop);
        mNowPlayingArrowIcon.setLayoutParams(mNowPlayingArrowIconLayoutParams);

        nowPlayingContainer.addView(mNowPlaying);
        nowPlayingContainer.addView(mNowPlayingArrowIcon);

        mNowPlayingTitle = new TextView(mContext);
        mNowPlayingTitle.setText("");
        mNowPlayingTitle.setTextSize(13.0f);
        mNowPlayingTitle.setLineSpacing(0, 1.1f);
        // The title is capped at two lines ending in an ellipsis, so long descriptions stay within
        // the bar.
        mNowPlayingTitle.setMaxLines(2);
        mNowPlayingTitle.setEllipsize(TextUtils.TruncateAt.END);
        mNowPlayingTitle.setTextColor(getResources().getColor(ResColors.secondaryText));
        LinearLayout.LayoutParams mNowPlayingTitleLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mNowPlayingTitleLayoutParams.topMargin = (int) DimenUtils.getDimenPx(ResourceIds.titleMarginTop);
        mNowPlayingTitle.setLayoutParams(mNowPlayingTitleLayoutParams);


        // Starts hidden. closeBtnMode and the controller toggle listener show it. Clicking it only
        // reports a close-button completion through performSlideUpAnimation.
        mCloseBtn = new ImageView(mContext);
        mCloseBtn.setVisibility(View.GONE);
        mCloseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                performSlideUpAnimation(true);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        RelativeLayout.LayoutParams closeBtnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pinned to the bar's bottom-right corner, 16dp in from the right and 14dp up from the
        // bottom.
        closeBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        closeBtnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        closeBtnParams.rightMargin = DimenUtils.dp(16);
        closeBtnParams.bottomMargin = DimenUtils.dp(14);
        mTopFloatRoot.addView(mCloseBtn, closeBtnParams);

        //底部线
        ImageView mBottom = new ImageView(mContext);
        SkinHelper.setViewBackgroundRes(mBottom, ResColors.dividerLine);
        // A 1 px divider along the bar's bottom edge.
        RelativeLayout.LayoutParams mBottomParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        mBottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mBottom.setLayoutParams(mBottomParams);

        mTopFloatRoot.addView(mTopFloatRightContainer);
        mTopFloatRightContainer.addView(nowPlayingContainer);
        mTopFloatRightContainer.addView(mNowPlayingTitle);

        mTopFloatRoot.addView(mBottom);
        addView(mTopFloatRoot);
        // Applied here once the bar exists, and callable again later. Background, text colours and
        // the close icon all come from skin resources and replace the colours set directly above.
        applyTheme();
    }

    /**
     * mTopFloatRoot and mCloseBtn are null-checked, but the three text views are passed as they
     * are. This runs at the end of initTopFloatingLayout, after every view it styles has been
     * created.
     */
    public void applyTheme() {
        if (mTopFloatRoot != null) {
            SkinHelper.setViewBackgroundRes(mTopFloatRoot, ResColors.pageBackground);
        }
        SkinHelper.setTextColorRes(mNowPlaying, ResColors.primaryText);
        SkinHelper.setTextColorRes(mNowPlayingArrowIcon, ResColors.primaryText);
        SkinHelper.setTextColorRes(mNowPlayingTitle, ResColors.secondaryText);
        if (mCloseBtn != null) {
            SkinHelper.setImageViewRes(mCloseBtn, VideoDrawableIds.closeButton);
        }
    }

    /**
     * 初始化继续播放按钮
     */
    private void initContinuePlayButton() {
        mContinuePlayButton = new ImageView(mContext);

        SkinHelper.setImageViewRes(mContinuePlayButton, VideoAutoPlayPolicy.getVideoPlaceholderRes());
        // A square half the thumbnail height per side, placed so its centre meets the thumbnail's
        // centre horizontally: left = 16dp + width/2 - height/4, for example 48 + 216 - 60 = 204
        // px. The top is computed the same way from the toolbar height.
        LayoutParams mContinuePlayButtonParams = new LayoutParams(TOP_FLOAT_VIDEO_HEIGHT / 2, TOP_FLOAT_VIDEO_HEIGHT / 2);
        mContinuePlayButtonParams.leftMargin = TOP_FLOAT_VIDEO_MARGIN_LEFT + TOP_FLOAT_VIDEO_WIDTH / 2 - TOP_FLOAT_VIDEO_HEIGHT / 4;
        mContinuePlayButtonParams.topMargin = ToolbarDimens.getToolbarTotalHeight() + TOP_FLOAT_VIDEO_HEIGHT / 2 - TOP_FLOAT_VIDEO_HEIGHT / 4;
        mContinuePlayButton.setLayoutParams(mContinuePlayButtonParams);
        addView(mContinuePlayButton);
        mContinuePlayButton.setVisibility(View.GONE);
    }

    /**
     * Ratio applied to screen width for the normal height. It is read from a field initialiser, so
     * an override runs before the subclass's fields are set; 1080 times this ratio truncates to
     * 607.
     */
    public float getScale() {
        return 0.5628518f;
    }

    /**
     * True only with a resolved album index, a resolved album and a non-empty album list.
     * mCurrentAlbumIndex starts at -1 and only findCurrentAlbum sets it, so a video without a
     * valid album index is treated as a single video.
     */
    public boolean isVideoAlbum() {
        return mCurrentAlbumIndex >= 0 && mCurrentAlbum != null && mAlbums != null && mAlbums.size() > 0;
    }

    /**
     * 判断是否处于缩略图状态
     */
    public boolean isOnThumbMode() {
        return mShowingMode != null && mShowingMode.layoutType == THUMBNAIL_MODE;
    }

    private String getSingleVideoTitle() {
        // Falls back in order: the video title, then the video desc, then the item's title. It
        // returns an empty string when all are empty or missing.
        String title = mSingleVideo != null && mSingleVideo.video != null && mSingleVideo.video.title != null ? mSingleVideo.video.title : "";
        if (StringUtil.isEmpty(title) && mSingleVideo != null && mSingleVideo.video != null && mSingleVideo.video.desc != null) {
            title = mSingleVideo.video.desc;
        }
        if (StringUtil.isEmpty(title) && mSingleVideo != null && mSingleVideo.item != null && mSingleVideo.item.getTitle() != null) {
            title = mSingleVideo.item.getTitle();
        }
        return title;
    }

    /**
     * First half of the title swap. It slides the text up 10dp while fading it out over 300ms with
     * acceleration, then hands the new title to performTitleAnimation2.
     */
    private void performTitleAnimation1(final TextView textView, final String title) {
        if (textView != null) {
            AnimatorSet titleAnimationSet = new AnimatorSet();
            ObjectAnimator objectAnimatorTransfer = ObjectAnimator.ofFloat(textView, "translationY", 0, -DimenUtils.dp(10));
            ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(textView, "alpha", 1.0f, 0.0f);
            titleAnimationSet.play(objectAnimatorTransfer).with(objectAnimatorAlpha);
            titleAnimationSet.setDuration(300);
            titleAnimationSet.setInterpolator(new AccelerateInterpolator());
            titleAnimationSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    performTitleAnimation2(textView, title);
                }

                // Restores position and alpha and sets the title directly. Android calls
                // onAnimationEnd after onAnimationCancel, so the fade-in still starts after this
                // reset.
                @Override
                public void onAnimationCancel(Animator animator) {
                    textView.setTranslationY(0);
                    textView.setAlpha(1.0f);
                    textView.setText(title);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            titleAnimationSet.start();
        }
    }

    /**
     * Second half of the swap. It puts in the new text and moves it from 10dp below back to 0
     * while fading in over 300ms with deceleration. The animator's start values replace the offset
     * set just before.
     */
    private void performTitleAnimation2(TextView textView, String title) {
        if (textView == null) {
            return;
        }
        textView.setAlpha(0.0f);
        textView.setTranslationY(-DimenUtils.dp(10));
        textView.setText(title);
        AnimatorSet titleAnimationSet = new AnimatorSet();
        ObjectAnimator objectAnimatorTransfer = ObjectAnimator.ofFloat(textView, "translationY", DimenUtils.dp(10), 0);
        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(textView, "alpha", 0.0f, 1.0f);
        titleAnimationSet.play(objectAnimatorTransfer).with(objectAnimatorAlpha);
        titleAnimationSet.setDuration(300);
        titleAnimationSet.setInterpolator(new DecelerateInterpolator());
        titleAnimationSet.start();
    }

    /**
     * 更新top float view 布局数据
     */
    public void updateTopFloatLayout() {
        // Fills the bar for thumbnail mode. Single videos get the fixed label and
        // getSingleVideoTitle. Albums get a 1-based position, such as "正在播放 3/5" for index 2 of
        // five, and that entry's desc when the index is in range. The continue button mirrors
        // whether the controller is paused.
        mTopFloatRoot.setVisibility(View.VISIBLE);
        if (mTitleBarWeakRef != null) {
            NewsDetailTitleBar titleBar = mTitleBarWeakRef.get();
            if (titleBar != null) {
                // Fades the title bar's bottom line to 0. The floating bar under it draws its own
                // 1 px divider.
                titleBar.transitBottomLine(0.0f);
            }
        }
        if (!isVideoAlbum()) {
            mNowPlaying.setText("正在播放");
            mNowPlayingTitle.setText(getSingleVideoTitle());
        }
        if (isVideoAlbum() && mCurrentAlbum != null && mCurrentAlbum.videolist != null) {
            mNowPlaying.setText(String.format("正在播放 %s/%s", mCurrentPlayingIndex + 1, mCurrentAlbum.videolist.size()));
            if (mCurrentPlayingIndex >= 0 && mCurrentPlayingIndex <= mCurrentAlbum.videolist.size() - 1) {
                VideoInfo video = mCurrentAlbum.videolist.get(mCurrentPlayingIndex);
                if (video != null && video.desc != null) {
                    mNowPlayingTitle.setText(video.desc);
                }
            }
        }
        if (mVideoLogicController.isPaused()) {
            mContinuePlayButton.setVisibility(View.VISIBLE);
        } else {
            mContinuePlayButton.setVisibility(View.GONE);
        }
    }

    public void hideTopFloatLayout() {
        mTopFloatRoot.setVisibility(View.GONE);
        mContinuePlayButton.setVisibility(View.GONE);
    }

    /**
     * Returns the album entry after mCurrentPlayingIndex, and only in thumbnail mode. At the last
     * entry, outside an album or in any other mode it returns null, which willPlayNext and
     * playNext treat as "nothing next".
     */
    public VideoInfo findPlayNext() {
        if (mShowingMode != null && mShowingMode.layoutType == THUMBNAIL_MODE) {
            if (isVideoAlbum() && mCurrentAlbum != null && mCurrentAlbum.videolist != null && mCurrentAlbum.videolist.size() > 0) {
                if (mCurrentPlayingIndex + 1 < mCurrentAlbum.videolist.size()) {
                    return mCurrentAlbum.videolist.get(mCurrentPlayingIndex + 1);
                }
            }
        }
        return null;
    }

    /**
     * Only in normal mode, re-syncs mCurrentPlayingIndex with the vid the controller is playing,
     * so the index follows whichever album entry is running.
     */
    public void whenVideoStart() {
        if (mShowingMode == null || mShowingMode.layoutType != NORMAL_MODE) {
            return;
        }
        fixCurrrentPlayingIndex();
    }

    public void whenVideoPause() {
    }

    public void whenVideoStop() {
    }

    /**
     * Scans the album linearly for the controller's vid. With no match or an empty vid, the index
     * keeps its old value. With duplicate vids, the first match wins.
     */
    private void fixCurrrentPlayingIndex() {
        if (!isVideoAlbum() || mCurrentAlbum == null || mCurrentAlbum.videolist == null) {
            return;
        }
        String vid = mVideoLogicController.getVid2();
        if (StringUtil.isEmpty(vid)) {
            return;
        }
        int index = 0;
        for (VideoInfo videoInfo : mCurrentAlbum.videolist) {
            if (videoInfo != null && vid.equals(videoInfo.vid)) {
                mCurrentPlayingIndex = index;
                break;
            }
            index++;
        }
    }

    /**
     * onProgress calls this on every tick of the last four seconds, so it runs many times per
     * video. The label text is reset each call, for example to "即将播放 4/5" while index 2 of five
     * plays. The vid stored as the label's tag makes the title animation run only once per
     * upcoming entry.
     */
    public void willPlayNext() {
        if (!isVideoAlbum()) {
            return;
        }
        if (mShowingMode != null && mShowingMode.layoutType != THUMBNAIL_MODE) {
            return;
        }
        VideoInfo videoInfo = findPlayNext();
        if (videoInfo != null) {
            mNowPlaying.setText(String.format("即将播放 %s/%s", mCurrentPlayingIndex + 2, mCurrentAlbum.videolist.size()));
            boolean exists = mNowPlaying.getTag() != null && mNowPlaying.getTag() instanceof String && mNowPlaying.getTag().equals(videoInfo.vid);
            if (!exists) {
                performTitleAnimation1(mNowPlayingTitle, videoInfo.getDesc());
                mNowPlaying.setTag(videoInfo.vid);
            }
        }
    }

    /**
     * 切换的更新视图
     */
    public void switchVideoViewMode(FloatVideoConfig videoViewMode, boolean animation) {
        // While the thumbnail shows anything past the first album entry, a repeated switch to
        // thumbnail mode is dropped. Switches to full screen and normal still go through.
        if (isOnThumbMode() && mCurrentPlayingIndex >= 1 && videoViewMode == mThumbnailMode) {
            return;
        }
        // The mode and the listener are updated before the layout work. With animation,
        // mShowingMode and the listener already report the new mode while the actual switch is
        // still queued.
        mShowingMode = videoViewMode;
        if (onViewModeChangedListener != null) {
            onViewModeChangedListener.onViewModeChanged(videoViewMode.layoutType);
        }

        // Vertical videos skip the post and switch at once. For other videos, an animated switch
        // is posted to the dispatcher and a non-animated one is applied immediately.
        if (animation && !mIsVerticalVideo) {
            TaskBridge.getDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    performVideoViewModeSwitch();
                }
            });
        } else {
            performVideoViewModeSwitch();
        }
    }

    /**
     * Steps run in this order: layout or vertical animation, controller visibility and state,
     * status callback, scroll position, close button and controller, floating bar and title bar,
     * then player visibility. Nothing happens until both mShowingMode and mPlayerView exist.
     */
    public void performVideoViewModeSwitch() {
        if (mShowingMode != null && mPlayerView != null) {
            verticalAndScreenMode();
            viewState();
            statusCallBack();
            scrollableMode();
            closeBtnMode();
            showingModeModeId();
            playView();
        }
    }

    /**
     * For a vertical video entering full screen, height animates from the current player height to
     * the usable screen height, width from the normal width to the screen's short side, and scroll
     * from the saved offsets to 0. Returning to normal reverses this only if the animator is open.
     * Every other case swaps in the mode's layout params at once.
     */
    private void verticalAndScreenMode() {
        //竖屏视频切换全屏和切回普通模式的时候使用动画
        if (mIsVerticalVideo && mShowingMode == mFullScreenMode) {
            mViewAnimationHelper.startAnimation(true, mPlayerView.getHeight(),
                    ScreenUtils.getUsableHeight(), mNormalVideoWidth,
                    ScreenUtils.getShortSide(), mSavedScrollX, 0, mSavedScrollY, 0);
        } else if (mIsVerticalVideo && mShowingMode == mNormalMode && mViewAnimationHelper.isOpen()) {
            mViewAnimationHelper.reverseAnimation();
        } else {
            mPlayerView.setLayoutParams(mShowingMode.layoutParams);
        }
    }

    /**
     * Pushes the mode's visibility value to the controller unless it is NOT_SETUP. The controller
     * state changes only when it differs, and after such a change the controller is toggled if
     * nothing is playing.
     */
    private void viewState() {
        if (mShowingMode.marginBottom != NOT_SETUP) {
            mVideoLogicController.setVideoVisibility(mShowingMode.marginBottom);
        }
        //切换播放器状态
        if (mShowingMode.marginTop != NOT_SETUP && mVideoLogicController.getState() != mShowingMode.marginTop) {
            mVideoLogicController.setState(mShowingMode.marginTop);
            if (!isInPlayState()) {
                getPlayerManager().getVideoView().toggleController();
            }
        }
    }

    /**
     * The listener receives the same value that viewState uses as the target controller state.
     */
    private void statusCallBack() {
        if (mViewStatusCallBack != null) {
            mViewStatusCallBack.onViewStatusChanged(mShowingMode.marginTop);
        }
    }

    /**
     * Modes that can drag follow the page by scrolling to the saved offsets. The others sit at
     * 0,0, so their layout params alone place them on screen.
     */
    private void scrollableMode() {
        if (mShowingMode.canDrag) {
            //可滚动
            setVideoViewVerticalPosition(mSavedScrollX, mSavedScrollY);
        } else {
            setVideoViewVerticalPosition(0, 0);
        }
    }

    /**
     * Modes without autoHide always hide the close button here. Modes with interceptTouch then
     * show it and refresh the video view's network state. All other modes hide the controller
     * instead.
     */
    private void closeBtnMode() {

        //关闭按钮
        if (mCloseBtn != null && !mShowingMode.autoHide) {
            mCloseBtn.setVisibility(View.GONE);
        }
        if (mShowingMode.interceptTouch) {
            tnMediaPlayer.getVideoView().onNetworkChanged();
            if (mCloseBtn != null) {
                mCloseBtn.setVisibility(View.VISIBLE);
            }
        } else {
            mVideoLogicController.hideControllerView();
        }
    }

    /**
     * Entering thumbnail mode while it is enabled fills and shows the floating bar, reports a
     * pause event, turns off the title bar's background alpha and runs the thumbnail callback.
     * Every other case, including thumbnail mode while disabled, hides the bar and re-enables the
     * alpha.
     */
    private void showingModeModeId() {
        if (mShowingMode.layoutType == THUMBNAIL_MODE && enableThumbnailMode) {
            updateTopFloatLayout();
            Item item = mSingleVideo == null ? null : mSingleVideo.item;
            String vid = mSingleVideo == null || mSingleVideo.video == null ? "" : mSingleVideo.video.vid;
            String cid = mCurrentAlbum == null ? "" : mCurrentAlbum.cid;
            String albumId = mCurrentAlbum == null ? "" : mCurrentAlbum.id;
            NewsDetailVideoReporter.reportVideoPause(item, mCurrentAlbum != null, vid, cid, albumId);

            enableTitlebarBackgroundAlpha(false);
            if (mOnThumbnailVideoShow != null) {
                mOnThumbnailVideoShow.call();
            }
        } else {
            hideTopFloatLayout();
            enableTitlebarBackgroundAlpha(true);
        }
    }

    /**
     * 是否显示导航栏背景
     */
    private void enableTitlebarBackgroundAlpha(boolean enable) {
        if (mTitleBarWeakRef != null) {
            NewsDetailTitleBar titleBar = mTitleBarWeakRef.get();
            if (titleBar != null) {
                titleBar.setEnableBackgroundAlpha(enable);
            }
        }
    }

    /**
     * With thumbnail mode disabled, a switch to it hides the player instead of shrinking it.
     */
    private void playView() {
        if (mShowingMode.layoutType == THUMBNAIL_MODE && !enableThumbnailMode) {
            mPlayerView.setVisibility(View.GONE);
        } else {
            mPlayerView.setVisibility(View.VISIBLE);
        }
    }

    private void log(String message) {
    }

    public interface VideoControllerListener {
    }

    /**
     * 判断点是否在CloseButton上
     */
    private boolean touchCloseButton(MotionEvent event) {
        if (mShowingMode == null || mShowingMode.layoutType != THUMBNAIL_MODE) {
            return false;
        }
        if (!mShowingMode.autoHide || mCloseBtn == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mCloseBtn.getGlobalVisibleRect(mRect);
            int scaleBorder = DimenUtils.dp(22);
            mRect.left -= scaleBorder;
            mRect.top -= scaleBorder;
            mRect.right = WindowSizeUtils.getScreenWidth(mContext);
            mRect.bottom += scaleBorder;
            if (AppUtil.isDebugMode()) {
            }
            if (mRect.contains((int) event.getX(), (int) event.getY())) {
                mCloseBtn.dispatchTouchEvent(event);
                performSlideUpAnimation(true);
                return true;
            }
        }
        return false;
    }

    /**
     * 判断touch是否在播放Title上
     */
    private boolean touchPlayingTitle(MotionEvent event) {
        if (mShowingMode == null || mShowingMode.layoutType != THUMBNAIL_MODE) {
            return false;
        }
        if (mNowPlayingTitle == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Rect rect = new Rect();
            mNowPlayingTitle.getGlobalVisibleRect(rect);
            if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                whenFloatTitleClicked();
                return true;
            }
        }
        return false;
    }

    /**
     * 判断touch是否在播放Title的容器中
     */
    private boolean touchTopFloatRightContainer(MotionEvent event) {
        if (mShowingMode == null || mShowingMode.layoutType != THUMBNAIL_MODE) {
            return false;
        }
        Rect rect = new Rect();
        mTopFloatRightContainer.getGlobalVisibleRect(rect);
        rect.right = WindowSizeUtils.getScreenWidth(mContext);
        if (rect.contains((int) event.getX(), (int) event.getY())) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                whenFloatTitleClicked();
            }
            return true;
        }
        return false;
    }

    /**
     * 判断点是否在当前控件区域内
     */
    @Override
    public boolean containTouch(MotionEvent event) {
        // Delegates to the controller with the current scroll, because the player's drawn position
        // shifts with the container's scroll.
        return mPlayerView != null && mVideoLogicController.isTouchInPlayer(event, getScrollX(), getScrollY());
    }

    /**
     * 判断当前videoview是否包含点击事件
     */
    @Override
    public boolean videoViewContainsTouch(MotionEvent event) {
        // Returns false for touches over the title bar, the mini audio bar or the bottom bar, even
        // when the player lies beneath them. Otherwise it returns true only when the touch is in
        // the player and the controller is in its waiting state.
        if (mTitleBarWeakRef != null) {
            NewsDetailTitleBar view = mTitleBarWeakRef.get();
            if (view != null) {
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                if (rect.contains((int) event.getX(), (int) event.getY())) {
                    return false;
                }
            }
        }
        if (isInMiniBar(event)) {
            return false;
        }
        if (isInBottom(event)) {
            return false;
        }
        int scrollX = this.getScrollX();
        int scrollY = this.getScrollY();
        return mPlayerView != null && mVideoLogicController.isTouchInPlayer(event, scrollX, scrollY)
                && (mVideoLogicController.isWaitingState());
    }

    /**
     * 是否点击在底部区域
     *
     * @return true in bottom false otherwise
     */
    private boolean isInBottom(MotionEvent event) {
        // A null event, a detached bar or a cleared reference all count as "not in the bottom
        // bar".
        if (event == null) {
            return false;
        }
        if (mBottomBarWeakRef == null) {
            return false;
        }
        BottomBar bottomBar = mBottomBarWeakRef.get();
        if (bottomBar == null) {
            return false;
        }
        Rect rect = new Rect();
        bottomBar.getGlobalVisibleRect(rect);
        if (rect.contains((int) event.getX(), (int) event.getY())) {
            return true;
        }
        return false;
    }

    private boolean isInMiniBar(MotionEvent event) {
        if (event == null) {
            return false;
        }
        if (miniBarWeakRef == null) {
            return false;
        }
        MiniAudioPlayBar miniAudioPlayBar = miniBarWeakRef.get();
        if (miniAudioPlayBar == null) {
            return false;
        }
        View miniBar = miniAudioPlayBar.getMiniBarContainer();
        if (miniBar == null) {
            return false;
        }
        Rect rect = new Rect();
        miniBar.getGlobalVisibleRect(rect);
        if (rect.contains((int) event.getX(), (int) event.getY())) {
            return true;
        }
        return false;
    }

    /**
     * 控制滑动
     */
    public void setVideoViewVerticalPosition(int scrollX, int scrollY) {
        // Scrolls this container's content, which moves the player, the floating bar and the
        // continue button together rather than changing the player's layout params.
        scrollTo(scrollX, scrollY);
        invalidate();
    }


    /**
     * 获取当前视频的显示模式
     */
    public int getShowingType() {
        // mShowingMode is set by init's first switch and no code here sets it back to null, so it
        // is non-null after construction.
        return mShowingMode.layoutType;
    }

    /**
     * 在滚动过程中，处理位置关系
     */
    public void handleScrollPosition() {
        // Ignored in full screen and while the container is gone.
        if (mShowingMode == null || mShowingMode.layoutType == FULLSCREEN_MODE || getVisibility() == GONE) {
            return;
        }
        // hidePlayer is the negation of "still in view". The player counts as visible only when
        // the vertical offset is under the normal height minus the title bar offset, the
        // horizontal offset is under the normal width minus 10 and above minus the content width,
        // and either the vertical offset is above minus the content height or the content is
        // shorter than the screen minus the bottom bar height. With a 607 px player and a 200 px
        // offset, a scroll of 400 stays visible and 420 hides it.
        boolean hidePlayer = mSavedScrollY < mNormalVideoHeight - mTitleBarOffset && mSavedScrollX < mNormalVideoWidth - 10
                && (mSavedScrollY > -mVideoContentHeight || mVideoContentHeight < WindowSizeUtils.getScreenHeight(getContext()) - (mBottomBarWeakRef != null && mBottomBarWeakRef.get() != null ? mBottomBarWeakRef.get().getHeight() : DimenUtils.dimenPx(ResourceIds.bottomBarHeight)))
                && mSavedScrollX > -mVideoContentWidth ? false :
                true;

        //超出范围时移除提示
        if (hidePlayer && mVideoLogicController != null) {
            // Tips are detached as soon as the player leaves view, whether or not the mode
            // changes.
            mVideoLogicController.detachTipsView(null);
        }

        //判断播放器界面在不在播放
        boolean isPlaying = isInPlayState();

        // The thumbnail is used only while playing and only when the remote switch allows it. In
        // every other case, including a paused player out of view, normal mode is restored or
        // kept.
        if (hidePlayer && isPlaying && RemoteConfigValues.shouldUseVideoThumbInNewsDetail()) {
            // 超出范围，切换到浮窗模式
            onVideoViewInvisible();
        } else {
            onVideoViewVisible();
        }
    }

    @Override
    public void setContentSize(int width, int height) {
        mVideoContentWidth = width;
        mVideoContentHeight = height;
    }

    /**
     * 是否处于播放中
     */
    public boolean isInPlayState() {
        // False until both the player view and the controller exist.
        if (mPlayerView != null && mVideoLogicController != null) {
            return mVideoLogicController.isPlaying();
        }
        return false;
    }

    public VideoPlayerWrapper getPlayerManager() {
        return tnMediaPlayer;
    }

    public TNVideoView getPlayerView() {
        return mPlayerView;
    }

    public void setVideoControllerListener(VideoControllerListener mVideoControllerListener) {
        this.mVideoControllerListener = mVideoControllerListener;
    }

    public void setViewStatusCallBack(ViewStatusListener mViewStatusCallBack) {
        this.mViewStatusCallBack = mViewStatusCallBack;
    }

    /**
     * The same controller as mVideoLogicController, read through the wrapper on each call.
     */
    @Override
    public PlayController getVideoPlayController() {
        return getPlayerManager().getPlayer();
    }

    @Override
    public void onProgress(long position, long duration, int percent) {
        log("pos: " + position + " /dur:" + duration);
        // Ad progress is ignored, so an ad ending never triggers the next-entry preview.
        if (mVideoLogicController != null && mVideoLogicController.isPlayingAD()) {
            return;
        }
        // 距离结束不足4秒时预告下一个视频
        if (duration - position <= 4000) {
            // With duration 120000 and position 116500, 3500 ms remain, so this runs on this tick
            // and on every later one until the end.
            willPlayNext();
        }
    }

    /**
     * 视频不可见时切换到小窗模式
     */
    public void onVideoViewInvisible() {
        // Repeat calls while already in thumbnail mode do nothing, so scrolling doesn't re-run the
        // switch for every offset.
        if (mShowingMode != null && mShowingMode.layoutType == THUMBNAIL_MODE) {
            return;
        }
        switchVideoViewMode(mThumbnailMode, true);
    }

    /**
     * In normal mode no switch happens. The player just follows the saved scroll, and only when
     * the controller's state matches the normal config's state value. From thumbnail or full
     * screen it switches back to normal with animation.
     */
    public void onVideoViewVisible() {
        if (mShowingMode != null && mShowingMode.layoutType == NORMAL_MODE) {
            if (mVideoLogicController != null && mPlayerView != null
                    && mVideoLogicController.getState() == mShowingMode.marginTop) {
                setVideoViewVerticalPosition(mSavedScrollX, mSavedScrollY);
            }
        } else {
            switchVideoViewMode(mNormalMode, true);
        }
    }

    /**
     * 视频播放完成的时候执行
     */
    public void onVideoComplete() {
    }

    /**
     * 关闭视频
     */
    public void closeVideoView() {
        // Stops playback, returns to normal mode and only then tells the listener. Nothing happens
        // when there is no player view.
        if (mPlayerView != null) {
            if (mCloseBtn != null) {
                mCloseBtn.setVisibility(View.GONE);
            }
            if (mVideoLogicController != null) {
                mVideoLogicController.stop();
            }
            onVideoViewVisible();
            //通知视频已关闭
            if (onViewModeChangedListener != null) {
                onViewModeChangedListener.onVideoViewClosed();
            }
        }
    }

    /**
     * 当视频切换全屏时使用
     */
    public void onScreenLandScape() {
        // The current mode is saved only when entering full screen, so a repeat call in full
        // screen can't overwrite the saved mode with full screen itself.
        if (mShowingMode != null && mShowingMode.layoutType == FULLSCREEN_MODE) {
            return;
        } else {
            //保存退出全屏后回到的模式
            savedModeBeforeFullScreen = mShowingMode;
            switchVideoViewMode(mFullScreenMode, false);
        }
    }

    /**
     * 全屏切回竖屏时使用，回到切入全屏前的模式
     */
    public void onScreenPortrait() {
        // Restores the saved mode once and clears it. Without a saved mode it falls back to
        // normal. Both switches skip animation.
        if (savedModeBeforeFullScreen != null) {
            switchVideoViewMode(savedModeBeforeFullScreen, false);
            savedModeBeforeFullScreen = null;
        } else {
            switchVideoViewMode(mNormalMode, false);
        }
    }

    /**
     * Each scroll report stores the offset and re-evaluates visibility at once.
     */
    public void onScrollVerticalPosition(int top) {
        mSavedScrollY = top;
        handleScrollPosition();
    }

    public void onScrollHorizontalPosition(int left) {
        mSavedScrollX = left;
        handleScrollPosition();
    }

    public void onThumbnailVideoShow(Action0 onThumbnailVideoShow) {
        this.mOnThumbnailVideoShow = onThumbnailVideoShow;
    }

    @Override
    public void blockVideoTouchEvent(boolean block) {
        // While blocked, dispatchTouchEvent returns false for every event, so neither the player
        // nor the floating bar sees touches.
        mDisableVideoTouch = block;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mVideoLogicController != null) {
            if (mVideoLogicController.getVideoProgressController() != null) {
                // Balances the addListener in init. init runs only from the constructors, so
                // reattaching the view does not register the listener again.
                mVideoLogicController.getVideoProgressController().removeListener(this);
            }
        }
    }

    /**
     * 标题栏偏移，用于计算播放器的距离
     */
    public void setTitleBarOffset(int top) {
        mTitleBarOffset = top;
    }

    public void setActivity(AbsDetailActivity activity) {
        this.mActivity = activity;
    }

    /**
     * Handles touches that land inside the player. A mode touch listener takes over completely.
     * Otherwise, unless the controller's state is 3003, the controller's own gesture handling runs
     * first; remaining taps are then re-targeted into the player's coordinates and dispatched to
     * it. Touches outside the player go to FrameLayout.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int scrollX = getScrollX();
        final int scrollY = getScrollY();

        if (mPlayerView != null && mVideoLogicController.isTouchInPlayer(event, scrollX, scrollY)) {

            //当前模式自定义的触摸处理
            if (mShowingMode.touchListener != null) {
                return mShowingMode.touchListener.onTouch(this, event);
            }

            if (mVideoLogicController.getState() != 3003) {
                //处理滑动和一些点击事件
                if (mVideoLogicController.onTouchEventInternal(this, event, false, scrollX, scrollY)) {
                    if (mActivity != null) {
                        // Pager scrolling is turned off while a player gesture consumes events and
                        // turned back on with ACTION_UP or when the controller declines the event.
                        mActivity.setViewPagerCanScroll(event.getAction() == MotionEvent.ACTION_UP);
                    }
                    return true;
                } else {
                    if (mActivity != null) {
                        mActivity.setViewPagerCanScroll(true);
                    }
                }
            }

            //将tap事件分发
            if (mVideoLogicController.shouldHandleTouch()) {
                mPlayerView.getHitRect(mRect);
                // A copy is shifted so the original event stays intact for the caller. The offset
                // converts container coordinates into the player's: with a hit rect at left 48,
                // top 300 and a scroll of (0, -100), the copy moves by (-48, -400).
                MotionEvent retargeted = MotionEvent.obtain(event);
                retargeted.offsetLocation(-(mRect.left - this.getScrollX()), -(mRect.top - this.getScrollY()));
                boolean result = mPlayerView.dispatchTouchEvent(retargeted);
                try {
                    retargeted.recycle();
                } catch (Throwable e) {
                    //Ignore
                }
                return result;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean shouldHandleHorizontalTouch(MotionEvent event) {
        // Claims horizontal gestures only when they start in the player and the controller accepts
        // touches.
        return mVideoLogicController.isTouchInPlayer(event, getScrollX(), getScrollY())
                && mVideoLogicController.shouldHandleTouch();
    }

    /**
     * Each frame sets a fresh size and scrolls to the interpolated offset. The new params have no
     * gravity or margins, so the player sits at the container's origin during the animation.
     */
    @Override
    public void doAnimationUpdateValue(boolean isEnter, int height, int width, int x, int y) {
        scrollTo(x, y);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        mPlayerView.setLayoutParams(layoutParams);
    }

    /**
     * At the end, the current mode's params replace the animation's. Entering full screen ends at
     * scroll 0,0, and leaving ends at the saved page offsets.
     */
    @Override
    public void doAnimationEnd(boolean isEnter) {
        if (mPlayerView != null) {
            mPlayerView.setLayoutParams(mShowingMode.layoutParams);
        }
        //结束的位置看状态
        scrollTo(isEnter ? 0 : mSavedScrollX, isEnter ? 0 : mSavedScrollY);
    }

    /**
     * Read on the next switch, where it decides both whether the switch runs synchronously and
     * whether full screen is animated.
     */
    public void setIsVerticalVideo(boolean isVerticalVideo) {
        this.mIsVerticalVideo = isVerticalVideo;
    }

    /**
     * Edits the config's layout params object in place. The new size reaches the player when a
     * switch next applies those params. For normal mode it also updates the saved width and height
     * used by handleScrollPosition and the vertical animation. Unknown mode values are ignored.
     */
    public void setModeSize(int mode, int width, int height) {
        switch (mode) {
            case FloatVideoContainer.NORMAL_MODE: {
                mNormalMode.layoutParams.width = width;
                mNormalMode.layoutParams.height = height;
                mNormalVideoWidth = width;
                mNormalVideoHeight = height;
                break;
            }
            case FloatVideoContainer.THUMBNAIL_MODE: {
                mThumbnailMode.layoutParams.width = width;
                mThumbnailMode.layoutParams.height = height;
                break;
            }
            case FULLSCREEN_MODE: {
                mFullScreenMode.layoutParams.width = width;
                mFullScreenMode.layoutParams.height = height;
                break;
            }
        }
    }

    /**
     * A listener on the showing mode makes dispatchTouchEvent hand every event to onTouchEvent,
     * which passes touches inside the player to it. Passing null restores the default handling.
     */
    public void setModeTouchListener(int mode, OnTouchListener listener) {
        switch (mode) {
            case NORMAL_MODE: {
                mNormalMode.touchListener = listener;
                break;
            }
            case THUMBNAIL_MODE: {
                mThumbnailMode.touchListener = listener;
                break;
            }
            case FULLSCREEN_MODE: {
                mFullScreenMode.touchListener = listener;
                break;
            }
        }
    }

    /**
     * Sets interceptTouch, which closeBtnMode reads on the next switch to decide between showing
     * the close button and hiding the controller.
     */
    public void setModeShowController(int mode, boolean isShowController) {
        switch (mode) {
            case NORMAL_MODE: {
                mNormalMode.interceptTouch = isShowController;
                break;
            }
            case THUMBNAIL_MODE: {
                mThumbnailMode.interceptTouch = isShowController;
                break;
            }
            case FULLSCREEN_MODE: {
                mFullScreenMode.interceptTouch = isShowController;
                break;
            }
        }
    }


    /**
     * 设置视图状态切换回调
     */
    public void setOnViewModeChangedListener(ViewModeChangedListener onViewModeChangedListener) {
        this.onViewModeChangedListener = onViewModeChangedListener;
    }

    /**
     * 暴露出视图状态切换回调接口
     */
    public interface ViewModeChangedListener {
        /**
         * 关闭视频视图的回调
         */
        void onVideoViewClosed();

        /**
         * 视频视图模式切换的回调
         *
         * @param viewMode 切换后的视图模式
         */
        void onViewModeChanged(int viewMode);
    }

    /**
     * Only in thumbnail mode, scrolls the container to (0, bottomMargin). The value isn't stored,
     * so the next mode switch's scroll step replaces it.
     */
    public void setThumbBottomMargin(int bottomMargin) {
        if (mShowingMode != null) {
            if (mShowingMode.layoutType == THUMBNAIL_MODE) {
                setVideoViewVerticalPosition(0, bottomMargin);
            }
        }
    }

    /**
     * 监听控制条的显示状态，同步关闭按钮和跟随控制条的控件
     */
    public void setupOnControllerVisibleListener() {
        // On each controller toggle, autoHide modes show the close button exactly when the
        // controller is hidden, and the follow views are synced with the controller's visibility.
        // Toggles before mShowingMode is set are ignored.
        if (mVideoLogicController == null) {
            return;
        }
        tnMediaPlayer.getVideoView().setVideoCallback(new ToggleListener() {
            @Override
            public void onToggleChanged(boolean visible) {
                if (mCloseBtn != null && mShowingMode != null) {
                    if (mShowingMode.autoHide) {
                        mCloseBtn.setVisibility(visible ? View.GONE : View.VISIBLE);
                    }
                    changeFollowControlBarViewVisibility(visible);
                }
            }
        });
    }

    @Override
    public void onPlayTime(long duration) {
        // Forwards play time to VideoProgressNotifier, with this container as the source.
        VideoProgressNotifier.notifyPlayTime(this, duration);
    }

    @Override
    public void onPlayTime(long duration, long durationMax) {
        VideoProgressNotifier.notifyProgress(this, duration, durationMax);
    }

    /**
     * 切换跟随控制条的控件的显示与隐藏，全屏模式下不处理
     */
    public void changeFollowControlBarViewVisibility(boolean isShowing) {
        // During ads every follow view is hidden, whatever was requested. Otherwise the first
        // view's visibility stands for the whole list: a request that matches it is skipped, and
        // full screen leaves the views unchanged. Nothing is done when the controller is null.
        if (mFollowControlBarViewList == null || mFollowControlBarViewList.size() == 0 || !enableChangeFollowViewVisibility) {
            return;
        }
        if (mVideoLogicController != null) {
            if (mVideoLogicController.isPlayingAD()) {
                for (View view : mFollowControlBarViewList) {
                    view.setVisibility(View.GONE);
                }
                return;
            }
            boolean visible = mFollowControlBarViewList.get(0).getVisibility() == View.VISIBLE;
            if (visible == isShowing) {
                return;
            }
            if (mShowingMode != null && mShowingMode == mFullScreenMode) {
                return;
            }
            for (View view : mFollowControlBarViewList) {
                view.setVisibility(isShowing ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * 尝试播放下一个
     */
    public boolean playNext() {
        // Returns true whenever there is a next entry, including the offline case where only a
        // toast is shown, so callers close the player only when nothing follows. On success it
        // starts the entry through the content manager, advances the index, refreshes the bar and
        // reports a click with the single video's vid and the album's ids.
        VideoInfo nextVideo = findPlayNext();
        if (nextVideo != null && mCurrentAlbum != null) {
            if (!NetStatusHelper.isConnectedWithRefresh(true)) {
                ToastHelper.getInstance().showTip("网络不可用，请检查网络。");
                return true;
            }

            mAbsContentManager.playVideo(nextVideo, mCurrentAlbum.cid, false, nextVideo.desc, 0);
            mCurrentPlayingIndex++;
            updateTopFloatLayout();

            Item item = mSingleVideo == null ? null : mSingleVideo.item;
            String vid = mSingleVideo == null || mSingleVideo.video == null ? "" : mSingleVideo.video.vid;
            String cid = mCurrentAlbum.cid;
            String albumId = mCurrentAlbum.id;
            NewsDetailVideoReporter.reportVideoClick(item, vid, cid, albumId);

            return true;
        }
        return false;
    }

    /**
     * 向上滑动关闭
     */
    public void performSlideUpAnimation(boolean backClick) {
        // Only reports a completion event. backClick chooses "closeBtn" or "slideUp" as the
        // reason.
        Item item = mSingleVideo == null ? null : mSingleVideo.item;
        String vid = mSingleVideo == null || mSingleVideo.video == null ? "" : mSingleVideo.video.vid;
        String cid = mCurrentAlbum == null ? "" : mCurrentAlbum.cid;
        String albumId = mCurrentAlbum == null ? "" : mCurrentAlbum.id;
        NewsDetailVideoReporter.reportVideoComplete(item, isVideoAlbum(), vid, cid, albumId,
                backClick ? "closeBtn" : "slideUp");
    }

    private void clickVideoAlbum() {
        // An index outside the album list is rejected before the get call below.
        if (mCurrentAlbumIndex < 0 || mCurrentAlbumIndex >= mAlbums.size()) {
            return;
        }
        // Opens the album's video page at the entry now playing. The vid is that entry's when the
        // index fits the list and empty otherwise. The mini player is then closed.
        MobVideoNews video = mAlbums.get(mCurrentAlbumIndex);
        if (video == null || video.id == null) {
            return;
        }
        String mVid = "";
        if (video.videolist != null && mCurrentPlayingIndex >= 0 && mCurrentPlayingIndex <= video.videolist.size() - 1) {
            VideoInfo videoInfo = video.videolist.get(mCurrentPlayingIndex);
            if (videoInfo != null) {
                mVid = videoInfo.vid;
            }
        }
        JumpHelper.jumpToVideo(mContext, video.id, mChlid, video.atype, "", mVid);
        closeVideoView();
    }

    /**
     * 点击视频，进入沉浸式视频详情页
     */
    private boolean clickVideo() {
        // Returns true only when the single video has no id: it doesn't navigate, and
        // whenFloatTitleClicked skips its report. When the interceptor asks to resume, it returns
        // false without navigating, so the start event is still reported. Otherwise it opens the
        // immersive detail page with the channel, item, page type, position and mute flag.
        long position = 0;
        if (mVideoLogicController != null) {
            position = mVideoLogicController.getCurrentPosition();
        }
        if (mPlayInterceptor != null && mPlayInterceptor.shouldResume(position)) {
            return false;
        }
        if (mSingleVideo != null && mSingleVideo.video != null) {
            if (StringUtil.isEmpty(mSingleVideo.video.id)) {
                //单视频数据没有id，无法跳转
                if (AppUtil.isDebugMode()) {
                    ToastHelper.getInstance().showDefault("(@debug)videoinfo里面没有id，不跳转");
                }
                return true;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("com.tencent_news_detail_chlid", mChlid);
        NewsDetailPlayInterceptorKt.putDetailItemIntoBundle(mSingleVideo, bundle);
        bundle.putInt("page_type", 6);
        if (mVideoLogicController != null){
            bundle.putLong("video_position", mVideoLogicController.getCurrentPosition());
        }
        bundle.putString("com.tencent_news_list_item", "0");
        // The mute flag is true only when a content manager exists and reports ready.
        bundle.putBoolean("need_mute_play", mAbsContentManager != null && mAbsContentManager.isReady());
        QNRouter.requestFromString(mContext, "/video/immersive/detail").withExtras(bundle).open();
        return false;
    }

    /**
     * 点击左上角title
     */
    public void whenFloatTitleClicked() {
        // Taps within 1000 ms of the last accepted one are dropped. The click listener and both
        // touch checks call this method, and the window keeps repeated calls from opening the
        // video twice.
        if (System.currentTimeMillis() - mLastTitleClickTick < 1000) {
            return;
        }
        mLastTitleClickTick = System.currentTimeMillis();
        if (isVideoAlbum()) { //视频组
            clickVideoAlbum();
        } else { //单视频
            if (clickVideo()) {
                return;
            }
        }
        Item item = mSingleVideo == null ? null : mSingleVideo.item;
        String vid = mSingleVideo == null || mSingleVideo.video == null ? "" : mSingleVideo.video.vid;
        String cid = mCurrentAlbum == null ? "" : mCurrentAlbum.cid;
        String albumId = mCurrentAlbum == null ? "" : mCurrentAlbum.id;
        NewsDetailVideoReporter.reportVideoStart(item, isVideoAlbum(), vid, cid, albumId);
    }

    /**
     * 点击视频播放或暂停按钮
     */
    public void whenFloatingVideoPauseClicked() {
        // Acts on the controller state. Paused resumes playback and hides the play icon. Finished
        // plays the next entry after a network check, or closes when there is none. An ad ignores
        // the tap. Anything else pauses and shows the play icon.
        if (mVideoLogicController.isPaused()) {
            mVideoLogicController.start();
            if (mContinuePlayButton != null) {
                mContinuePlayButton.setVisibility(View.GONE);
            }
        } else if (mVideoLogicController.isPlayingComplete()) {
            if (!NetStatusHelper.isConnectedWithRefresh(true)) {
                ToastHelper.getInstance().showTip("网络不可用，请检查网络。");
                return;
            }
            if (!playNext()) {
                closeVideoView();
            }
        } else if (mVideoLogicController.isPlayingAD()) {
            return;
        } else {
            mVideoLogicController.pause();
            if (mContinuePlayButton != null) {
                mContinuePlayButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The order sets priority. A blocked container returns false at once. Then the close button
     * area, the title, the text column, a mode touch listener and the floating bar each get the
     * event before FrameLayout's normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //是否禁用
        if (mDisableVideoTouch) {
            return false;
        }
        //CloseButton点击事件
        if (touchCloseButton(event)) {
            return true;
        }
        //title文字部分点击区域
        if (touchPlayingTitle(event)) {
            return true;
        }
        //Title的容器点击区域
        if (touchTopFloatRightContainer(event)) {
            return true;
        }
        if (mShowingMode != null && mShowingMode.touchListener != null) {
            return onTouchEvent(event);
        }
        //小窗模式下浮层区域拦截
        if (dispatchTouchEventLastCase(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 被浮层拦截返回true
     */
    private boolean dispatchTouchEventLastCase(MotionEvent event) {
        // In thumbnail mode, events whose raw screen point falls inside the floating bar are
        // consumed here and never reach FrameLayout's dispatch to the children.
        if (mShowingMode != null && mShowingMode.layoutType == THUMBNAIL_MODE) {
            Rect rect = new Rect();
            rect.right = ScreenUtils.getUsableWidth();
            mTopFloatRoot.getGlobalVisibleRect(rect);
            if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                return true;
            }
        }
        return false;
    }

    private void logTouch(MotionEvent event) {
        if (AppUtil.isDebugMode()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Rect rect = new Rect();
                mTopFloatRoot.getGlobalVisibleRect(rect);
                Rect rect2 = new Rect();
                mTopFloatRightContainer.getGlobalVisibleRect(rect2);
                Rect rect3 = new Rect();
                mCloseBtn.getGlobalVisibleRect(rect3);
            }
        }
    }

    /**
     * @return 播放中被拦截时返回true
     */
    @Override
    public boolean toggleController() {
        long position = 0;
        if (mVideoLogicController != null) {
            position = mVideoLogicController.getCurrentPosition();
        }
        if (isInPlayState()
                && mPlayInterceptor != null && mPlayInterceptor.shouldResume(position)) {
            return true;
        }
        getPlayerManager().getVideoView().toggleController();
        return false;
    }
}
