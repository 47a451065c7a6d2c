/*
 * Fits its own measured size to a video aspect ratio and sizes its children to match. setFixedSize
 * stores a positive, changed video size and posts a layout request. onMeasure then takes an
 * available width and height from the specs, and onMeasureForOriginalRatio shrinks one side to
 * keep the ratio and measures every child exactly to the result. Until a size is set, measurement
 * falls back to FrameLayout.
 */
package com.tencent.qqlive.tvkplayer.view.subview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.tools.utils.LogUtils;
import com.tencent.qqlive.tvkplayer.tools.utils.ThreadUtils;

/**
 *
 * 可挂载插件的 ViewGroup
 *
 */
public class TVKAttachableView extends FrameLayout{

    private static final String TAG = "TVKAttachableView";

    /**
     * Video dimensions from setFixedSize. Both stay zero until then, which keeps onMeasure on the
     * plain FrameLayout path.
     */
    private int mVideoWidth;
    private int mVideoHeight;

    public TVKAttachableView(@NonNull Context context) {
        super(context);
    }

    private void onMeasureChild(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // ViewGroup不会去measureChild，因此这里手动去一次
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void onMeasureForOriginalRatio(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize;
        int heightSize;
        int videoWidth = mVideoWidth;
        int videoHeight = mVideoHeight;
        widthSize = widthMeasureSpec;
        heightSize = heightMeasureSpec;
        // Cross-multiplying compares the ratios without division. A 1920x1080 video in 1000x1000
        // gives 1920000 > 1080000, so height becomes 1000*1080/1920 = 562. A taller video shrinks
        // the width instead.
        if (videoWidth * heightSize > widthSize * videoHeight) {
            heightSize = widthSize * videoHeight / videoWidth;
        } else if (videoWidth * heightSize < widthSize * videoHeight) {
            widthSize = heightSize * videoWidth / videoHeight;
        }
        LogUtils.log(TAG, "onMeasureForOriginalRatio" + ", width=" + widthSize + ", height=" + heightSize);
        setMeasuredDimension(widthSize, heightSize);
        onMeasureChild(View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.EXACTLY));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize takes the spec size for EXACTLY and AT_MOST, and the video dimension for
        // UNSPECIFIED.
        int widthSize = FrameLayout.getDefaultSize(mVideoWidth, widthMeasureSpec);
        int heightSize = FrameLayout.getDefaultSize(mVideoHeight, heightMeasureSpec);
        ((FrameLayout.LayoutParams) getLayoutParams()).topMargin = 0;
        ((FrameLayout.LayoutParams) getLayoutParams()).bottomMargin = 0;
        if (mVideoWidth > 0 && mVideoHeight > 0) {

            // Any exception from the ratio path is swallowed, and standard FrameLayout measurement
            // runs instead.
            try {
                onMeasureForOriginalRatio(widthSize, heightSize);
                return;
            } catch (Exception ignored) {
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        //video size为0要特殊处理
        onMeasureChild(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置固定大小
     */
    public void setFixedSize(int videoWidth, int videoHeight) {
        // Non-positive sizes are ignored, so once set, the size cannot return this view to the
        // FrameLayout path.
        if (videoWidth <= 0 || videoHeight <= 0) {
            return;
        }

        // An unchanged size returns early so no redundant relayout is posted.
        if (videoWidth == mVideoWidth && videoHeight == mVideoHeight) {
            return;
        }
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        // requestLayout is posted through ThreadUtils rather than called inline, so remeasuring
        // happens later, outside this call.
        ThreadUtils.getInstance().post(TVKAttachableView.this::requestLayout);
    }
}
