/*
 * Draws an arrow animation onto a translucent surface placed on top of the window. The view acts
 * as its own renderer, so the base view calls back into onDrawFrame. Each call clears the canvas
 * and passes the running frame counter to a helper that is created on the first frame that gets
 * drawn.
 */
package com.tencent.ams.splash.view.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.widget.FrameLayout;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.utility.TadUtil;
import com.tencent.ams.splash.view.RenderSurfaceView;

public class ArrowSurfaceRender extends RenderSurfaceView implements RenderSurfaceView.Renderer {

    public static final int DEFAULT_WIDTH = 56;

    public static final int DEFAULT_HEIGHT = 96;

    private static final String TAG = "ArrowSurfaceRender";

    /**
     * Passed to the helper as its frame step when the helper is first built.
     */
    public static final int FRAME_STEP = 16;

    private ArrowAnimatorHelper mHelper = null;

    private int mFrameCount = 0;

    public ArrowSurfaceRender(Context context) {
        super(context);
        // 设置Render
        setRenderer(this);
        // 设置背景为透明色
        setBackgroundColor(0x00000000);
        // 设置像素格式为半透明
        this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        // 置于窗口顶层显示
        this.setZOrderOnTop(true);
        // 设置尺寸
        this.setLayoutParams(new FrameLayout.LayoutParams(AdCoreUtils.getRelativeSize(DEFAULT_WIDTH), AdCoreUtils.getRelativeSize(DEFAULT_HEIGHT)));
    }

    @Override
    public void onDrawFrame(Canvas canvas) {
        try {
            SLog.d(TAG, "onDrawFrame, frameCount: " + mFrameCount);
            if (canvas != null) {
                TadUtil.clearCanvas(canvas);
                // The counter only advances after a successful draw, so a null canvas or an
                // exception draws the same frame index again on the next call.
                if (mHelper == null) {
                    mHelper = new ArrowAnimatorHelper(FRAME_STEP);
                }
                mHelper.draw(canvas, mFrameCount);
                mFrameCount++;
            }
        } catch (Exception e) {
            SLog.e(TAG, "onDrawFrame error.", e);
        }
    }

}
