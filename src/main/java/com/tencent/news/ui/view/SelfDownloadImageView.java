/*
 * An ImageView that fetches a still image or a GIF through ImageLoader and shows whatever comes
 * back, optionally cropped to a circle and with a configured scale type and background.
 * setImageSrcUrl or setImageSrcUrlWithOption records the url and tag, then requestImageBitmap
 * either plays a GIF already in the local cache or calls startLoadRemotePic. Results arrive in
 * onResponse, onReceiving and onError, which compare the result tag with mImageTag and
 * mGifImageTag to tell a still result from a GIF result. GIF frames come from AnimatePlayer
 * through onNextBitmapReady. On window detach, playback stops, the view remembers whether a GIF
 * was playing so attach can resume it, and registered lifecycle callbacks receive onDestroy; the
 * optional progress views are null-checked before use.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.fresco.imageformat.ImageFormat;
import com.tencent.news.anim.SlideAnimation;
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallback;
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry;
import com.tencent.news.fresco.ImageCachePaths;
import com.tencent.news.fresco.animate.AnimatePlayer;
import com.tencent.news.job.image.ImageLoadCallback;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.job.image.config.ImageOptions;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.adapter.ImageDetailAdapter;
import com.tencent.news.ui.component.DimenIds;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.image.ImageUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Acts as the loader's result callback, the animation player's frame callback and a holder of
 * lifecycle callbacks, so all three flows end in this one view.
 */
public class SelfDownloadImageView extends ImageView implements ImageLoadCallback, AnimatePlayer.AnimateCallback, ILifeCycleCallbackEntry {
    public ProgressBar mGifProgressBar;
    public RelativeLayout pbLoadingLayout;
    public String mGroupTag;
    /**
     * Handle of the latest load request; requestImageBitmap cancels it before issuing a new one,
     * the cancel button cancels and drops it, and its bitmap is shown at once when the loader
     * already has one.
     */
    public ImageLoader.ImageResult mImageContainer;
    public Context mContext;
    /**
     * Together with a non-zero defaultDrawableId, this makes startLoadRemotePic show the skin
     * placeholder; onError checks only that it is non-null.
     */
    public ThemeSettingsHelper themeSettingsHelper = null;
    /**
     * 当themeSettingsHelper不为null时使用
     */
    public int defaultDrawableId = 0;
    /**
     * Set only by non-GIF calls; GIF calls leave it untouched and fill mGifImageSrcUrl instead.
     */
    public String mImageSrcUrl = null;
    /**
     * 请求图片时的tag
     */
    public Object mImageTag = null;
    /**
     * true-使用gif图时存在相应的GIF图
     */
    public boolean mHasGifUrl = false;
    /**
     * true-GIF图已经被下载
     */
    public boolean mGifImageDownloaded = false;
    /**
     * Key for the local cache path used by playGif and onStartGif; dealWithUnexpectedGif also
     * fills it when a still request returns an animated resource.
     */
    public String mGifImageSrcUrl = null;
    /**
     * 请求GIF图片时的tag
     */
    public Object mGifImageTag = null;
    public StatusListener mStatusListener = null;
    public ImageDetailAdapter.DismissListener mDismissOnLongClickListener = null;
    public ImageDetailAdapter.SlidePlayingListener mSlidePlayingListener = null;
    public ImageDetailAdapter.SlidePlayModeListener mSlidePlayModeChangeListener = null;
    /**
     * 是否以圆形显示图片
     */
    public boolean mCircleBitmap = false;
    /**
     * 图片是否支持动图效果
     */
    public boolean mSupportGif = false;
    /**
     * 控制动图是否播放
     */
    private boolean mAllowPlayGif = false;
    /**
     * Set true only after AnimatePlayer.play succeeds, and the play methods refuse to start while
     * it is true, so it must be cleared before any deliberate restart.
     */
    public AtomicBoolean mIsPlayingGif = new AtomicBoolean(false);
    /**
     * Snapshot of mIsPlayingGif taken at detach and read on the next attach to decide whether to
     * resume.
     */
    private Boolean mDetachedGifPlayStatusBoolean = false;
    private View mProgressBarCancelButton;
    private TextView mProgressBarLayoutText;
    public RelativeLayout mProgressBarLayout;
    private ImageDetailAdapter.DownloadErrorListener mDownLoadImageErrorListener;
    /**
     * Created lazily by requestImageBitmap (fixed size) or setRGB and passed to every later load,
     * so settings made here persist across requests.
     */
    private ImageOptions decodeOption;
    /**
     * Used only when both fixWidth and fixHeight are positive; otherwise any existing decode size
     * is zeroed.
     */
    private int fixWidth = 0;
    private int fixHeight = 0;
    private ScaleType resultScaleType = null;
    private int resultBgColor = -1;
    /**
     * A colour of -1 is itself a valid opaque white, so this flag, not the value, records whether
     * a result background was requested.
     */
    private boolean hasResultBgColor = false;
    public int mOnConfigurationChanged = 0;
    public int mCurrentConfigurationChanged = 0;
    public boolean isSlidePlaying = false;
    public SlideAnimation slideAnimation;
    public boolean needSlidePlaying = false;
    public boolean onDetachedFromWindow = false;
    public boolean stopSlideAnimation = false;
    public boolean mIsGif = false;
    private String descUrl = null;

