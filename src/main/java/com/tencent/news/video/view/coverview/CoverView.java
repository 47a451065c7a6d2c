/*
 * Provides the cover layer drawn over a video player. It inflates a layout holding a cover image,
 * a loading indicator, a play button and a pay-panel container, and switches them as playback
 * moves through reset, loading, prepared, error and hidden states. Callers drive it through
 * onReset, setLoading, onPrepared, hideLoading and the error methods, and each of these combines
 * the play-button, progress-bar, cover-image and cover-state setters in a fixed order. Cover
 * hiding is deferred through runnables posted on this view and an alpha animator on the whole
 * layer, which share the isCoverImageHiding and mProgressBarState flags. Subclasses supply the
 * layout and the inner, full-screen and floating cover variants.
 */
package com.tencent.news.video.view.coverview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.fresco.drawee.drawable.ScalingUtils;
import com.tencent.news.anim.AnimatorController;
import com.tencent.news.biz.qnplayer.PlayerLayoutIds;
import com.tencent.news.biz.qnplayer.PlayerStringIds;
import com.tencent.news.biz.qnplayer.PlayerViewIds;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.kkvideo.view.VideoLoadingProgress;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.module.comment.viewpool.PageType;
import com.tencent.news.module.comment.viewpool.ViewPoolUtils;
import com.tencent.news.qnplayer.CoverColorListener;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.layer.BaseLayer;
import com.tencent.news.video.view.PlayButtonView;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Receives night-mode colour changes through CoverColorListener, which setCoverImageDarkColor
 * implements by picking the cover image's background.
 */
public abstract class CoverView extends BaseLayer implements CoverColorListener
{
    public static final int ANIMATION_DURATION = 2000;

    public static final int ANIM_DURATION_FIRST = 680;
    public static final int ANIM_DURATION_SECOND = 1000;
    public static final int ANIM_DURATION_ALL_TIME = 800;
    public static final float ANIM_MIDDLE_ALPHA = 0.4f;

