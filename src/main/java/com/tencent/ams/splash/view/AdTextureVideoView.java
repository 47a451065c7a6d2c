/*
 * Fills an exactly sized TextureVideoView with its video while keeping the video's aspect ratio,
 * cropping what overflows. onMeasure finds the largest aspect-correct size inside the view, turns
 * it into a scale matrix about the view centre and applies it with setTransform; in every other
 * case it keeps the parent's measuring.
 */
package com.tencent.ams.splash.view;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Build;

import com.tencent.ams.adcore.utility.SLog;

public class AdTextureVideoView extends TextureVideoView
{
    private static final String TAG = "AdTextureVideoView";

    public AdTextureVideoView(Context context)
    {
        super(context);
        // setScaleX exists only from API 11.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            setScaleX(1.00001f);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // These two sizes are only logged.
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        SLog.d(TAG, "onMeasure, width: " + width + ", height: " + height + ", mVideoWidth: " +
                mVideoWidth + ", mVideoHeight: " + mVideoHeight);
        // Video size is unknown until both dimensions are positive; until then the parent
        // measures.
        if (mVideoWidth <= 0 || mVideoHeight <= 0)
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        SLog.d(TAG, "onMeasure, widthSpecMode: " + widthSpecMode + ", widthSpecSize: " +
                widthSpecSize + ", heightSpecMode: " + heightSpecMode + ", heightSpecSize: " +
                heightSpecSize);
        // Scaling needs fixed view bounds, so wrap-content or at-most specs fall back.
        if (widthSpecMode != MeasureSpec.EXACTLY || heightSpecMode != MeasureSpec.EXACTLY)
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int videoWidth = mVideoWidth;
        int videoHeight = mVideoHeight;
        int screenWidth = widthSpecSize;
        int screenHeight = heightSpecSize;
        float realVideoWidth = screenWidth;
        float realVideoHeight = screenHeight;
        // Aspect ratios are compared by cross-multiplying in int arithmetic, so the division
        // truncates. For a 1920x1080 video in a 1080x1920 view, 3686400 > 1166400 picks the second
        // branch, giving realVideoHeight = 1166400 / 1920 = 607 and width 1080.
        if (videoWidth * screenHeight < screenWidth * videoHeight)
        {
            realVideoWidth = videoWidth * screenHeight / videoHeight;
            realVideoHeight = screenHeight;
        }
        else if (videoWidth * screenHeight > screenWidth * videoHeight)
        {
            realVideoHeight = videoHeight * screenWidth / videoWidth;
            realVideoWidth = screenWidth;
        }
        SLog.d(TAG, "onMeasure, realVideoWidth: " + realVideoWidth + ", realVideoHeight: " +
                realVideoHeight);

        // Continuing the example, width matches and 607 < 1920, so the height-smaller branch gives
        // scaleX = (1920/607) / (1080/1080) ≈ 3.16 and scaleY 1. The texture, drawn stretched to
        // 1080x1920, widens to about 3416x1920, which is 16:9 again. Equal ratios skip all
        // branches and leave scale 1.
        float scaleX = 1.0f, scaleY = 1.0f;
        if (realVideoWidth > screenWidth && realVideoHeight > screenHeight)
        {
            //视频宽高都大于视图
            scaleX = realVideoWidth / screenWidth;
            scaleY = realVideoHeight / screenHeight;
        }
        else if (realVideoWidth < screenWidth && realVideoHeight < screenHeight)
        {
            //视频宽高都小于视图
            scaleX = screenHeight / realVideoHeight;
            scaleY = screenWidth / realVideoWidth;
        }
        else if (screenWidth > realVideoWidth)
        {
            //视频宽度小于视图
            float scaleWidth = ((float) screenWidth) / realVideoWidth;
            float scaleHeight = ((float) screenHeight) / realVideoHeight;
            scaleX = 1.0f;
            scaleY = scaleWidth / scaleHeight;
        }
        else if (screenHeight > realVideoHeight)
        {
            //视频高度小于视图
            float scaleWidth = ((float) screenWidth) / realVideoWidth;
            float scaleHeight = ((float) screenHeight) / realVideoHeight;
            scaleX = scaleHeight / scaleWidth;
            scaleY = 1.0f;
        }

        // Scaling about the centre crops the overflow evenly on both sides.
        int pivotX = screenWidth / 2;
        int pivotY = screenHeight / 2;
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, pivotX, pivotY);
        SLog.d(TAG, "onMeasure, scaleX: " + scaleX + ", scaleY: " + scaleY + ", pivotPointX: " +
                pivotX + ", pivotPointY: " + pivotY);

        // setTransform is called only on API 14 and up; below that no scale is applied, but the
        // view still takes the full size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            setTransform(matrix);
        }

        // The view always takes the exact spec size; only the drawn content is rescaled.
        setMeasuredDimension(screenWidth, screenHeight);
    }
}