    /**
     * Filled by registerLifeCycleCallback and drained by closeBitmap on detach or temporary
     * detach.
     */
    private List<ILifeCycleCallback> callbackList = new ArrayList();

    @Override
    public void registerLifeCycleCallback(ILifeCycleCallback callback) {
        // Null callbacks are dropped; the same callback registered twice gets onDestroy twice.
        if (callback != null) {
            callbackList.add(callback);
        }
    }


    /**
     * In the calls shown, imageType is always SMALL_IMAGE and tag is the request tag; onError6
     * receives status 102.
     */
    public interface StatusListener {
        void onProgress(SelfDownloadImageView imageView, ImageType imageType, Object tag, int total, int progress);

        void onSuccess(SelfDownloadImageView imageView, ImageType imageType, Object tag, Bitmap bitmap, String url);

        void onError6(SelfDownloadImageView imageView, ImageType imageType, Object tag, int statusCode);
    }

    public SelfDownloadImageView(Context context) {
        super(context);
        this.mContext = context;
    }

    public SelfDownloadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public AnimatePlayer mAnimatePlayer = new AnimatePlayer();

    /**
     * Removes from the front until the list is empty, so each callback fires once and the list is
     * reusable; callbacks registered during onDestroy are drained in the same loop.
     */
    private void closeBitmap() {
        while (callbackList.size() > 0) {
            ILifeCycleCallback callback = callbackList.remove(0);
            if (callback != null) {
                callback.onDestroy();
            }
        }
    }

