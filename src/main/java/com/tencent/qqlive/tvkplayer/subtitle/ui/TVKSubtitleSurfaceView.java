/*
 * A translucent SurfaceView for bitmap subtitles. It sizes itself from the video dimensions and
 * render mode passed to setVideoWidthHeight. A holder callback records whether its drawing surface
 * currently exists.
 */
package com.tencent.qqlive.tvkplayer.subtitle.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class TVKSubtitleSurfaceView extends SurfaceView {

    private boolean mIsSurfaceReady = false;
    private int mVideoWidth;
    private int mVideoHeight;
    private int mVideoRenderMode;

    public TVKSubtitleSurfaceView(Context context) {
        super(context);
        initView();
        getHolder().addCallback(mSurfaceCallback);
    }

    private void initView(){
        // A translucent pixel format keeps alpha, so transparent subtitle pixels let the content
        // beneath show through.
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        // Media-overlay z-ordering is requested only below Android O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setZOrderMediaOverlay(false);
        } else {
            setZOrderMediaOverlay(true);
        }
    }

    public boolean isSurfaceReady() {
        return mIsSurfaceReady;
    }

    /**
     * mIsSurfaceReady is true only between surfaceCreated and surfaceDestroyed.
     */
    private SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mIsSurfaceReady = true;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mIsSurfaceReady = false;
        }
    };

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no known video size, the default SurfaceView measurement applies.
        if (mVideoWidth <= 0 || mVideoHeight <= 0) {
            // early return; setMeasuredDimension will be called by
            // SurfaceView
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // getDefaultSize returns the spec size for AT_MOST and EXACTLY specs, and the video size
        // only when a spec is UNSPECIFIED.
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        float scale = 1;
        // Modes 2 and 1 run the default measure, but the final setMeasuredDimension overrides it
        // with the unchanged getDefaultSize width and height.
        if (mVideoRenderMode == 2) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if (mVideoRenderMode == 6) {
            // Fits the video's aspect inside the space. Example: video 1600x900 in 2000x900 gives
            // width 1600. scale is min(1, 900/1600), so 0.5625, and the view is measured 900x506.
            // A portrait video yields a scale above 1, capped at 1.
            if (mVideoWidth * height > width * mVideoHeight) {
                height = width * mVideoHeight / mVideoWidth;
            } else if (mVideoWidth * height < width * mVideoHeight) {
                width = height * mVideoWidth / mVideoHeight;
                scale = Math.min(1f, height / ((float) mVideoWidth / (float) mVideoHeight * (float) height));
            }
        } else if (mVideoRenderMode == 1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Example: video 1920x1080 in 1000x1000 gives 1920*1000 > 1000*1080, so height becomes
            // 1000*1080/1920 = 562 and the view is 1000x562.
            if (mVideoWidth * height > width * mVideoHeight) {
                height = width * mVideoHeight / mVideoWidth;
            } else if (mVideoWidth * height < width * mVideoHeight) {
                width = height * mVideoWidth / mVideoHeight;
            }
        }

        setMeasuredDimension((int) (width * 1 * scale), (int) (height * 1 * scale));
    }

    /**
     * requestLayout makes onMeasure run again with the new size and mode.
     */
    public void setVideoWidthHeight(int videoWidth, int videoHeight, int videoRenderMode) {
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        mVideoRenderMode = videoRenderMode;

        requestLayout();
    }

}
