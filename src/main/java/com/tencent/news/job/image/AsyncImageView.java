/*
 * An image view on top of a Fresco drawee view that shows a placeholder and then loads a remote
 * image into it. The setUrl overloads follow the same order: record the image type, call
 * initHierachy to install or refresh the placeholder, then call fetchImage or fetchGifImage to
 * build an image request and controller, which is installed through FrescoControllerHook.
 * initHierachy rebuilds the placeholder only when shouldInitHierachy sees a first use, a theme
 * change or a different placeholder, and onDetachedFromWindow clears that cached state so the next
 * attach rebuilds it. A controller listener passes load results to the progress and result
 * callbacks. LoadParams and its builder bundle all load arguments, and PlaceHolderSource can
 * supply the placeholder when the call gives none.
 */
package com.tencent.news.job.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.tencent.StyleableAttrs;
import com.tencent.ViewTagKeys;
import com.tencent.fresco.common.logging.FLog;
import com.tencent.fresco.drawee.backends.pipeline.Fresco;
import com.tencent.fresco.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.tencent.fresco.drawee.controller.BaseControllerListener;
import com.tencent.fresco.drawee.controller.ControllerListener;
import com.tencent.fresco.drawee.drawable.ScaleTypeDrawable;
import com.tencent.fresco.drawee.drawable.ScalingUtils;
import com.tencent.fresco.drawee.generic.GenericDraweeHierarchyBuilder;
import com.tencent.fresco.drawee.interfaces.DraweeController;
import com.tencent.fresco.drawee.pojo.FaceDimen;
import com.tencent.fresco.drawee.view.GenericDraweeView;
import com.tencent.fresco.imagepipeline.common.ImageDecodeOptions;
import com.tencent.fresco.imagepipeline.common.ResizeOptions;
import com.tencent.fresco.imagepipeline.image.CloseableBitmap;
import com.tencent.fresco.imagepipeline.image.ImageInfo;
import com.tencent.fresco.imagepipeline.request.ImageRequest;
import com.tencent.fresco.imagepipeline.request.ImageRequestBuilder;
import com.tencent.fresco.imagepipeline.request.Postprocessor;
import com.tencent.news.cache.RequestTraceCache;
import com.tencent.news.fresco.ImageLoadErrorListener;
import com.tencent.news.frescohook.FrescoControllerHook;
import com.tencent.news.job.image.config.ImageListenerHolder;
import com.tencent.news.job.image.config.ImageOptions;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.utils.SLog;

public class AsyncImageView extends GenericDraweeView {
    /**
     * Indexed by the integer of the XML default-scale-type attribute, so the attribute must be in
     * 0..13. The order matches the ordinal cases of transformScaleType; for example, attribute
     * value 6 gives CENTER_CROP.
     */
    private static final ScalingUtils.ScaleType sScaleTypeArray[] = {
            ScalingUtils.ScaleType.MATRIX,
            ScalingUtils.ScaleType.FIT_XY,
            ScalingUtils.ScaleType.FIT_START,
            ScalingUtils.ScaleType.FIT_CENTER,
            ScalingUtils.ScaleType.FIT_END,
            ScalingUtils.ScaleType.CENTER,
            ScalingUtils.ScaleType.CENTER_CROP,
            ScalingUtils.ScaleType.CENTER_INSIDE,
            ScalingUtils.ScaleType.GOLODEN_SELETION,
            ScalingUtils.ScaleType.FACE,
            ScalingUtils.ScaleType.FIT_X,
            ScalingUtils.ScaleType.AREA_CENTER_CROP,
            ScalingUtils.ScaleType.AREA_FIT_X,
            ScalingUtils.ScaleType.FIT_X_CROP_Y
    };
    private static final String TAG = "AsyncImageView";
    /**
     * Static, so one listener is shared by every instance; onDraw uses it to report a throwable
     * raised while drawing.
     */
    private static ImageLoadErrorListener sIDrawListener;
    public Bitmap mBitmap;
    /**
     * 占位图类型，-1 表示未指定
     */
    @PlaceHolder
    private int mPlaceHolderType;
    /**
     * True only while a frame from the low-res GIF request is installed as the background, so that
     * onDetachedFromWindow removes only a background this class set.
     */
    private boolean hasStaticGifBackground = false;
    public Context mContext;
    public Bitmap mDefaultBitmap;
    public int mDefaultResId;
    public boolean batchResponse = false;
    public boolean isResId;
    public String mGroupTag;
    public ProgressCallback mIProgressCallback;
    public Object mTag;
    public int mDelayTime;
    public boolean isSetBitmap;
    /**
     * Starts as ImageListenerHolder.listener in the constructor; the controller listener calls it
     * once per load on success or on failure.
     */
    public ResultCallback mResultCallback;
    /**
     * Cleared by resetUrl and setBitmapWithResetUrl; onDraw passes it to the draw listener.
     */
    public String mUrl;
    public String mCacheKey;
    public boolean setTag = false;
    public boolean isSetVisible = true;
    public boolean hasDefaultImageScaleType;
    /**
     * False forces the next initHierachy to rebuild the placeholder. It is reset on detach and
     * after a low-res GIF frame arrives.
     */
    public boolean isInited = false;
    public ScalingUtils.ScaleType mDefaultImageScaleType;
    public ScalingUtils.ScaleType mImageScaleType;

    /**
     * Stamped in the listener's onSubmit, so it holds the submit time of the most recent request
     * on this view.
     */
    private long startLoadTime;
    public boolean afterCleanBg = true;
    /**
     * When true, requestLayout only marks this view with forceLayout and sends no request to its
     * parents.
     */
    public boolean isDisableRequestLayout = false;
    public boolean contiuneLast = true;
    public Drawable mDefaultDrawable;
    /**
     * Theme value seen at the last hierarchy init; shouldInitHierachy compares it with the current
     * theme to detect a theme switch.
     */
    private int mThemeSetting;
    public ImageOptions decodeOption;
    /**
     * Used by addResizeOptions to pick config-driven resize options when the caller gives none.
     */
    public ImageType mImageType;

