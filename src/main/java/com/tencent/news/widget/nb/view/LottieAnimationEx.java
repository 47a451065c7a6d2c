package com.tencent.news.widget.nb.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.airbnb.lottie.ext.UrlLoadListener;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.value.LottieValueCallback;
import com.tencent.fresco.drawee.view.AspectRatioMeasure;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.download.filedownload.connection.NetworkAvailability;
import com.tencent.news.news.list.ListResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.LottieMapSkin;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.ZipInputStream;

/**
 * LottieAnimationView that can keep a fixed aspect ratio, follows skin changes, and reports
 * attach, detach and composition load.
 */
public class LottieAnimationEx extends LottieAnimationView {

    public interface AttachDetachCallback {
        void onDetached();
        void onAttached();
    }

    private AspectRatioMeasure.Spec mSpec;
    private float mAspectRatio;
    private AttachDetachCallback attachDetachCallback;

    public LottieAnimationEx(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28375, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        mSpec = new AspectRatioMeasure.Spec();
        // Zero aspect ratio means the measure specs are kept as given.
        mAspectRatio = 0;
        init();
    }

    public LottieAnimationEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28375, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        mSpec = new AspectRatioMeasure.Spec();
        mAspectRatio = 0;
        init();
    }

    public LottieAnimationEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28375, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
            return;
        }
        mSpec = new AspectRatioMeasure.Spec();
        mAspectRatio = 0;
        if (attrs != null) {
            // Reads the ratio from the TencentImageView styleable; only this three-argument
            // constructor reads XML attributes.
            TypedArray array = context.obtainStyledAttributes(attrs, ListResIds.TencentImageView);
            mAspectRatio = array.getFloat(ListResIds.TencentImageView_aspectRatioX, 0);
            // The TypedArray must be recycled after reading.
            array.recycle();
        }
        init();
    }

    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28375, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        SkinHelper.bindSkin(this, new SkinHelper.LottieSkinListener(this));
    }

    public LottieOnCompositionLoadedListener compositionLoadedListener;

    @Override
    public void onAttachedToWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28375, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        super.onAttachedToWindow();
        // The callback runs after super so the view is fully attached when it is told.
        if (attachDetachCallback != null) {
            attachDetachCallback.onAttached();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28375, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // The callback runs before super, while the view is still attached.
        if (attachDetachCallback != null) {
            attachDetachCallback.onDetached();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28375, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }
        // The spec object is reused on each measure, so both fields are overwritten before
        // AspectRatioMeasure adjusts them.
        mSpec.height = heightMeasureSpec;
        mSpec.width = widthMeasureSpec;
        AspectRatioMeasure.updateMeasureSpec(
                mSpec,
                mAspectRatio,
                getLayoutParams(),
                getPaddingLeft() + getPaddingRight(),
                getPaddingTop() + getPaddingBottom()
        );
        // The adjusted specs, not the originals, go to the Lottie measure.
        super.onMeasure(mSpec.width, mSpec.height);
    }

    public void setAspectRatio(float aspectRatio) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28375, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, Float.valueOf(aspectRatio)});
            return;
        }
        // Equal values skip requestLayout to avoid an extra layout pass.
        if (aspectRatio == mAspectRatio) {
            return;
        }
        mAspectRatio = aspectRatio;
        requestLayout();
    }

    public void setAttachDetachCallback(AttachDetachCallback attachDetachCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28375, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, attachDetachCallback);
            return;
        }
        this.attachDetachCallback = attachDetachCallback;
    }

    /**
     * Loads the zipped animation stored under assetName in the app's assets; it is shown once
     * parsed. A missing asset leaves the view empty.
     */
    public void setZipFromAssets(Context context, String assetName) {
        setZipFromAssets(context, assetName, null);
    }

    /**
     * Loads the zipped animation stored in the file at filePath; it is shown once parsed. Returns
     * false, leaving the view as it was, when the file cannot be opened.
     */
    public boolean setZipFromFilePath(Context context, String filePath) {
        return setZipFromFilePath(context, filePath, null);
    }

    /**
     * Loads the zipped animation in the file at filePath and plays only its part named status (a
     * marker), as setAnimationFromUrl(url, status) does for a url.
     */
    public boolean setZipFromFilePath(Context context, String filePath, @Nullable String status) {
        loadingUrl = null;
        pendingStatus = status;
        try {
            LottieCompositionFactory.fromZipStream(new ZipInputStream(new FileInputStream(filePath)), filePath)
                    .addListener(this::setComposition);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Loads the zipped animation under assetName in the assets and plays only its part named status.
     */
    public void setZipFromAssets(Context context, String assetName, @Nullable String status) {
        loadingUrl = null;
        pendingStatus = status;
        try {
            LottieCompositionFactory.fromZipStream(new ZipInputStream(context.getAssets().open(assetName)), assetName)
                    .addListener(this::setComposition);
        } catch (IOException e) {
            // no such asset
        }
    }

    @Override
    public void setComposition(@NonNull LottieComposition composition) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28375, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, composition);
            return;
        }
        // A status (a named marker of the animation) that the composition lacks either falls back
        // to the whole animation or, without fallback, counts as a failed load.
        String status = pendingStatus;
        boolean hasStatus = status != null && status.length() > 0;
        if (hasStatus && composition.getMarker(status) == null && !statusFallback) {
            if (urlLoadListener != null) {
                urlLoadListener.onLoadFailed(loadingUrl, -1, "no status " + status);
            }
            return;
        }
        super.setComposition(composition);
        if (hasStatus && composition.getMarker(status) != null) {
            setMinAndMaxFrame(status);
        }
        if (urlLoadListener != null && loadingUrl != null) {
            urlLoadListener.onLoadSuccess(loadingUrl);
        }
        // The listener is told only after the composition is set on the view, so it sees the new
        // state.
        if (compositionLoadedListener != null) {
            compositionLoadedListener.onCompositionLoaded(composition);
        }
    }

    public void setCompositionLoadedListener(LottieOnCompositionLoadedListener compositionLoadedListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28375, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, compositionLoadedListener);
            return;
        }
        this.compositionLoadedListener = compositionLoadedListener;
    }

    @Nullable
    private UrlLoadListener urlLoadListener;
    @Nullable
    private String loadingUrl;
    @Nullable
    private String pendingStatus;
    private boolean statusFallback = true;
    @Nullable
    private Map<String, String> appliedColors;

    /**
     * Told when an animation loaded from a URL is shown or fails to load.
     */
    public void setUrlLoadListener(@Nullable UrlLoadListener listener) {
        this.urlLoadListener = listener;
        setFailureListener(listener == null ? null : error -> listener.onLoadFailed(loadingUrl, -1, error == null ? null : error.getMessage()));
    }

    /**
     * Whether an animation without the requested status is shown whole (true, the default) or
     * treated as a failed load.
     */
    public void setStatusFallback(boolean statusFallback) {
        this.statusFallback = statusFallback;
    }

    @Override
    public void setAnimationFromUrl(String url) {
        loadingUrl = url;
        pendingStatus = null;
        super.setAnimationFromUrl(url);
    }

    /**
     * Loads the animation at url and plays only its part named status (a marker).
     */
    @Override
    public void setAnimationFromUrl(String url, @Nullable String status) {
        loadingUrl = url;
        pendingStatus = status;
        super.setAnimationFromUrl(url);
    }

    /**
     * As setAnimationFromUrl(url, status); a failed load shows errorRes, or netErrorRes while offline.
     */
    public void setAnimationFromUrl(String url, @Nullable String status, @DrawableRes int errorRes, @DrawableRes int netErrorRes) {
        setFallbackResource(NetworkAvailability.isNetworkAvailable(getContext()) ? errorRes : netErrorRes);
        setAnimationFromUrl(url, status);
    }

    /**
     * Colours layers by name (layer name to hex colour); null takes the colours set before away.
     */
    public void setColors(@Nullable Map<String, String> colors) {
        if (appliedColors != null) {
            for (String layer : appliedColors.keySet()) {
                KeyPath keyPath = new KeyPath("**", layer, "**");
                addValueCallback(keyPath, LottieProperty.COLOR, (LottieValueCallback<Integer>) null);
                addValueCallback(keyPath, LottieProperty.STROKE_COLOR, (LottieValueCallback<Integer>) null);
            }
        }
        appliedColors = colors;
        LottieMapSkin.setColors(this, colors);
    }

    /**
     * Plays from the current frame back towards the start (the reverse of playAnimation); once that
     * run ends or is cancelled the forward direction is restored, so a later playAnimation plays
     * forwards again.
     */
    public void reverseAnimation() {
        final float speed = Math.abs(getSpeed());
        setSpeed(-speed);
        addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeAnimatorListener(this);
                setSpeed(speed);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                removeAnimatorListener(this);
                setSpeed(speed);
            }
        });
        resumeAnimation();
    }
}
