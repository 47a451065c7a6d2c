/*
 * Provides a SurfaceView for ad playback that starts invisible (alpha 0). It measures itself to
 * the video's aspect ratio and reports its surface lifecycle to a player callback. The
 * surfaceCreated, surfaceChanged and surfaceDestroyed holder callbacks set the ready flag and
 * forward the holder to the callback if one is set. setVideoWidthAndHeight posts the new size to
 * the UI thread, and onMeasure reads it there to shrink one dimension. setOpaqueInfo toggles
 * visibility through alpha.
 */
package com.tencent.ads.tvkbridge.videoad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ads.tvkbridge.IQAdPlayerView;
import com.tencent.ads.tvkbridge.IQAdPlayerViewCallback;

public class QAdSurfaceView extends SurfaceView implements SurfaceHolder.Callback, IQAdPlayerView {
    private static final String TAG;
    private boolean mIsViewReady;
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Volatile so a callback set from another thread is seen by the surface lifecycle methods on
     * the UI thread.
     */
    private volatile IQAdPlayerViewCallback mQAdPlayerViewCallback;

    static {
        TAG = QAdSurfaceView.class.getSimpleName();
    }

    public QAdSurfaceView(Context context) {
        super(context);
        mIsViewReady = false;
        initView();
    }

    public QAdSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIsViewReady = false;
        initView();
    }

    public QAdSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mIsViewReady = false;
        initView();
    }

    /**
     * Stays invisible until setOpaqueInfo(true); the 1.0001 scale slightly enlarges the drawn
     * view.
     */
    private void initView() {
        setAlpha(0);

        // 略微放大显示
        setScaleX(1.0001f);
        setScaleY(1.0001f);

        if (null != getHolder()) {
            getHolder().addCallback(this);
        }
    }

    @Override
    public View getPlayerView() {
        return this;
    }

    @Override
    public Object getRender() {
        return getHolder().getSurface();
    }

    @Override
    public boolean isPlayerViewReady() {
        return mIsViewReady;
    }

    /**
     * Starts from getDefaultSize, which gives the parent's size for EXACTLY or AT_MOST specs and
     * the video size for UNSPECIFIED. If the box is too wide for the video, the width is reduced;
     * if too tall, the height. Integer division truncates. For example, a 1920x1080 video in a
     * 1080x1080 box gives height 1080*1080/1920 = 607, so the view measures 1080x607. Until both
     * video dimensions are positive, it measures as a plain SurfaceView.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        if ((mVideoWidth > 0) && (mVideoHeight > 0)) {
            // Top and bottom margins are zeroed so only the computed size affects vertical
            // placement.
            if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams =
                        (ViewGroup.MarginLayoutParams) getLayoutParams();
                marginLayoutParams.topMargin = 0;
                marginLayoutParams.bottomMargin = 0;
            }

            if (mVideoWidth * height > width * mVideoHeight) {
                // need Margin
                height = width * mVideoHeight / mVideoWidth;
            } else if (mVideoWidth * height < width * mVideoHeight) {
                // need Margin
                width = height * mVideoWidth / mVideoHeight;
            }

            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setOpaqueInfo(boolean isViewOpaque) {
        if (isViewOpaque) {
            setAlpha(1);
        } else {
            setAlpha(0);
        }
    }

    @Override
    public void setPlayerCallback(IQAdPlayerViewCallback IQAdPlayerViewCallback) {
        mQAdPlayerViewCallback = IQAdPlayerViewCallback;
    }

    /**
     * Posting keeps mVideoWidth and mVideoHeight written on the UI thread, where onMeasure reads
     * them, and requestLayout reruns the aspect-ratio measurement.
     */
    @Override
    public void setVideoWidthAndHeight(int width, int height) {
        final int w = width;
        final int h = height;
        post(new Runnable() {
            @Override
            public void run() {
                mVideoWidth = w;
                mVideoHeight = h;
                requestLayout();
            }
        });
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (null != mQAdPlayerViewCallback) {
            mQAdPlayerViewCallback.onViewChanged(holder, width, height);
        }
    }

    /**
     * The ready flag is set before the callback runs, so isPlayerViewReady already returns true
     * inside onViewCreated. The reported size comes from the holder's current surface frame.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mIsViewReady = true;
        if (null != mQAdPlayerViewCallback) {
            mQAdPlayerViewCallback.onViewCreated(holder, holder.getSurfaceFrame().width(),
                    holder.getSurfaceFrame().height());
        }
    }

    /**
     * The flag is cleared before notifying, so getRender's Surface should not be used once this
     * returns.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mIsViewReady = false;
        if (null != mQAdPlayerViewCallback) {
            mQAdPlayerViewCallback.onViewDestroyed(holder);
        }
    }
}