    /** 重置视屏封面ImageView */
    private Runnable resetCoverRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if (mCoverImage != null)
            {
                mCoverImage.clearAnimation();
                mCoverImage.setVisibility(View.GONE);
            }
            isCoverImageHiding = false;
            if (mProgressBarState)
            {
                setProgressBarState(true);
            }
            mProgressBarState = false;
            removeErrorView();
        }
    };

    public Context mContext;

    public CoverView(Context context)
    {
        super(context);
        init(context);
    }

    public CoverView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public CoverView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * initView runs first so that the progress bar and play button exist before they are checked
     * here. mContext is assigned only afterwards, so an initView override must use the context
     * parameter, not mContext. mContext holds the application context, which later error views are
     * built from.
     */
    private final void init(Context context)
    {
        initView(context);
        // Replaces the constructor's context with the application context; every view this class
        // creates later is built with it.
        mContext = AppUtil.getGlobalApplication().getApplicationContext();

        if (mProgressBar != null && !initShowProgressBar)
        {
            mProgressBar.setVisibility(GONE);
        }

        removeErrorView();

        // 初始化动画
        initAnimation();

        if (mAwaysHidePlayButton && mPlay != null)
        {
            mPlay.setVisibility(GONE);
        }
    }

    /** 继承的类实现 */
    public int getLayoutResId()
    {
        return PlayerLayoutIds.playerLayoutId5;
    }

    /** 初始化View */
    public void initView(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates directly into this layer, so the layout's views become children of this
        // FrameLayout-based view.
        inflater.inflate(getLayoutResId(), this);
        mProgressBar = findViewById(ResIds.coverProgressBar);
        mCoverImage = (AsyncImageView) findViewById(ResIds.coverImage);
        mPlay = (PlayButtonView) findViewById(ResIds.coverPlayButton);
        // mPlay is dereferenced without a null check, so the inflated layout must contain the
        // play-button id.
        mPlay.setVisibility(View.VISIBLE);
        setId(PlayerViewIds.playerViewId6);

        mPayPanelContainer = (FrameLayout) findViewById(ResIds.payPanelContainer);
    }

    /** 只显示加载进度 */
    public void onlyShowProgress(boolean onlyProgress)
    {
        // Only a VideoLoadingProgress supports progress-only mode; any other progress view is left
        // as it is.
        if (mProgressBar != null && mProgressBar instanceof VideoLoadingProgress)
        {
            ((VideoLoadingProgress) mProgressBar).onlyShowProgress(onlyProgress);
        }
    }

    public void updateVideoViewConfig(VideoViewConfig videoViewConfig)
    {
        this.mVideoViewConfig = videoViewConfig;
    }

    /** 需要显示播放按钮时，重屏播放按钮的监听事件 */
    public void setOnPlayClickListener(OnClickListener listener)
    {
        mPlay.setOnClickListener(listener);
    }

    /** 封面图片状态显示时的监听事件 */
    private Function1<Boolean, Object> onCoverImageStateListener;

    public void setOnCoverImageStateListener(Function1<Boolean, Object> onCoverImageStateListener)
    {
        this.onCoverImageStateListener = onCoverImageStateListener;
    }

    /** 点击重试按钮的监听事件 */
    private View.OnClickListener mRetryClickListener;

    public void setOnRetryClickListener(View.OnClickListener listener)
    {
        mRetryClickListener = listener;
    }

    /** 显示播放按钮 */
    public void setPlayButtonState(boolean state, int viewState)
    {
        if (ignoreVideoLoading()) {
            state = false;
        }
        if(mAwaysHidePlayButton)
        {
            return;
        }
        mPlayButtonState = state;
        if (mPlay != null)
        {
            if (mPlayButtonState)
            {
                mPlay.setVisibility(View.VISIBLE);
            }
            else
            {
                mPlay.setVisibility(View.GONE);
            }
        }
    }

    public boolean getPlayButtonState()
    {
        return mPlayButtonState;
    }

    public PlayButtonView getPlayButtonView() {
        return mPlay;
    }

    /**
     * 播放按钮是否可用
     */
    public boolean mPlayButtonState = true;

    public boolean isLoading()
    {
        return mIsLoading;
    }

    // 记录是否正处于loading状态
    private boolean mIsLoading = false;
    public boolean initShowProgressBar = false;

    /** 显示加载状态 */
    public void setProgressBarState(boolean state)
    {
        if (ignoreVideoLoading()) {
            state = false;
        }
        mProgressBarState = state;
        if (mProgressBar != null)
        {
            if (mProgressBarState && !isCoverImageHiding)
            {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            else
            {
                mProgressBar.setVisibility(View.GONE);
            }
        }
        mIsLoading = mProgressBarState;
    }

    private boolean mProgressBarState = true;
    public boolean mIgnoreNightModeConfig = false;
    public boolean mIsDarkMode = false;
    private boolean mNeedCoverAnimation = false;

    @Override
    public void setCoverImageDarkColor(boolean ignoreNightModeConfig, boolean isDarkMode)
    {
        mIgnoreNightModeConfig = ignoreNightModeConfig;
        mIsDarkMode = isDarkMode;

        // Without the override, the cover background follows the skin attribute. With the
        // override, the dark or light block chosen through setDarkBgBlock or setBgBlock is used
        // instead.
        if (!mIgnoreNightModeConfig)
        {
            SkinHelper.setViewBackgroundRes(mCoverImage, AttrRes2.b9);
        }
        else
        {
            SkinHelper.setViewBackgroundRes(mCoverImage, mIsDarkMode ? mDarkBgBlock : mBgBlock);
        }
    }

    /** 显示封面图片 */
    public void setCoverImageState(boolean state)
    {
        if (onCoverImageStateListener != null)
        {
            onCoverImageStateListener.invoke(state);
        }

        if (mCoverImage != null)
        {
            setAlpha(1.0f);
            if (state)
            {
                // Cancels a pending delayed hide, so an earlier hideCoverAnim cannot make the
                // re-shown cover disappear.
                removeCallbacks(doAfterCoverAnim);
                mCoverImage.setVisibility(View.VISIBLE);
            }
            else
            {
                // With a delay of 0, the cover disappears on the next pass of the view's message
                // queue rather than immediately.
                hideCoverAnim(0);
            }
        }
    }

    /** 视频状态的初始化 */
    public void onReset(int viewState)
    {
        setVisibility(View.VISIBLE);
        setPlayButtonState(true, viewState);
        setCoverState(viewState);
        bringToFront();
        onReset();
    }

    /** 准备播放的loading状态 */
    public void setLoading(int viewState)
    {
        bringToFront();
        setVisibility(View.VISIBLE);
        setPlayButtonState(false, viewState);
        setCoverImageState(true);
        setProgressBarState(true);
        setCoverState(viewState);
    }

    /** 开始播放 */
    public void onPrepared(int viewState)
    {
        setProgressBarState(false);
        setPlayButtonState(false, viewState);
        setCoverState(viewState);
    }

    /** 播放失败 */
    public void onError(int errorCode, int subCode)
    {
        if (mErrorView == null)
        {
            mErrorView = new TextView(mContext);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, DimenUtils.dp2px(15), DimenUtils.dp2px(15));
            params.gravity = Gravity.END | Gravity.BOTTOM;
            mErrorView.setLayoutParams(params);
            mErrorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
            SkinHelper.setTextColorRes(mErrorView, AttrRes2.attrGroup4Sub11);
            mErrorView.setShadowLayer(2, 2, 2, mContext.getResources().getColor(AttrRes2.attrGroup16));
            mErrorView.setVisibility(View.VISIBLE);
        }

        if (mErrorView.getParent() == null)
        {
            addView(mErrorView);
        }

        // The message is formatted from a string resource with the error code and sub-code as its
        // two arguments.
        mErrorView.setText(String.format(mContext.getString(PlayerStringIds.playerStringId),
                errorCode, subCode));
        boolean visible = true;
        // For error codes that ErrorCodeChecker treats as the 104 or 200 case, the text is still
        // set but the view stays gone. This check only runs once setVideoParams has supplied
        // video params.
        if (mVideoParams != null && (ErrorCodeChecker.isErrorCode104(errorCode, subCode, mVideoParams.getMatchId()) || ErrorCodeChecker.isErrorCode200(errorCode, subCode, mVideoParams.getMatchId())))
        {
            visible = false;
        }
        ViewUtils.setVisibleOrGone(mErrorView, visible);
    }

    /**
     * The live error view is created once at full size. The retry listener is re-applied on every
     * call, so the latest one set with setOnRetryClickListener is used. attach(this) is handed
     * this layer as the host.
     */
    public void onLiveError(int type, int errCode)
    {
        if (mLiveErrorView == null)
        {
            mLiveErrorView = new RoseLiveErrorView(mContext);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mLiveErrorView.setLayoutParams(params);
            mLiveErrorView.setVisibility(View.VISIBLE);
        }
        mLiveErrorView.setOnRetryListener(mRetryClickListener);
        mLiveErrorView.setErrorCode(type, errCode);
        mLiveErrorView.attach(this);
    }

    /**
     * Both error views are handled. The text view is removed only when it currently has a parent,
     * so calling this repeatedly or before any error is harmless.
     */
    public void removeErrorView()
    {
        if (mLiveErrorView != null)
        {
            mLiveErrorView.detach();
        }
        if (mErrorView != null && mErrorView.getParent() != null)
        {
            removeView(mErrorView);
        }
    }

    /** 普通状态的封面，由子类实现 */
    public void setInnerCover() 
    {
    }
    /** 全屏状态的封面，由子类实现 */
    public void setFullCover()
    {
    }
    /** 浮窗状态的封面，由子类实现 */
    public void setFloatCover()
    {
    }

    @Override
    public void clearReference()
    {
        ViewPoolUtils.recycle(this);
    }

    public void setBgBlock(int bgBlock)
    {
        mBgBlock = bgBlock;
    }

    public void setDarkBgBlock(int darkBgBlock)
    {
        mDarkBgBlock = darkBgBlock;
    }

    /**
     * Stores the state and calls the matching subclass hook: 3001 calls setInnerCover, 3002 calls
     * setFullCover and 3003 calls setFloatCover. Any other value is stored without calling a hook.
     */
    public final void setCoverState(int viewState)
    {
        mViewState = viewState;
        switch (viewState)
        {
            case 3001:
            {
                setInnerCover();
                break;
            }
            case 3002:
            {
                setFullCover();
                break;
            }

            case 3003:
            {
                setFloatCover();
                break;
            }
        }
    }

    // 封面图片背景颜色
    public int mBgBlock = AttrRes2.b9;
    // 黑夜模式封面图片背景颜色
    public int mDarkBgBlock = AttrRes2.e1;
    public int mViewState = 3001;




    /** 封面图片,ImageView */
    public AsyncImageView mCoverImage;

    public FrameLayout mPayPanelContainer;

    public AnimatorController mAlphaAnimator;
    public VideoViewConfig mVideoViewConfig;

    /** 设置封面 */
    public void setCoverImage(Bitmap bitmap)
    {
        mCoverImage.setBitmapWithResetUrl(bitmap);
    }

    /** 设置封面图片背景 */
    public void setCoverBackground(Drawable drawable)
    {
        if (mCoverImage != null)
        {
            mCoverImage.setBackgroundDrawable(drawable);
        }
    }

    /**
     * 设置封面图片的url，尽量使用setCoverImageProvider
     */
    public void setCoverImage(String url)
    {
        if (mCoverImage != null)
        {

            mCoverImage.setDefaultImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
            mCoverImage.setUrl(url, ImageType.SMALL_IMAGE, ResDrawables.coverPlaceholder);

            mCoverImage.setPlaceHolderType(2);

            SkinHelper.setViewBackgroundRes(mCoverImage, AttrRes2.b9);
        }
    }

    /**
     * 设置封面图片的provider<br>
     * 
     * @param binder
     */
    public void setCoverImageProvider(@Nullable CoverImageBinder binder)
    {
        if(binder != null)
        {
            binder.bind(mCoverImage);
        }
        if(mCoverImage != null)
        {
            // 重置默认加载时的缩放方式
            mCoverImage.setDefaultImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
    }

    @Deprecated
    public void setCoverScaleType(ImageView.ScaleType scaleType)
    {
        if (mCoverImage != null)
        {
            mCoverImage.setScaleType(scaleType);
        }
    }

    public void setCoverScaleType(ScalingUtils.ScaleType scaleType) {
        if (mCoverImage != null) {
            mCoverImage.setActualScaleType(scaleType);
        }
    }

    /**
     * Cancels the fade, then drops both pending runnables so that a late hide or progress show
     * cannot undo the reset. After that it restores full alpha, turns loading off, shows the cover
     * and clears errors.
     */
    public void onReset()
    {
        if (mAlphaAnimator != null)
        {
            mAlphaAnimator.cancel();
        }
        removeCallbacks(doAfterCoverAnim);
        removeCallbacks(showProgressRunnable);
        hideProgressBar();
        setAlpha(1.0f);
        setProgressBarState(false);
        setCoverImageState(true);
        removeErrorView();
    }

    public void onLiveEnd()
    {

    }

    public View mProgressBar;
    public PlayButtonView mPlay;
    public TextView mErrorView; // 错误显示View
    public RoseLiveErrorView mLiveErrorView;


    /**
     * CPBug相关界面
     */
    public boolean isCpErrorShowOp = false;

    public void onCpError(
            Item item, String vid, int position, int id, boolean showBtn, long totalTime, View.OnClickListener shareListener,
            View.OnClickListener retryListener, View.OnClickListener favoriteListener, View.OnClickListener backListener)
    {
    }

    public boolean isCpErrorShowOp()
    {
        return isCpErrorShowOp;
    }

    public void setCpErrorShowOp(boolean cpErrorShowOp)
    {
        isCpErrorShowOp = cpErrorShowOp;
    }

    /**
     * Hides the loading state. The cover goes through hideCoverAnim(0), so it disappears on the
     * next message-queue pass, and the whole layer is shown or hidden according to isVisible.
     */
    public void hideLoading(int viewState, boolean isVisible)
    {
        setVisibility(isVisible ? View.VISIBLE : View.GONE);
        setProgressBarState(false);
        setCoverImageState(false);
        setPlayButtonState(false, viewState);
        setCoverState(viewState);
    }

    /**
     * Sets mProgressBarState to true while hiding the bar, and leaves mIsLoading unchanged.
     */
    public void hideProgressBar()
    {
        mProgressBarState = true;
        if (mProgressBar != null)
        {
            mProgressBar.setVisibility(GONE);
        }
    }

    /** 带动画隐藏封面 */
    public void hideCoverImageWithAnim()
    {
        hideCoverAnim(200);
    }

    public void onPayPanelStartLoading() { }

    public void onPayPanelLoadFinish() { }

    public void onPayPanelShow() { }

    public void onPayPanelHide() { }

    @Override
    public PageType getVideoLayerType()
    {
        return PageType.VIDEO_COVER;
    }

    /** 是否允许封面动画 */
    public boolean allowCoverAnim = true;

    /**
     * Ad items can suppress the loading bar and play button. The check only applies once
     * setVideoParams has supplied params.
     */
    private boolean ignoreVideoLoading()
    {
        if (mVideoParams != null && mVideoParams.getItem() instanceof IAdvert)
        {
            return ((IAdvert)mVideoParams.getItem()).ignoreVideoLoading();
        }
        return false;
    }

    /**
     * 隐藏封面
     */
    public void playCoverImageGoneAnim()
    {
        if (!allowCoverAnim)
            return;

        playCoverImageGoneAnim(ANIM_DURATION_FIRST);
    }

    /**
     * Marks the cover as hiding and hides the bar, then re-posts showProgressRunnable so that only
     * one is pending. For example, with 680 ms the layer fades toward 0.6 alpha; at 680 ms the
     * fade pauses before its 800 ms end and the loading bar appears.
     */
    private void playCoverImageGoneAnim(int duration)
    {
        if (mNeedCoverAnimation)
        {
            mAlphaAnimator.start();
        }
        isCoverImageHiding = true;
        setProgressBarState(false);
        removeCallbacks(showProgressRunnable);
        postDelayed(showProgressRunnable, duration);
    }


    public boolean isCoverVisible(){
        return mCoverImage != null && mCoverImage.getVisibility() == View.VISIBLE;
    }
    /** true，封面图片隐藏 */
    public boolean isCoverImageHiding = false;

    /**
     * Clears the hiding flag before asking for the bar, because setProgressBarState keeps the bar
     * gone while isCoverImageHiding is true. mAlphaAnimator is created in init, so pause is called
     * on an existing controller.
     */
    private Runnable showProgressRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            isCoverImageHiding = false;
            mAlphaAnimator.pause();
            setProgressBarState(true);
        }
    };

    /**
     * Cancels any pending progress show and hides the bar. Re-posting doAfterCoverAnim restarts
     * the delay on each call, so repeated calls hide the cover only once, after the last delay.
     */
    private void hideCoverAnim(int duration)
    {
        if (mNeedCoverAnimation)
        {
            mAlphaAnimator.resume();
        }
        isCoverImageHiding = false;
        removeCallbacks(showProgressRunnable);
        setProgressBarState(false);
        removeCallbacks(doAfterCoverAnim);
        postDelayed(doAfterCoverAnim, duration);
    }

    /**
     * Runs at the end of a hide. It restores alpha to 1 because the fade animator may have lowered
     * the whole layer's alpha.
     */
    public Runnable doAfterCoverAnim = new Runnable()
    {
        @Override
        public void run()
        {
            if (mCoverImage != null)
            {
                mCoverImage.setVisibility(View.GONE);
            }
            hideProgressBar();
            setAlpha(1.0f);
        }
    };

    private void initAnimation()
    {
        // Animates the alpha of this whole layer, not just the cover image, from 1.0 to 0.6 over
        // 800 ms. It only starts or resumes when setNeedAnimation(true) has been called.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.6f);
        alphaAnimator.setDuration(ANIM_DURATION_ALL_TIME);
        mAlphaAnimator = new AnimatorController(alphaAnimator);
    }

    @NotNull
    public View getView()
    {
        return this;
    }

    /** 是否总是隐藏play按钮 */
    public boolean mAwaysHidePlayButton = false;

    /**
     * Passing true hides the button at once. Passing false does not show it again; it becomes
     * visible on the next setPlayButtonState(true).
     */
    public void setAwaysHidePlayButton(boolean hide)
    {
        mAwaysHidePlayButton = hide;
        if (hide && mPlay != null)
        {
            mPlay.setVisibility(View.GONE);
        }
    }

    public boolean getIsAwaysHidePlayButton()
    {
        return mAwaysHidePlayButton;
    }

    @Nullable
    public VideoParams mVideoParams;

    public void setNeedAnimation(boolean needAnimation)
    {
        this.mNeedCoverAnimation = needAnimation;
    }

    /**
     * Falls back to an id lookup when the field was not set by initView.
     */
    public ViewGroup getAuthPayPanelContainer()
    {
        if (mPayPanelContainer != null)
        {
            return mPayPanelContainer;
        }
        else
        {
            return findViewById(ResIds.payPanelContainer);
        }
    }

    /**
     * These params are read by ignoreVideoLoading and by onError's error-code check.
     */
    public void setVideoParams(VideoParams videoParams)
    {
        this.mVideoParams = videoParams;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
    }
}