    public AsyncImageView(Context context) {
        this(context, null);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Steps run in this order: default result callback, XML attributes (recycled right after
     * reading), the scale type converted from ImageView's current one, then the config's onCreate
     * hook.
     */
    public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mResultCallback = ImageListenerHolder.listener;
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.ASYNC_IMAGE_VIEW);
        // set default scaleType
        int scaleType = array.getInt(StyleableAttrs.ASYNC_IMAGE_VIEW_DEFAULT_SCALE_TYPE, -1);
        // -1 means the attribute is absent. hasDefaultImageScaleType then stays false and
        // placeholders use the hierarchy's own scale until setDefaultImageScaleType is called.
        if (scaleType >= 0) {
            hasDefaultImageScaleType = true;
            mDefaultImageScaleType = sScaleTypeArray[scaleType];
        }

        setPlaceHolderType(array.getInt(StyleableAttrs.ASYNC_IMAGE_VIEW_PLACE_HOLDER_TYPE, -1));
        array.recycle();
        mImageScaleType = transformScaleType(getScaleType());
        init(context);
        // The config is null-checked only here; the loading and placeholder methods call
        // Fresco.getConfig() directly, so they need Fresco to be configured first.
        if (null != Fresco.getConfig()) {
            Fresco.getConfig().onCreate(this);
        }
    }

    /**
     * Stores the URL under a view tag; isUrlChanged reads the same key to tell whether a view
     * needs rebinding.
     */
    public static void bindUrl(View view, String url) {
        if (view != null) {
            view.setTag(ViewTagKeys.BOUND_URL, url);
        }
    }

    /**
     * Explicit ResizeOptions always win. Otherwise the config supplies per-image-type options, but
     * only when it enables resizing by type and mImageType is set. A null builder does nothing.
     */
    private void addResizeOptions(ResizeOptions resizeOptions, ImageRequestBuilder builder) {
        if (builder == null) {
            return;
        }
        if (resizeOptions != null) {
            builder.setResizeOptions(resizeOptions);
        } else {
            if (Fresco.getConfig().shouldResizeByImageType() && mImageType != null) {
                resizeOptions = Fresco.getConfig().getResizeOptionByImageType(mImageType);
                if (resizeOptions != null) {
                    builder.setResizeOptions(resizeOptions);
                }
            }
        }
    }

    /**
     * A null view gives false. A missing or empty stored tag counts as changed whatever the url
     * is. Otherwise a string equality test decides; for example, a stored "a" against "a" gives
     * false and against "b" gives true. The stored tag must be a String, or the cast throws.
     */
    public static boolean isUrlChanged(View view, String url) {
        boolean result = false;
        if (view != null) {
            String tag = (String) view.getTag(ViewTagKeys.BOUND_URL);
            if (TextUtils.isEmpty(tag)) {
                result = true;
            } else {
                result = !tag.equals(url);
            }
        }
        return result;
    }

    /**
     * Forwards to the five-argument form with false in the cache position, the caller's flag in
     * the autoPlay position and no progress callback.
     */
    private void fetchGifImage(String lowResUrl, String url, boolean cache) {
        fetchGifImage(lowResUrl, url, false, cache, null);
    }

    /**
     * With a low-res URL this is a two-stage load. First a controller fetches only the low-res
     * image without autoplay; when that image is final, its frame becomes the background and
     * placeholder, and only then does the full load start. With an empty low-res URL the full load
     * starts at once and adds no low-res request.
     */
    private void fetchGifImage(String lowResUrl, final String url, final boolean cache, final boolean autoPlay, final ProgressCallback progressCallback) {
        if (!TextUtils.isEmpty(lowResUrl)) {
            DraweeController draweeController = Fresco.newDraweeControllerBuilder().setCallerContext(null)
                            .setImageRequest(ImageRequest.fromUri(lowResUrl))
                            .setOldController(getController())
                            .setAutoPlayAnimations(false)
                            .setControllerListener(new BaseControllerListener<ImageInfo>() {
                                @Override
                                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                                    System.currentTimeMillis();
                                    Bitmap bitmap = null;
                                    // Only bitmap-backed results yield a frame; other image kinds
                                    // skip the background step and go straight to the full load.
                                    if (imageInfo instanceof CloseableBitmap) {
                                        bitmap = ((CloseableBitmap) imageInfo).getUnderlyingBitmap();
                                    }
                                    if (null != bitmap) {
                                        Bitmap dstBmp = Bitmap.createBitmap(bitmap);
                                        hasStaticGifBackground = true;
                                        // The frame is shown center-cropped both as the background
                                        // and as the placeholder, so it stays visible under the
                                        // full image while that loads.
                                        setBackgroundDrawable(new ScaleTypeDrawable(new BitmapDrawable(dstBmp), ScalingUtils.ScaleType.CENTER_CROP));
                                        setDefaultImageScaleType(ImageView.ScaleType.CENTER_CROP);
                                        // 强制重新设置一次占位图
                                        isInited = false;
                                        initHierachy(0, dstBmp, false, null, -1);
                                    }
                                    // Passes an empty low-res URL so the full request adds no
                                    // second low-res request. The new controller replaces the
                                    // low-res one through setOldController.
                                    fetchImage(url, cache, autoPlay, progressCallback, "", null);
                                }


                            })
                            .build();
            FrescoControllerHook.setViewController(this, draweeController);
        } else {
            fetchImage(url, cache, autoPlay, progressCallback, lowResUrl, null);
        }

    }

    private void init(Context context) {
        mContext = context;
    }

    public static void setDrawListener(ImageLoadErrorListener drawListener) {
        sIDrawListener = drawListener;
    }

    /**
     * The listener captures url, so each callback reports the URL of the load it was attached to.
     * Success and failure both remove the request trace entry for that URL. Intermediate and
     * release events are ignored.
     */
    public void addControllerListener(
            PipelineDraweeControllerBuilder controllerBuilder, final String url) {
        ControllerListener<ImageInfo> controllerListener = new ControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {
                startLoadTime = System.currentTimeMillis();
            }

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                if (mIProgressCallback != null) {
                    mIProgressCallback.onFinalImageSet(url, imageInfo, animatable);
                }

                if (mResultCallback != null) {
                    mResultCallback.onSuccess(AsyncImageView.this);
                }

                // Subclass hook, called after both callbacks have been told.
                onFinalImage(id, imageInfo, animatable);
                RequestTraceCache.removeRequestTraceStack(url);
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
            }

            @Override
            public void onFailure(String id, Throwable throwable) {

                // The result callback's onFailure runs only when a throwable is present, and its
                // message may be null; logging and trace cleanup run in every case.
                if (throwable != null) {
                    if (mResultCallback != null) {
                        mResultCallback.onFailure(AsyncImageView.this,
                                throwable.getMessage());
                    }
                }
                RequestTraceCache.removeRequestTraceStack(url);
                FLog.e(TAG, url, throwable);
            }

            @Override
            public void onRelease(String id) {
            }

            @Override
            public void onProgressUpdate(String id, float progress, int total, int screenDirection) {
                if (null != mIProgressCallback) {
                    mIProgressCallback.onProgressUpdate(url, progress, total, screenDirection);
                }
            }
        };

        controllerBuilder.setControllerListener(controllerListener);
    }

    /**
     * A null decodeOptions leaves the builder's default decode settings.
     */
    public void addDecodeOptions(ImageRequestBuilder builder, ImageDecodeOptions decodeOptions) {
        if (decodeOptions != null) {
            builder.setImageDecodeOptions(decodeOptions);
        }
    }

    /**
     * Detaches the current controller, if any; with no controller this does nothing.
     */
    public void cancel() {
        DraweeController controller = getController();
        if (controller != null) {
            controller.onDetach();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    /**
     * Convenience form with autoRotate false and no decode options, resize options or rotation.
     */
    public void fetchImage(String url, boolean cache, AsyncImageView.ProgressCallback iProgressCallback, String lowResUrl) {
        fetchImage(url, false, cache, iProgressCallback, lowResUrl, null);
    }

    public boolean getIsSetBitmap() {
        return isSetBitmap;
    }

    public @PlaceHolder int getPlaceHolderType() {
        return mPlaceHolderType;
    }

    public long getStartLoadTime() {
        return startLoadTime;
    }

    /**
     * 初始化View的占位图
     *
     * @param defaultResId 占位图ID
     * @param bmp          占位图bitmap
     * @param resId        是否使用占位图ID
     */
    public void initHierachy(int defaultResId, Bitmap bmp, boolean resId) {
        // The config is told about every placeholder request, including calls that end up changing
        // nothing.
        Fresco.getConfig().onPlaceHolderImageChange(this, defaultResId, resId, bmp, null);
        // Priority is: a config drawable for the placeholder type, then a themed resource drawable
        // when resId is true, then the given bitmap. This form sets mDefaultDrawable only in the
        // placeholder-type branch.
        if (shouldInitHierachy(bmp, resId, defaultResId)) {
            isInited = true;
            mThemeSetting = Fresco.getConfig().getCurrentTheme(getContext());
            Drawable placeHolder = Fresco.getConfig().getPlaceHolder(mPlaceHolderType);
            if (-1 != mPlaceHolderType && null != placeHolder) {
                mDefaultResId = 0;
                mDefaultBitmap = null;
                mDefaultDrawable = placeHolder;
                // This sets hasDefaultImageScaleType permanently, so FIT_XY also applies to later
                // placeholders on this view until another default type is set.
                setDefaultImageScaleType(ImageView.ScaleType.FIT_XY);
                adjustPlaceHolder();
            } else if (resId) {
                mDefaultResId = defaultResId;
                mDefaultBitmap = null;
                placeHolder = Fresco.getConfig().getThemeDrawable(getContext(), defaultResId);
            } else {
                mDefaultBitmap = bmp;
                mDefaultResId = 0;
                placeHolder = new BitmapDrawable(getResources(), bmp);
            }
            // An existing hierarchy is updated in place and addOptions gets null; otherwise a new
            // hierarchy is built and addOptions gets the builder before build. A null placeholder
            // leaves the current one in place here.
            if (getHierarchy() != null) {
                if (null != placeHolder) {
                    if (hasDefaultImageScaleType) {
                        getHierarchy().setPlaceholderImage(placeHolder, mDefaultImageScaleType);
                    } else {
                        getHierarchy().setPlaceholderImage(placeHolder);
                    }
                }
                if (null != mImageScaleType) {
                    getHierarchy().setActualImageScaleType(mImageScaleType);
                }
                addOptions(null);
            } else {
                GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
                if (null != placeHolder) {
                    if (hasDefaultImageScaleType) {
                        builder.setPlaceholderImage(placeHolder, mDefaultImageScaleType);
                    } else {
                        builder.setPlaceholderImage(placeHolder);
                    }
                }
                if (null != mImageScaleType) {
                    builder.setActualImageScaleType(mImageScaleType);
                }
                addOptions(builder);
                setHierarchy(builder.build());
            }
        }
    }

    /**
     * Delegates with no PlaceHolderSource; a fadeDuration of -1 keeps the current fade.
     */
    public void initHierachy(int defaultResId, Bitmap bmp, boolean resId, Drawable drawable, int fadeDuration) {
        initHierachy(defaultResId, bmp, resId, drawable, fadeDuration, null);
    }

    /**
     * The inputs are resolved first: the source fills in only the bitmap or drawable that is null,
     * and a set placeholder type replaces the drawable with the config's one, even if that is
     * null. Any exception here is rethrown in debug builds and otherwise ignored, and the method
     * continues with what was resolved.
     */
    public void initHierachy(int defaultResId, Bitmap bmp,
                             boolean resId, Drawable drawable, int fadeDuration,
                             PlaceHolderSource placeHolderSource) {
        Fresco.getConfig().onPlaceHolderImageChange(this, defaultResId, resId, bmp, placeHolderSource);
        try {
            if (null == bmp && null != placeHolderSource) {
                bmp = placeHolderSource.getBitmap();
            }
            if (null == drawable && null != placeHolderSource) {
                drawable = placeHolderSource.getDrawable();
            }
            if (-1 != mPlaceHolderType) {
                drawable = Fresco.getConfig().getPlaceHolder(mPlaceHolderType);
            }
        } catch (Exception e) {
            if (Fresco.getConfig().isDebugable()) {
                throw new RuntimeException(e);
            }
        }
        if (shouldInitHierachy(bmp, resId, defaultResId, drawable)) {
            isInited = true;
            mThemeSetting = Fresco.getConfig().getCurrentTheme(getContext());
            // With no resource, bitmap or drawable, the cached drawable is cleared so the
            // hierarchy ends up with no placeholder.
            if (defaultResId == 0 && null == bmp && null == drawable) {
                mDefaultDrawable = null;
            }

            // Priority is: placeholder-type drawable, resource id, bitmap, then plain drawable.
            // For example, resId false with a null bitmap and a ColorDrawable reaches the last
            // branch and shows the colour.
            if (-1 != mPlaceHolderType && null != drawable) {
                mDefaultResId = 0;
                mDefaultBitmap = null;
                mDefaultDrawable = drawable;
                setDefaultImageScaleType(ImageView.ScaleType.FIT_XY);
                adjustPlaceHolder();
            } else if (resId) {
                mDefaultResId = defaultResId;
                mDefaultBitmap = null;
                // Resource id 0 in resource mode clears the placeholder rather than looking up a
                // drawable.
                mDefaultDrawable = (defaultResId == 0) ? null
                        : Fresco.getConfig().getThemeDrawable(getContext(), defaultResId);
            } else if (null != bmp) {
                mDefaultBitmap = bmp;
                mDefaultResId = 0;
                mDefaultDrawable = new BitmapDrawable(getResources(), bmp);
            } else if (null != drawable) {
                mDefaultResId = 0;
                mDefaultBitmap = null;
                mDefaultDrawable = drawable;
            }
            // Unlike the three-argument form, this form always sets the placeholder, even to null,
            // so a previous placeholder is removed when nothing resolves.
            if (getHierarchy() != null) {
                if (hasDefaultImageScaleType && mDefaultDrawable != null) {
                    getHierarchy().setPlaceholderImage(mDefaultDrawable, mDefaultImageScaleType);
                } else {
                    getHierarchy().setPlaceholderImage(mDefaultDrawable);
                }
                if (null != mImageScaleType) {
                    getHierarchy().setActualImageScaleType(mImageScaleType);
                }
                // Negative values, such as the -1 most callers pass, keep the current fade
                // duration.
                if (fadeDuration >= 0) {
                    getHierarchy().setFadeDuration(fadeDuration);
                }
                addOptions(null);
            } else {
                GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
                if (hasDefaultImageScaleType && mDefaultDrawable != null) {
                    builder.setPlaceholderImage(mDefaultDrawable, mDefaultImageScaleType);
                } else {
                    builder.setPlaceholderImage(mDefaultDrawable);
                }
                if (null != mImageScaleType) {
                    builder.setActualImageScaleType(mImageScaleType);
                }
                addOptions(builder);
                if (fadeDuration >= 0) {
                    builder.setFadeDuration(fadeDuration);
                }
                setHierarchy(builder.build());
            }

        }
    }

    // 未初始化、主题变化或占位图变化时需要重新初始化
    private boolean shouldInitHierachy(Bitmap bmp, boolean resId, int defaultResId, Drawable drawable) {
        // In bitmap or drawable mode, a non-null bitmap is compared by reference with the cached
        // bitmap. Otherwise the drawable is compared by reference with the cached drawable.
        return !isInited || mThemeSetting != Fresco.getConfig().getCurrentTheme(getContext())
                || (resId ? defaultResId != mDefaultResId
                        : (bmp != null ? bmp != mDefaultBitmap : drawable != mDefaultDrawable));
    }

    /**
     * Bitmaps are compared by reference, so a different Bitmap object with the same pixels still
     * triggers a rebuild. Example: inited, same theme, resId false, same bitmap instance gives
     * false and the call is skipped.
     */
    private boolean shouldInitHierachy(Bitmap bmp, boolean resId, int defaultResId) {
        return !isInited || mThemeSetting != Fresco.getConfig().getCurrentTheme(getContext())
                || (resId ? defaultResId != mDefaultResId : bmp != mDefaultBitmap);
    }

    /**
     * Passes zero for all four corner values for the current mDefaultDrawable, so it must run
     * after mDefaultDrawable has been assigned.
     */
    public void adjustPlaceHolder() {
        Fresco.getConfig().addPlaceHolderCorner(mDefaultDrawable, 0, 0, 0, 0);
    }

    public boolean isDisableRequestLayout() {
        return isDisableRequestLayout;
    }

    /**
     * Forgetting the placeholder state makes the next initHierachy after reattach rebuild it. The
     * background is removed only if it came from a GIF low-res frame, so a background set
     * elsewhere stays.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isInited = false;
        mDefaultDrawable = null;
        if (hasStaticGifBackground) {
            setBackgroundDrawable(null);
            hasStaticGifBackground = false;
        }
    }

    /**
     * Any throwable from drawing is caught and reported with the URL and the view size; if no
     * listener is set, it is dropped.
     */
    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Throwable t) {
            if (sIDrawListener != null) {
                sIDrawListener.onLoadFailed(t, mUrl, getWidth(), getHeight());
            }
        }
    }

    /**
     * Passes true to the superclass whatever the argument is.
     */
    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(true);
    }

    /**
     * forceLayout only flags this view for the next layout pass; super.requestLayout also asks the
     * parents for a layout.
     */
    @Override
    public void requestLayout() {
        if (isDisableRequestLayout) {
            forceLayout();
        } else {
            super.requestLayout();
        }
    }

    public void resetUrl() {
        mUrl = null;
    }

    /**
     * Does nothing until a hierarchy exists.
     */
    public void setActualRealArea(RectF area) {
        if (null != getHierarchy()) {
            getHierarchy().setActualImageRealArea(area);
        }
    }

    /**
     * The value is stored even without a hierarchy, so a later initHierachy applies it; a null
     * value is stored but not applied.
     */
    public void setActualScaleType(ScalingUtils.ScaleType mScaleType) {
        mImageScaleType = mScaleType;
        if (null != mImageScaleType && null != getHierarchy()) {
            getHierarchy().setActualImageScaleType(mImageScaleType);
        }
    }

    /**
     * Subclass hook for hierarchy setup. It gets null when an existing hierarchy is updated and a
     * builder when a new one is created.
     */
    public void addOptions(GenericDraweeHierarchyBuilder builder) {
    }

    public void onFinalImage(String id, ImageInfo imageInfo, Animatable animatable) {
    }

    public void setBatchResponse(boolean isBatchResponse) {
        this.batchResponse = isBatchResponse;
    }

    public void setBitmapVisible(boolean isSetVisible) {
        this.isSetVisible = isSetVisible;
    }

    /**
     * The URL and tag are cleared before the bitmap is set, so onDraw reports and callers see no
     * stale URL for a bitmap set directly.
     */
    public void setBitmapWithResetUrl(Bitmap bitmap) {
        this.mUrl = null;
        this.mTag = null;
        this.setImageBitmap(bitmap);
    }

    public void setContinueLast(boolean continueLast) {
        this.contiuneLast = continueLast;
    }


    public void setDecodeOption(ImageOptions decodeOption) {
        this.decodeOption = decodeOption;
    }

    /**
     * Sets the flag as well, so every later placeholder uses this type until it is changed.
     */
    public void setDefaultImageScaleType(ImageView.ScaleType scaleType) {
        hasDefaultImageScaleType = true;
        mDefaultImageScaleType = transformScaleType(scaleType);
    }

    // 按 ordinal 映射为 Fresco 的 ScaleType
    private ScalingUtils.ScaleType transformScaleType(ImageView.ScaleType scaleType) {
        if (scaleType == null) {
            return null;
        }
        // Depends on the declaration order of ImageView.ScaleType; for example, CENTER_CROP has
        // ordinal 6 and maps to CENTER_CROP. Unknown ordinals give null.
        switch (scaleType.ordinal()) {
            case 0:
                return ScalingUtils.ScaleType.MATRIX;
            case 1:
                return ScalingUtils.ScaleType.FIT_XY;
            case 2:
                return ScalingUtils.ScaleType.FIT_START;
            case 3:
                return ScalingUtils.ScaleType.FIT_CENTER;
            case 4:
                return ScalingUtils.ScaleType.FIT_END;
            case 5:
                return ScalingUtils.ScaleType.CENTER;
            case 6:
                return ScalingUtils.ScaleType.CENTER_CROP;
            case 7:
                return ScalingUtils.ScaleType.CENTER_INSIDE;
            case 8:
                return ScalingUtils.ScaleType.GOLODEN_SELETION;
            case 9:
                return ScalingUtils.ScaleType.FACE;
            case 10:
                return ScalingUtils.ScaleType.FIT_X;
            case 11:
                return ScalingUtils.ScaleType.AREA_CENTER_CROP;
            case 12:
                return ScalingUtils.ScaleType.AREA_FIT_X;
            case 13:
                return ScalingUtils.ScaleType.FIT_X_CROP_Y;
            default:
                return null;
        }
    }

    public void setDelayTime(int delayTime) {
        mDelayTime = delayTime;
    }

    /**
     * requestLayout reads this flag on each call.
     */
    @Override
    public void setDisableRequestLayout(boolean disable) {
        this.isDisableRequestLayout = disable;
    }

    /**
     * The placeholder comes from a resource id, with the current fade kept, before the GIF load
     * starts.
     */
    public void setGifUrl(String lowResUrl, String url, boolean cache, int placeHolderResId) {
        initHierachy(placeHolderResId, null, true, null, -1);
        fetchGifImage(lowResUrl, url, cache);
    }


    public void setGifUrl(String lowResUrl, String url, boolean cache, Bitmap placeHolderBitmap) {

        // Bitmap-mode placeholder; the load goes through the three-argument fetchGifImage.
        initHierachy(0, placeHolderBitmap, false, null, -1);
        fetchGifImage(lowResUrl, url, cache);
    }


    public void setGifUrl(String lowResUrl, String url, boolean cache, boolean autoPlay, Bitmap placeHolderBitmap) {
        // As above, but passes autoPlay on to the five-argument fetchGifImage.
        initHierachy(0, placeHolderBitmap, false, null, -1);
        fetchGifImage(lowResUrl, url, cache, autoPlay, null);
    }

    public void setGifUrl(String lowResUrl, String url, boolean cache, boolean autoPlay, Bitmap placeHolderBitmap, ProgressCallback iProgressCallback) {
        // As above, and also attaches a progress callback.
        initHierachy(0, placeHolderBitmap, false, null, -1);
        fetchGifImage(lowResUrl, url, cache, autoPlay, iProgressCallback);
    }

    public void setGroupTag(String groupTag) {
        mGroupTag = groupTag;
    }

    public void setIfClearBg(boolean clearBg) {
        afterCleanBg = clearBg;
    }

    /**
     * 设置占位图类型
     *
     * @param type 占位图类型，-1 表示不指定
     */
    public void setPlaceHolderType(@PlaceHolder int type) {
        mPlaceHolderType = type;
        // Only logs; the type takes effect the next time initHierachy runs.
        if (-1 != mPlaceHolderType) {
            SLog.d(TAG, "PlaceHolder specified: " + mPlaceHolderType);
        }
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        // Caches the converted type so hierarchies built later also get it; the superclass still
        // gets the platform type.
        mImageScaleType = transformScaleType(scaleType);
        super.setScaleType(scaleType);
    }

    /**
     * A null argument does nothing. Placeholder setup runs before the fetch, and a face dimension
     * is applied after the fetch, overriding the actual scale type with FACE.
     */
    public void setUrl(LoadParams initParams) {
        if (null != initParams) {
            mImageType = initParams.imageType;
            ImageDecodeOptions decodeOption = initParams.decodeOptions;
            // A default decode option is made only for resource-id placeholders with no explicit
            // options. For example, autoPlay false gives needFirstFrameOnly true.
            if (initParams.useResId && (null == decodeOption)) {
                decodeOption = ImageDecodeOptions.newBuilder()
                        .setNeedFirstFrameOnly(!initParams.autoPlay)
                        .build();
            }
            initHierachy(
                    initParams.defaultResId,
                    initParams.defaultBitmap,
                    initParams.useResId,
                    initParams.defaultDrawable,
                    -1,
                    initParams.placeHolderSource);
            // The GIF path does not use decodeOption, resizeOptions or postprocessor; only the
            // regular path passes them on.
            if (initParams.isGif) {
                fetchGifImage(initParams.lowResUrl, initParams.url,
                        initParams.cacheable, initParams.autoPlay,
                        initParams.progressCallback);
            } else {
                fetchImage(
                        initParams.url, initParams.cacheable, initParams.autoPlay,
                        initParams.progressCallback, "", decodeOption,initParams.resizeOptions,initParams.autoRotate,initParams.postprocessor);
            }

            if (null != getHierarchy()) {
                if (null != initParams.faceDimen) {
                    getHierarchy().setActualImageFaceDimen(initParams.faceDimen);
                    getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FACE);
                }
            }
        }
    }

    public void setmIProgressCallback(ProgressCallback iProgressCallback) {
        this.mIProgressCallback = iProgressCallback;
    }

    /**
     * Changes only the placeholder and starts no load.
     */
    public void updatePlaceHolderImage(int defaultResId, Bitmap bmp,
                                       boolean resId, PlaceHolderSource placeHolderSource) {
        initHierachy(defaultResId, bmp, resId, null, -1, placeHolderSource);
    }

    public void recycle() {

    }

    /**
     * No resize options, and setAutoRotateEnabled gets false.
     */
    public void fetchImage(String url, boolean autoRotate, boolean cache, ProgressCallback iProgressCallback,
                           String lowResUrl, ImageDecodeOptions decodeOptions) {
        fetchImage(url, autoRotate, cache, iProgressCallback, lowResUrl, decodeOptions, null, false);
    }

    /**
     * Passes false in the autoRotate position; enableRotation is what reaches
     * setAutoRotateEnabled.
     */
    public void fetchImage(String url, boolean cache, ProgressCallback iProgressCallback, String lowResUrl,
                           ImageDecodeOptions decodeOptions, ResizeOptions resizeOptions, boolean enableRotation) {
        fetchImage(url, false, cache, iProgressCallback, lowResUrl, decodeOptions, resizeOptions, enableRotation);
    }

    public void fetchImage(final String url, final boolean autoRotate, final boolean cache, final ProgressCallback
            iProgressCallback, final String lowResUrl, ImageDecodeOptions decodeOptions, ResizeOptions resizeOptions, final boolean enableRotation) {
        fetchImage(url, autoRotate,cache, iProgressCallback, lowResUrl, decodeOptions, resizeOptions, enableRotation,null);
    }

    /**
     * A null URL returns at once and leaves the current controller and image in place.
     */
    public void fetchImage(final String url, final boolean autoRotate, final boolean cache, final ProgressCallback
            iProgressCallback, final String lowResUrl, ImageDecodeOptions decodeOptions, ResizeOptions resizeOptions, final boolean enableRotation,@Nullable Postprocessor postprocessor) {
        if (url == null) {
            return;
        }

        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                .setCallerContext(null);

        // autoRotate goes to the builder factory, while enableRotation is what reaches
        // setAutoRotateEnabled.
        ImageRequestBuilder builder = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url), autoRotate)
                .setAutoRotateEnabled(enableRotation);
        addResizeOptions(resizeOptions, builder);
        addDecodeOptions(builder, decodeOptions);

        if (null != postprocessor) {
            builder.setPostprocessor(postprocessor);
        }

        // The cache argument is what reaches setAutoPlayAnimations. Reusing the old controller
        // lets the new request take over the view's current one.
        controllerBuilder.setImageRequest(builder.build())
                .setOldController(getController())
                .setAutoPlayAnimations(cache);

        // The low-res request gets no resize, decode or postprocessor settings.
        if (!TextUtils.isEmpty(lowResUrl)) {
            ImageRequest lowImageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(lowResUrl))
                    .build();
            controllerBuilder.setLowResImageRequest(lowImageRequest);
        }

        // A null callback keeps the one already stored, so a later load without a callback still
        // reports to the earlier one.
        if (null != iProgressCallback) {
            mIProgressCallback = iProgressCallback;
        }

        // The listener must be attached before build so the built controller carries it.
        addControllerListener(controllerBuilder, url);
        DraweeController draweeController = controllerBuilder
                .build();
        FrescoControllerHook.setViewController(this, draweeController);
    }

    /**
     * Goes through LoadParams with every other field at its default, so there is no resource id
     * and not a GIF, and the placeholder comes from the source.
     */
    public void setUrl(String url, PlaceHolderSource placeHolderSource) {
        setUrl(new LoadParams.LoadParamsBuilder()
                .setUrl(url).setPlaceHolderSource(placeHolderSource)
                .build());
    }

    /**
     * Bitmap placeholder, with false in the cache position and no low-res URL.
     */
    public void setUrl(String url, ImageType imageType, Bitmap placeHolderBitmap) {
        setUrl(url, imageType, false, placeHolderBitmap, 0, false, null, "");
    }

    /**
     * Resource placeholder, with decoding limited to the first frame.
     */
    public void setUrl(String url, ImageType imageType, int placeHolderResId) {
        setUrl(url, false, imageType, true, null, placeHolderResId, false, null, "",
                ImageDecodeOptions.newBuilder().setNeedFirstFrameOnly(true).build());
    }

    /**
     * Same as the resource form above, but with explicit resize options.
     */
    public void setUrl(String url, ImageType imageType, int placeHolderResId, ResizeOptions resizeOptions) {
        mImageType = imageType;
        initHierachy(placeHolderResId, null, true);
        fetchImage(url, false, null, "", null, resizeOptions, false);
    }

    /**
     * Like the resource-id form above, with an autoRotate flag passed on.
     */
    public void setUrl(String url, boolean autoRotate, ImageType imageType, int placeHolderResId) {
        setUrl(url, autoRotate, imageType, true, null, placeHolderResId, false, null, "",
                ImageDecodeOptions.newBuilder().setNeedFirstFrameOnly(true).build());
    }

    public void setUrl(String url, ImageType imageType,
                       Bitmap placeHolderBitmap, Drawable placeHolderDrawable) {
        // Passes false for autoRotate.
        setUrl(url, false, imageType, placeHolderBitmap,
                placeHolderDrawable);
    }

    /**
     * The autoRotate argument reaches setAutoRotateEnabled.
     */
    public void setUrl(String url, boolean autoRotate, ImageType imageType,
                       Bitmap placeHolderBitmap, Drawable placeHolderDrawable) {
        mImageType = imageType;
        initHierachy(0, placeHolderBitmap, false, placeHolderDrawable, -1);
        fetchImage(url, false, null, "", null, null, autoRotate);
    }

    /**
     * Bitmap or drawable placeholder, with explicit resize options and rotation.
     */
    public void setUrl(String url, ImageType imageType, Bitmap placeHolderBitmap, Drawable placeHolderDrawable, ResizeOptions resizeOptions, boolean autoRotate) {
        mImageType = imageType;
        initHierachy(0, placeHolderBitmap, false, placeHolderDrawable, -1);
        fetchImage(url, false, null, "", null, resizeOptions, autoRotate);
    }

    /**
     * Same as the form above, without resize options.
     */
    public void setUrl(String url, ImageType imageType, Bitmap placeHolderBitmap, Drawable placeHolderDrawable, boolean autoRotate) {
        mImageType = imageType;
        initHierachy(0, placeHolderBitmap, false, placeHolderDrawable, -1);
        fetchImage(url, false, null, "", null, null, autoRotate);
    }


    public void setUrl(String url, ImageType imageType, Bitmap placeHolderBitmap,
                       AsyncImageView.ProgressCallback iProgressCallback) {
        // Bitmap placeholder with a progress callback.
        setUrl(url, imageType, false, placeHolderBitmap, 0, false,
                iProgressCallback, "");
    }

    public void setUrl(String url, ImageType imageType,
                       Bitmap placeHolderBitmap, FaceDimen faceDimen) {
        // No progress callback.
        setUrl(url, imageType, placeHolderBitmap, faceDimen, null);
    }


    public void setUrl(String url, boolean isGif, ImageType imageType,
                       Bitmap placeHolderBitmap, FaceDimen faceDimen) {
        // autoRotate and enableRotation are both false, with no callback.
        setUrl(url, isGif, false, imageType, placeHolderBitmap, faceDimen, null, false);
    }


    public void setUrl(String url, Postprocessor postprocessor, boolean isGif, ImageType imageType, Bitmap placeHolderBitmap, FaceDimen faceDimen){
        // Carries a postprocessor with resource id 0.
        setUrl(url, isGif, false, imageType,0, placeHolderBitmap, faceDimen, null, false,postprocessor);
    }

    public void setUrl(String url, ImageType imageType,
                       Bitmap placeHolderBitmap, FaceDimen faceDimen, ProgressCallback callback) {
        // Not a GIF.
        setUrl(url, false, imageType, placeHolderBitmap, faceDimen, callback);
    }

    public void setUrl(String url, boolean isGif, ImageType imageType, Bitmap placeHolderBitmap, FaceDimen faceDimen, ProgressCallback callback) {
        // enableRotation false.
        setUrl(url, isGif, imageType, placeHolderBitmap, faceDimen, callback, false);

    }

    public void setUrl(String url, boolean isGif, ImageType imageType,
                       Bitmap placeHolderBitmap, FaceDimen faceDimen, ProgressCallback callback, boolean autoRotate) {
        // autoRotate false.
        setUrl(url, false, isGif, imageType, placeHolderBitmap, faceDimen, callback,autoRotate);
    }

    public void setUrl(String url, boolean autoRotate, boolean isGif, ImageType imageType,
                       Bitmap placeHolderBitmap, FaceDimen faceDimen, ProgressCallback callback, boolean enableRotation) {

        // Resource id 0 and no postprocessor.
        setUrl(url, autoRotate,isGif, imageType,0, placeHolderBitmap, faceDimen, callback, enableRotation,null);
    }
    /**
     * The final target of the face-dimension overloads. isGif reaches the autoplay position of
     * fetchImage, so GIFs loaded this way animate.
     */
    public void setUrl(String url, boolean autoRotate, boolean isGif, ImageType imageType,int placeHolderResId,
                       Bitmap placeHolderBitmap, FaceDimen faceDimen, ProgressCallback callback, boolean enableRotation,@Nullable Postprocessor postprocessor) {

        mImageType = imageType;
        // A non-null bitmap selects bitmap mode; otherwise the resource id is used.
        initHierachy(placeHolderResId, placeHolderBitmap, placeHolderBitmap == null);
        fetchImage(url,autoRotate, isGif, callback, "", null, null, enableRotation,postprocessor);
        if (getHierarchy() != null) {
            if (faceDimen != null) {
                getHierarchy().setActualImageFaceDimen(faceDimen);
                getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FACE);
            }
        }
    }

    /**
     * Bitmap-mode placeholder with caller-chosen decode options and no callback.
     */
    public void setUrl(String url, ImageType imageType, Bitmap placeholderBitmap, ImageDecodeOptions options) {
        setUrl(url, false, imageType, false, placeholderBitmap, 0, false, null, "", options);
    }

    /**
     * The colour drawable is the placeholder; cache goes to the four-argument fetchImage.
     */
    public void setUrl(String url, ImageType imageType, ColorDrawable color, boolean cache) {
        mImageType = imageType;
        initHierachy(0, null, false, color, -1);
        fetchImage(url, cache, null, "");
    }

    /**
     * Bitmap placeholder; cache goes to the four-argument fetchImage.
     */
    public void setUrl(String url, ImageType imageType, Bitmap placeHolderBitmap, boolean cache) {
        mImageType = imageType;
        initHierachy(0, placeHolderBitmap, false, null, -1);
        fetchImage(url, cache, null, "");
    }

    /**
     * Uses the three-argument initHierachy, so a null resolved placeholder leaves the previous one
     * in place.
     */
    public void setUrl(String url, ImageType imageType, boolean useResId,
                       Bitmap placeHolderBitmap, int placeHolderResId, boolean cache,
                       AsyncImageView.ProgressCallback iProgressCallback, String lowResUrl) {
        mImageType = imageType;
        initHierachy(placeHolderResId, placeHolderBitmap, useResId);
        fetchImage(url, cache, iProgressCallback, lowResUrl);
    }

    /**
     * Like the form above, but with autoRotate and decode options.
     */
    public void setUrl(String url, boolean autoRotate, ImageType imageType, boolean useResId,
                       Bitmap placeHolderBitmap, int placeHolderResId, boolean cache,
                       AsyncImageView.ProgressCallback iProgressCallback, String lowResUrl, ImageDecodeOptions decodeOptions) {
        mImageType = imageType;
        initHierachy(placeHolderResId, placeHolderBitmap, useResId);
        fetchImage(url,autoRotate, cache, iProgressCallback, lowResUrl, decodeOptions);
    }

    /**
     * 图片加载参数
     */
    public static class LoadParams {

        public String lowResUrl;
        public String url;
        public Bitmap defaultBitmap;

        public Drawable defaultDrawable;
        public int defaultResId;
        public boolean useResId;
        public PlaceHolderSource placeHolderSource;
        public ResizeOptions resizeOptions;
        public boolean autoRotate;
        public ProgressCallback progressCallback;

        public FaceDimen faceDimen;
        public ImageDecodeOptions decodeOptions;
        public boolean isGif;
        public ImageType imageType;
        public boolean cacheable;
        public boolean autoPlay;
        public Postprocessor postprocessor;

        public LoadParams() {
        }

        /**
         * Copies every field by reference; a null source leaves all fields at their defaults.
         */
        public LoadParams(LoadParams src) {
            if (null != src) {
                this.lowResUrl = src.lowResUrl;
                this.url = src.url;
                this.defaultBitmap = src.defaultBitmap;
                this.defaultDrawable = src.defaultDrawable;
                this.defaultResId = src.defaultResId;
                this.useResId = src.useResId;
                this.placeHolderSource = src.placeHolderSource;
                this.resizeOptions = src.resizeOptions;
                this.autoRotate = src.autoRotate;
                this.progressCallback = src.progressCallback;

                this.autoPlay = src.autoPlay;
                this.faceDimen = src.faceDimen;
                this.cacheable = src.cacheable;
                this.decodeOptions = src.decodeOptions;
                this.postprocessor = src.postprocessor;
                this.isGif = src.isGif;
                this.imageType = src.imageType;
            }
        }

        public static class LoadParamsBuilder {
            /**
             * Public and mutable; the setters change it in place until build.
             */
            public LoadParams params;

            public LoadParamsBuilder() {
                this.params = new LoadParams();
            }

            public LoadParamsBuilder(LoadParams src) {
                this.params = new LoadParams(src);
            }

            /**
             * Returns a copy, so the builder can be changed and built again without affecting
             * params already built.
             */
            public LoadParams build() {
                return new LoadParams(params);
            }

            public LoadParamsBuilder setAutoRotate(boolean autoRotate) {
                this.params.autoRotate = autoRotate;
                return this;
            }

            public LoadParamsBuilder setDefaultBitmap(Bitmap defaultBitmap) {
                this.params.defaultBitmap = defaultBitmap;
                return this;
            }
            public LoadParamsBuilder setDefaultDrawable(Drawable defaultDrawable) {
                this.params.defaultDrawable = defaultDrawable;
                return this;
            }
            public LoadParamsBuilder setPlaceHolderSource(PlaceHolderSource placeHolderSource){
                this.params.placeHolderSource = placeHolderSource;
                return this;
            }
            public LoadParamsBuilder setFaceDimen(FaceDimen faceDimen){
                this.params.faceDimen = faceDimen;
                return this;
            }
            /**
             * Takes a boxed Boolean, so passing null throws on unboxing.
             */
            public LoadParamsBuilder setGif(Boolean isGif) {
                this.params.isGif = isGif;
                return this;
            }
            public LoadParamsBuilder setImageType(ImageType imageType){
                this.params.imageType = imageType;
                return this;
            }

            public LoadParamsBuilder setCacheable(boolean cacheable){
                this.params.cacheable = cacheable;
                return this;
            }
            public LoadParamsBuilder setAutoPlay(boolean autoPlay){
                this.params.autoPlay = autoPlay;
                return this;
            }
            public LoadParamsBuilder setPostprocessor(Postprocessor ppt) {
                this.params.postprocessor = ppt;
                return this;
            }

            /**
             * The image url to load (RankingVideoViewHolder's cover).
             */
            public LoadParamsBuilder setUrl2(String url) {
                this.params.url = url;
                return this;
            }

            public LoadParamsBuilder setProgressCallback(ProgressCallback progressCallback){
                this.params.progressCallback = progressCallback;
                return this;
            }

            /**
             * Sets both fields together; setUrl(LoadParams) reads useResId to choose resource
             * mode.
             */
            public LoadParamsBuilder setDefaultResId(int defaultResId, boolean useResId) {
                this.params.defaultResId = defaultResId;
                this.params.useResId = useResId;
                return this;
            }

            public LoadParamsBuilder setResizeOptions(ResizeOptions resizeOptions) {
                this.params.resizeOptions = resizeOptions;
                return this;
            }

            public LoadParamsBuilder setLowResUrl(String lowResUrl) {
                this.params.lowResUrl = lowResUrl;
                return this;
            }

            public LoadParamsBuilder setUrl(String url) {
                this.params.url = url;
                return this;
            }

        }
    }

    /**
     * Both getters return null unless overridden. The six-argument initHierachy consults them only
     * for a bitmap or drawable the caller left null, and exceptions they throw are handled there.
     */
    public  static abstract class PlaceHolderSource  {
        public Bitmap getBitmap() {
            return null;
        }

        public Drawable getDrawable() {
            return null;
        }
    }

    /**
     * Called from the controller listener: onSuccess once the final image is set, onFailure only
     * when the failure carries a throwable.
     */
    public static interface ResultCallback {

        public void onSuccess(AsyncImageView v);

        public void onFailure(AsyncImageView v, String failMsg);
    }

    /**
     * Receives the URL the load was started with, not the controller id.
     */
    public static interface ProgressCallback {
        void onFinalImageSet(String imageUrl, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable);

        void onProgressUpdate(String url, float progress, int total, int screenDirection);

    }

    /**
     * NONE equals the -1 that the placeholder-type checks treat as unset.
     */
    public static @interface PlaceHolder {
        int L = 2;
        int M = 1;
        int NONE = -1;
        int S = 0;
    }


}