    /**
     * 普通图请求返回的资源实际是GIF图且当前没有GIF图地址时，把返回的地址作为GIF图处理，并允许播放动图。
     */
    private void dealWithUnexpectedGif(ImageLoader.ImageResult imageResult) {
        // Acts only when the loader marks the result animated and no GIF url is known, so an
        // explicitly set GIF url is never replaced.
        if (imageResult.isAnimated() && StringUtil.isEmpty(mGifImageSrcUrl)) {
            mGifImageSrcUrl = imageResult.getUrl();
            mIsGif = true;
            mAllowPlayGif = true;
            setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mAnimatePlayer != null) {
                mAnimatePlayer.setRepeat(true);
            }
            if (pbLoadingLayout != null) {
                pbLoadingLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置动图播放回调，并隐藏GIF进度条
     */
    private void init() {
        mAnimatePlayer.setCallback(this);
        // The GIF progress layout is hidden only when both the bar and the layout were injected,
        // matching the condition used when it was shown.
        if (mGifProgressBar != null && mProgressBarLayout != null) {
            mProgressBarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 判断url,tag是否有变化
     *
     * @param isGif true为判断mGifImageSrcUrl和mGifImageTag
     */
    private boolean isUrlChanged(String url, Object tag, boolean isGif) {
        // A url counts as changed when the stored one is null and the new one is not, or both are
        // non-null and differ; a tag counts as changed only when the stored tag is non-null and
        // differs. Example: stored url null, new url set, so the result is true.
        if (isGif) {
            return !((mGifImageSrcUrl != null || url == null) && (mGifImageSrcUrl == null || mGifImageSrcUrl.equals(url)))
                    || !(mGifImageTag == null || mGifImageTag.equals(tag));
        } else {
            return !((mImageSrcUrl != null || url == null) && (mImageSrcUrl == null || mImageSrcUrl.equals(url)))
                    || !(mImageTag == null || mImageTag.equals(tag));
        }

    }

    /**
     * 图片下载完成之后的处理
     */
    private void onNormalImageDownloaded() {
        // Skipped when a GIF url exists, so a GIF load keeps its own indicator visible after the
        // still image arrives.
        if (!mHasGifUrl && pbLoadingLayout != null) {
            if (pbLoadingLayout.getVisibility() != View.GONE) {
                pbLoadingLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 请求图片。
     *
     * @return false,已直接显示图片或默认图;true,等待图片加载
     */
    private boolean startLoadRemotePic(ImageType imageType, String url, Object tag, boolean showGifProgress) {
        // The view is passed in as the callback argument, so an uncached result reaches
        // onResponse, onReceiving or onError with the same tag.
        mImageContainer = ImageLoader.getInstance().loadImageWithCallback(
                url, tag, mGroupTag, imageType, showGifProgress, false, this, this.decodeOption, this);
        // Cache hit: the image is displayed synchronously and false tells the caller nothing is
        // pending.
        if (mImageContainer != null && mImageContainer.getBitmap() != null) {
            setResultBitmap(mImageContainer.getBitmap());
            return false;
        } else {
            // The placeholder is shown and false is returned even though the request was issued;
            // any later onResponse matching the tag still replaces it via setResultBitmap.
            if ((themeSettingsHelper != null) && (defaultDrawableId != 0)) {
                SkinHelper.setImageViewRes(this, defaultDrawableId);
                return false;
            } else {
                // 如果支持动图且有gif图且gif图的进度条已经设置就显示
                if (mSupportGif && mHasGifUrl && mGifProgressBar != null
                        && mProgressBarLayout != null) {
                    // A container progress of 101 keeps the GIF progress layout hidden; any other
                    // value, including no container, shows it.
                    if (mImageContainer != null && mImageContainer.getProgress() == 101) {
                        mProgressBarLayout.setVisibility(View.GONE);
                    } else {
                        mProgressBarLayout.setVisibility(View.VISIBLE);
                    }

                }
                return true;
            }
        }
    }

    public String getImageSrcUrl() {
        return mImageSrcUrl;
    }

    public synchronized Object getImageTag() {
        return mImageTag;
    }

    public StatusListener getStatusListener() {
        return mStatusListener;
    }

    public void hideLoading() {
        if (pbLoadingLayout != null) {
            pbLoadingLayout.setVisibility(View.GONE);
        }
    }

    public boolean isPlayingGif() {
        return mIsPlayingGif.get();
    }

    public boolean isSupportGif() {
        return mSupportGif;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attach clears the slide flag and records the current orientation.
        isSlidePlaying = false;
        mOnConfigurationChanged = getResources().getConfiguration().orientation;
        // Resumes a GIF that was playing at detach; mIsPlayingGif is cleared first because playGif
        // refuses to start while it is true.
        if (mDetachedGifPlayStatusBoolean) {
            mAllowPlayGif = true;
            mIsPlayingGif.set(false);
            playGif();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getResources().getConfiguration();

        // Must be read before reset, because reset stops playback and clears mIsPlayingGif.
        mDetachedGifPlayStatusBoolean = mIsPlayingGif.get();
        reset();
        // Lifecycle callbacks are released only after playback has been stopped.
        closeBitmap();
    }

    /**
     * 图片下载错误
     */
    @Override
    public void onError(ImageLoader.ImageResult imageResult) {
        Object imageTag = imageResult.getTag();
        // Errors are always reported as SMALL_IMAGE, with status 102 to the status listener.
        ImageType imageType = ImageType.SMALL_IMAGE;
        if (mDownLoadImageErrorListener != null) {
            mDownLoadImageErrorListener.onDownloadError(imageType, imageTag);
        }
        if (mStatusListener != null) {
            mStatusListener.onError6(this, imageType, imageTag, 102);
        }
        // Unlike startLoadRemotePic, only the helper is checked here, not whether
        // defaultDrawableId is non-zero.
        if (themeSettingsHelper != null) {
            SkinHelper.setImageViewRes(this, defaultDrawableId);
        }
        // 如果使用了gif图且gif图的进度条已经设置就隐藏
        if (mHasGifUrl && mGifProgressBar != null && mProgressBarLayout != null) {
            mProgressBarLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNextBitmapReady(Bitmap bitmap, int format, int status) {
        // When the player reports status 1, playback is stopped first; the frame is still drawn,
        // so it stays on screen.
        if (status == 1) {
            onStopGif();
        }
        setImageBitmap(bitmap);
    }

    @Override
    public void onLoop(int count) {

    }

    @Override
    public void onPlayFinish() {

    }

    @Override
    public void onReceiving(ImageLoader.ImageResult imageResult, int current, int total) {
        Object imageTag = imageResult.getTag();
        ImageType imageType = ImageType.SMALL_IMAGE;
        // Progress goes to the listener for every tag, while the GIF bar below updates only for
        // the GIF tag and only while its layout is visible.
        if (mStatusListener != null) {
            mStatusListener.onProgress(this, imageType, imageTag, total, current);
        }
        if (mGifImageTag != null && mGifImageTag.equals(imageTag) && mProgressBarLayout != null
                && mProgressBarLayout.getVisibility() == View.VISIBLE) {
            // 显示GIF图下载的进度
            if (mGifProgressBar != null && mProgressBarLayoutText != null) {
                // The loader passes the arguments as (current, total); the max is taken from the
                // total and the progress from the current value.
                mGifProgressBar.setMax(total);
                mGifProgressBar.setProgress(current);
                mProgressBarLayoutText.setText("正在加载");
            }
        }
    }


    /**
     * 图片下载成功，根据情况决定显示的图片，如果支持gif图且及gif图已经下载则优先显示gif图
     */
    @Override
    public void onResponse(ImageLoader.ImageResult imageResult) {
        if (imageResult == null) {
            return;
        }

        // Runs before tag matching so an animated still result already has a GIF url and play
        // permission when the branches below try playGif.
        dealWithUnexpectedGif(imageResult);

        Bitmap bitmap = imageResult.getBitmap();
        Object imageTag = imageResult.getTag();
        String url = imageResult.getUrl();
        ImageType imageType = ImageType.SMALL_IMAGE;
        // 普通图下载完成
        if ((mImageTag != null) && (mImageTag.equals(imageTag))
                && bitmap != null) {
            if (mStatusListener != null) {
                mStatusListener.onSuccess(this, imageType, imageTag, bitmap,
                        url);
            }
            // Once the GIF has arrived, a late still image must not overwrite it.
            if (!mGifImageDownloaded) {
                setResultBitmap(bitmap);
            }
        } else if (mGifImageTag != null && mGifImageTag.equals(imageTag)) {
            mGifImageDownloaded = true;
            // GIF图下载完成
            if (!mSupportGif || !playGif()) {
                setResultBitmap(bitmap);
            }
            if (mHasGifUrl && mGifProgressBar != null && mProgressBarLayout != null) {
                mProgressBarLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 开始播放gif图
     */
    public void onStartGif() {

        // Re-derives permission from mSupportGif, so an earlier setAllowPlay(false) is overridden
        // here.
        mAllowPlayGif = mSupportGif;
        if (!mAllowPlayGif || mGifImageSrcUrl == null || mIsPlayingGif.get()) {
            return;
        }
        String cachedImagePath = ImageCachePaths.getCachedImagePath(mGifImageSrcUrl);
        File localFile = new File(cachedImagePath);
        boolean isLocalExists = localFile.exists();
        mIsPlayingGif.set(false);
        if (isLocalExists) {
            // Unlike playGif, the player callback is attached only after play succeeds, and no
            // result is returned.
            if (mAnimatePlayer.play(cachedImagePath, true)) {
                init();
                mIsPlayingGif.set(true);
            }
        }
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        // A temporary detach releases lifecycle callbacks but leaves GIF playback and its flags
        // untouched.
        closeBitmap();
    }

    /**
     * 停止播放gif图
     */
    public void onStopGif() {
        // Without GIF support the call is a no-op, leaving mAllowPlayGif and mIsPlayingGif as they
        // are.
        if (!mSupportGif) {
            return;
        }
        mAllowPlayGif = false;
        mIsPlayingGif.set(false);
        mAnimatePlayer.stop();
    }

    /**
     * 播放已缓存在本地的gif图
     *
     * @return 是否开始播放
     */
    public boolean playGif() {
        // The guard on mIsPlayingGif keeps a GIF that is already playing from being restarted.
        // Like onStartGif, this method sets the flag after a successful play.
        if (!mAllowPlayGif || mGifImageSrcUrl == null || mIsPlayingGif.get()) {
            return false;
        }
        // The GIF must already be in the local cache; if the file is absent the method returns
        // false and the caller falls back to a network request.
        String filePath = ImageCachePaths.getCachedImagePath(mGifImageSrcUrl);
        File file = new File(filePath);
        if (file.exists()) {
            init();
            boolean played = mAnimatePlayer.play(filePath, true);
            if (played) {
                mIsPlayingGif.set(true);
            }
            return played;
        }
        return false;
    }

    /**
     * 播放本地的gif资源
     */
    public boolean playGifLocal(int resId, boolean repeat, ImageFormat format) {
        InputStream inputStream = null;
        try {
            // The stream is opened only to probe the resource and is closed in finally; playback
            // itself goes through the resource id.
            inputStream = mContext.getResources().openRawResource(resId);
            if (inputStream != null) {
                init();
                mAnimatePlayer.setRepeat(repeat);
                return mAnimatePlayer.playResource(resId, true, format);
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
        return false;
    }

    /**
     * @return false,gif动图已播放或已直接显示图片;true,等待图片加载
     */
    public boolean requestImageBitmap(ImageType imageType, final String url, Object tag) {
        // With GIF support and a ready player, a cached GIF is tried first; if it cannot play, the
        // request falls back to SMALL_IMAGE whatever type was passed in.
        if (mSupportGif && mAnimatePlayer.canPlay()) {
            if (playGif()) {
                return false;
            } else {
                imageType = ImageType.SMALL_IMAGE;
            }

        }
        if (mImageContainer != null) {
            mImageContainer.cancel();
        }
        // The loader is asked to report GIF progress only when GIF support, a GIF url and both
        // progress views are present.
        boolean showGifProgress = (mSupportGif && mHasGifUrl && mGifProgressBar != null && mProgressBarLayout != null);
        // Example: setFixSize(200, 0) fails this test, so an existing option has its width and
        // height reset to 0 and the image decodes at natural size.
        if (fixWidth > 0 && fixHeight > 0) {
            if (this.decodeOption == null) {
                this.decodeOption = new ImageOptions();
            }
            decodeOption.height = fixHeight;
            decodeOption.width = fixWidth;
            decodeOption.fromLocal = true;
        } else {
            if (this.decodeOption != null) {
                this.decodeOption.height = 0;
                this.decodeOption.width = 0;
            }
        }

        return startLoadRemotePic(imageType, url, tag, showGifProgress);
    }

    /**
     * 停止gif播放
     */
    public void reset() {
        // Guarded because onStopGif does nothing without GIF support anyway.
        if (mSupportGif) {
            onStopGif();
        }
    }


    /**
     * 是否允许播放gif动图
     */
    public void setAllowPlay(boolean allowPlay) {
        this.mAllowPlayGif = allowPlay;
    }

    public void setDefaultBmp(Bitmap bitmap, int backgroundColor) {
        // The default bitmap is centred without scaling up, over the given background colour.
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setImageBitmap(bitmap);
        setBackgroundColor(backgroundColor);
    }

    public void setDismissOnLongClickListener(ImageDetailAdapter.DismissListener dismissOnLongClickListener) {
        mDismissOnLongClickListener = dismissOnLongClickListener;
    }

    public void setDownLoadImageErrorListener(
            ImageDetailAdapter.DownloadErrorListener downLoadImageErrorListener) {
        this.mDownLoadImageErrorListener = downLoadImageErrorListener;
    }

    /**
     * 设置图片固定的大小
     */
    public void setFixSize(int width, int height) {
        this.fixWidth = width;
        this.fixHeight = height;
    }

    public void setGroupTag(String groupTag) {
        this.mGroupTag = groupTag;
    }

    /**
     * 设置图片地址并开始请求图片
     */
    public synchronized boolean setImageSrcUrl(String imageSrcUrl, ImageType imageType, Object tag,
                                               ThemeSettingsHelper instance,
                                               int failedDefaultImageId, boolean isGif) {
        // A null tag becomes an empty string, so the non-null tag checks in the callbacks can
        // still match this request.
        if (tag == null) {
            tag = "";
        }

        // A GIF request stops current playback, marks the GIF as not yet downloaded and hides the
        // still-image spinner; the still url is left unchanged.
        if (isGif) {
            this.mIsGif = isGif;
            mGifImageDownloaded = false;
            mGifImageSrcUrl = imageSrcUrl;
            mHasGifUrl = true;
            onStopGif();
            if (pbLoadingLayout != null) {
                pbLoadingLayout.setVisibility(View.GONE);
            }
        } else {
            mImageSrcUrl = imageSrcUrl;
        }

        // Both tags get the same value whatever isGif is, which decides which onResponse branch a
        // result takes.
        mGifImageTag = tag;
        mImageTag = tag;

        themeSettingsHelper = instance;
        defaultDrawableId = failedDefaultImageId;

        // Cleared so that playGif inside requestImageBitmap is allowed to start.
        mIsPlayingGif.set(false);
        return requestImageBitmap(imageType, imageSrcUrl, tag);
    }

    /**
     * Unlike setImageSrcUrl, only the tag of the chosen kind is updated; with startLoading false
     * the state is recorded and true (pending) is returned without any request.
     */
    public synchronized boolean setImageSrcUrlWithOption(String imageSrcUrl, ImageType imageType, Object tag,
                                                         ThemeSettingsHelper instance,
                                                         int failedDefaultImageId, boolean isGif, boolean startLoading) {
        if (tag == null) {
            tag = "";
        }

        if (isGif) {
            this.mIsGif = isGif;
            mGifImageDownloaded = false;
            mGifImageSrcUrl = imageSrcUrl;
            mGifImageTag = tag;
            mHasGifUrl = true;
            onStopGif();
            if (pbLoadingLayout != null) {
                pbLoadingLayout.setVisibility(View.GONE);
            }
        } else {
            mImageSrcUrl = imageSrcUrl;
            mImageTag = tag;
        }

        themeSettingsHelper = instance;
        defaultDrawableId = failedDefaultImageId;

        mIsPlayingGif.set(false);
        if (startLoading) {
            return requestImageBitmap(imageType, imageSrcUrl, tag);
        } else {
            return true;
        }
    }

    public void setNormalProgressBarLayout(RelativeLayout normalProgressBarLayout) {
        this.pbLoadingLayout = normalProgressBarLayout;
    }

    public void setProgressBar(ProgressBar bar) {
        this.mGifProgressBar = bar;
    }

    public void setProgressBarCancelButton(View button) {
        mProgressBarCancelButton = button;
        if (mProgressBarCancelButton != null) {
            // Cancelling drops the request handle and hides the GIF progress layout; with no
            // request in flight the click does nothing.
            mProgressBarCancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (mImageContainer != null) {
                        mImageContainer.cancel();
                        mImageContainer = null;
                        if (mProgressBarLayout != null
                                && mProgressBarLayout.getVisibility() == View.VISIBLE) {
                            mProgressBarLayout.setVisibility(View.GONE);
                        }
                    }
                }

            });
        }
    }

    public void setProgressBarLayout(RelativeLayout progressBarLayout) {
        this.mProgressBarLayout = progressBarLayout;
        // Starts hidden; startLoadRemotePic shows it only for supported GIF loads.
        if (mProgressBarLayout != null) {
            mProgressBarLayout.setVisibility(View.GONE);
        }
    }

    public void setProgressBarLayoutText(TextView progressBarLayoutText) {
        this.mProgressBarLayoutText = progressBarLayoutText;
        if (mProgressBarLayoutText != null) {
            mProgressBarLayoutText.setText(DimenIds.DIMEN_14);
        }
    }

    public void setRGB(Bitmap.Config rgb) {
        // The bitmap config is kept in the shared decode options and applies to every later
        // request.
        if (decodeOption == null) {
            decodeOption = new ImageOptions();
        }
        decodeOption.bitmapConfig = rgb;
    }

    public void setResultBgColor(int resultBgColor) {
        this.resultBgColor = resultBgColor;
        this.hasResultBgColor = true;
    }

    /**
     * 显示加载完成的图片
     */
    public void setResultBitmap(Bitmap bitmapToDisplay) {
        // Any exception while displaying is logged, not thrown, so a failed decode or conversion
        // cannot crash the callback path.
        try {
            onNormalImageDownloaded();
            // The circular path does not call requestLayout, unlike the plain path.
            if (mCircleBitmap) {
                setImageBitmap(ImageUtil.toCircle(bitmapToDisplay));
            } else {
                setImageBitmap(bitmapToDisplay);
                requestLayout();
            }
            // Applied after the bitmap, so it overrides the CENTER_CROP set by
            // dealWithUnexpectedGif or CENTER_INSIDE set by setDefaultBmp.
            if (resultScaleType != null) {
                setScaleType(resultScaleType);
            }
            // No background is set until setResultBgColor is called.
            if (hasResultBgColor) {
                setBackgroundColor(resultBgColor);
            }
        } catch (Exception e) {
            SLog.logException(e);
        }
    }

    public void setResultScaleType(ScaleType resultScaleType) {
        this.resultScaleType = resultScaleType;
    }

    public void setSlidePlayingListener(ImageDetailAdapter.SlidePlayingListener slidePlayingListener) {
        this.mSlidePlayingListener = slidePlayingListener;
    }

    public void setStatusListener(StatusListener listener) {
        this.mStatusListener = listener;
    }

    /**
     * 设置是否支持动图效果，不支持时停止正在播放的动图
     */
    public void setSupportGif(boolean supportGif) {
        // Playback is stopped before the flag changes, because reset and onStopGif act only while
        // mSupportGif is still true.
        if (!supportGif) {
            reset();
        }
        this.mSupportGif = supportGif;
    }

    public void setmSlidePlayModeChangeListener(
            ImageDetailAdapter.SlidePlayModeListener slidePlayModeChangeListener) {
        this.mSlidePlayModeChangeListener = slidePlayModeChangeListener;
    }
}
