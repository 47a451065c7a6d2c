/*
 * Shows a bitmap through a single transform matrix, with drag, pinch zoom, double-tap step zoom,
 * inertial fling, tap and long-press dispatch, and an automatic horizontal "slide play" that
 * scrolls a wide image across the view. setImageBitmap shrinks oversized bitmaps (calBitmap) and
 * cuts very tall ones into strips (applyBlock) that blockDraw paints itself; onMeasure and
 * onSizeChanged call setInitBmpPosition, which fits the bitmap through calScale and applyScale.
 * Drags, zooms and fling frames all end in checkAndSetTranslate, which clamps the translation and
 * refreshes the edge flags that handleMotionLeft/Right use to decide whether an outer pager gets
 * the swipe. Slide-play steps travel as messages through SlideHandler, and click timers posted to
 * TimerTaskManager come back through ClickHandler.
 */
package com.tencent.news.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.tencent.news.anim.MatrixAnimation;
import com.tencent.news.anim.SlideAnimation;
import com.tencent.news.gallery.api.GalleryImageSource;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.task.TimerTaskManager;
import com.tencent.news.ui.listitem.BackgroundImageUtils;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.SwitchHolder;
import com.tencent.news.utils.image.ImageUtil;
import com.tencent.news.utils.platform.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

import org.jetbrains.annotations.Nullable;

/**
 * Zoom is tracked in saveScale relative to the fitted scale (1 means fitted). matrix is the only
 * transform, pushed with setImageMatrix after each change and also read by blockDraw to lay out
 * strips.
 */
@SuppressLint("NewApi")
/**
 * 支持双指缩放和移动、支持显示长图、支持切页滑动
 *
 */
public class TouchImageView extends SelfDownloadImageView implements SwipeIndexItem, GalleryImageSource {
    private static final String TAG = "TouchImageView";

    /**
     * Gesture state: DRAG on ACTION_DOWN, ZOOM on a second finger or when the scale detector
     * begins, NONE on pointer up and ACTION_UP; pagerCanScroll allows paging only in NONE.
     */
    private int mode = NONE;

    /**
     * Stays -1 until setIndexInParent assigns a position.
     */
    private int mIndexOfParent = -1;

    /** ImageDetail的当前View */
    public SwipeIndexItem getCurrentView() {
        // Returns null, and setCurrentView below ignores its argument, so this view keeps no
        // record of a current item.
        return null;
    }

    public void setCurrentView(SwipeIndexItem curItem) {
    }

    @Override
    public int getIndexInParent() {
        return mIndexOfParent;
    }

    @Override
    public void setIndexInParent(int index) {
        mIndexOfParent = index;
    }

    // Scale of image ranges from minScale to maxScale, where minScale == 1
    // when the image is stretched to fit view.
    private float saveScale = 1f;

    /* Slide动画时是满屏展示的, 所以独立出这个相对出来保证滑动过程中缩放平滑 */
    private float slideSaveScale = 1f;
    /**
     * saveScale is clamped to this range by pinch and double-tap zoom; applyScale sets minScale
     * back to 1 on every re-fit.
     */
    private float minScale = 1f;
    /**
     * With the fitted scale counted as 1, zooming stops at three times the fitted size.
     */
    private float maxScale = 3f;

    private static final int ORI_DEFAULT = 0;

    /* 初始缩放后的图片宽高 */
    private float origWidth, origHeight;

    /* 视图宽高 */
    private float width, height;

    /* 未缩放时图片在视图中x轴/y轴上的空隙 */
    private float redundantXSpace, redundantYSpace;

    // y 轴边界容差
    private static final int sYspace = 5;
    // 宽度不超过该值的图片不做满宽缩放
    private static final int sMinWidthForWFull = 150;

    /* 宽高比阈值, 不小于该值视为宽图 */
    private static final float RATIO = 1.2f;
    /* 竖屏宽图 */
    private static final int PORTRAIT_W = 1;
    /* 横屏宽图 */
    private static final int LANDSCAPE_W = 3;
    /* 竖屏长图 */
    private static final int PORTRAIT_H = 2;
    /* 横屏长图 */
    private static final int LANDSCAPE_H = 4;

    /**
     * Filled by calcPadding: how far scaled content may move left or up, so matrixX stays in
     * [-right, 0] and matrixY in [-bottom, 0] while zoomed. Example: width 1080, saveScale 2, no
     * side gap gives right = 2160 - 1080 = 1080.
     */
    private float right, bottom;
    /**
     * savedMatrix receives a copy of matrix on down and pointer events; the zoom code reads matrix
     * itself.
     */
    private Matrix matrix = new Matrix();
    private Matrix displayMatrix = new Matrix();
    private Matrix savedMatrix = new Matrix();

    /**
     * Lets handleMotionLeft/Right run checkSiding once on their first call, so the edge flags are
     * valid before any translation has set them.
     */
    private boolean positionInited = false;
    /* bitmap位置是否已经初始化、bitmap发生更新时该值置为false，需要重新计算 */
    private boolean bmpPositionInited = false;

    // 最大像素
    private int maxBitmapSize = ScreenUtils.getUsableWidth();
    // 长图最大高度, 为 maxBitmapSize 的 10 倍
    private int getMaxBitmapHeightSize = maxBitmapSize * 10;

    /**
     * lastWidth, lastHeight, lastBmWidth and lastBmHeight are the sizes seen at the last re-fit,
     * compared by isBmpChanged and isBmpChanged2 to decide whether the position must be computed
     * again.
     */
    private float lastWidth = 0;
    private float lastHeight = 0;
    private float lastBmWidth, lastBmHeight;
    /**
     * The fit scale applyScale last used; only written here.
     */
    private float scaleWhenInit;
    /** 滑动播放状态: 0 - 非滑动播放; 其余取值见 PORTRAIT_W / PORTRAIT_H / LANDSCAPE_W / LANDSCAPE_H */
    private int slideStatus = 0;
    /**
     * last is the previous move point for drag deltas; start is the down point, used for tap
     * detection, swipe angle and as the pivot of double-tap zoom-in; mid is the two-finger
     * midpoint.
     */
    private PointF last = new PointF();
    private PointF mid = new PointF();
    private PointF start = new PointF();
    /**
     * Size of the bitmap after calBitmap has reduced it, not of the bitmap that was handed in.
     */
    private float bmWidth, bmHeight;

    /**
     * True while the placeholder bitmap is shown; it turns off strip drawing, manual zoom and
     * slide play, and slidePlay only records needSlidePlaying so setImageBitmap can start it
     * later.
     */
    private boolean mIsDefaultBitmap = true;
    /** 是否为长图 */
    private boolean mIsLongImage = false;
    /** 是否移动到左侧边上 */
    public boolean onLeftSide = false;
    /** 是否移动到上侧边上 */
    public boolean onTopSide = false;
    /** 是否移动到右侧边上 */
    public boolean onRightSide = false;
    /** 是否移动到下侧边上 */
    public boolean onBottomSide = false;

    // For Slide
    /** 开始切入新页面的动画 */
    private MatrixAnimation mImageDisplayAnimation;
    /* 进场动画开始播放的标志 */
    private boolean mIsPlayingImageDisplayAnimation = false;
    /**
     * Time of the last ACTION_UP or fling frame; onDraw multiplies velocity by the milliseconds
     * since then.
     */
    private long lastSlideTime = 0;

    // For Double Click
    private float mScaleStep = 0;

    /**
     * The bitmap after calBitmap, returned by getImageBitmap and compared with the placeholder.
     */
    private Bitmap mBitmap = null;

    // Bitmap 变长时需要面临 oom 问题
    // 我们将其分解成多块Bitmap，每块高度为maxBitmapSize
    private Bitmap[] mBitmapArray = null;

    /**
     * Held as Object and cast at use; it is created in setImageBitmap for a non-placeholder bitmap
     * on SDK 8 or later, and while it is null ACTION_MOVE runs the manual two-finger zoom.
     */
    private Object mScaleDetector;

    private static final int NONE = 0;

    private static final int DRAG = 1;

    private static final int ZOOM = 2;
    /**
     * Each fling frame keeps 90% of the velocity; fling stops below 0.01 px/ms on both axes.
     * Example: 2 px/ms needs 51 frames, since 0.9^51 × 2 ≈ 0.0094.
     */
    private static final float FRICTION = 0.9f;

    /**
     * Finger spacing at the last applied manual zoom step; each step scales by newDist / oldDist.
     */
    private float oldDist = 1f;
    private PointF lastDelta = new PointF(0, 0);
    /**
     * Pixels per millisecond from computeCurrentVelocity(1, 20), so each axis lies within ±20.
     */
    private float velocityX, velocityY;
    /**
     * Equal to the 600 ms double-tap window, so a single click fires only once a second tap can no
     * longer arrive.
     */
    private static final long SINGLE_CLICK_TIME = TouchImageView.DOUBLE_PRESS_INTERVAL;

    /**
     * A long click fires when the finger stays down this long without the timer being cancelled.
     */
    private static final long LONG_CLICK_TIME = 500;
    private static final long DOUBLE_PRESS_INTERVAL = 600;

    /**
     * Time of the last lone tap; set back to 0 after a double tap so a third tap starts a new
     * pair.
     */
    private long lastPressTime = 0;
    /**
     * Set on ACTION_UP to let onDraw run fling frames; cleared on move and when the velocity has
     * decayed.
     */
    private boolean allowInert = false;
    private ClickHandler mTimerHandler = null;
    /** 控制单击事件 */
    private String mClickTimerTask;
    /**
     * True while a click task is pending; resetTimerTask does nothing unless this is set.
     */
    private boolean needResetTimer = false;
    /**
     * Set by ClickHandler when the long-click timer fires; a tap that follows then posts no single
     * click, and ACTION_UP starts no slide play.
     */
    private boolean isLongClick = false;

    /**
     * Reused by blockDraw for every strip, so drawing allocates no rectangles.
     */
    private Rect src = new Rect();
    private Rect dest = new Rect();
    private float[] matrixValues = new float[9];

    /**
     * Only stored and returned here.
     */
    private boolean zoomToOriginalSize = false;

    /**
     * Double-tap zoom runs in 10 ticks, one every SCALE_DURATION / SCALE_SETP_COUNT = 10 ms.
     */
    private static final int SCALE_SETP_COUNT = 10;
    /** 双击缩放时间 */
    private static final int SCALE_DURATION = 100;
    /**
     * Runs the double-tap zoom ticks on the Looper of the thread that built the view.
     */
    private Handler mHandler = new Handler();
    /**
     * Cached X and Y translation of matrix, refreshed by fillMatrixXY; readers such as
     * scaleMatrixToBounds depend on a fresh fill.
     */
    private float matrixX;
    private float matrixY;

    /**
     * Width of the image still hidden to the right during slide play, computed by
     * calcSlidePadding.
     */
    private float slideright;
    private float displayXSpace, displayYSpace;

    /**
     * Message codes for SlideHandler; the MESSAGE_* codes below use the same numbers but go to
     * ClickHandler, so the two sets never meet.
     */
    private static final int START_SLIDE_ANIMATION = 0;
    private static final int STOP_SLIDE_ANIMATION = 1;
    private static final int MODE_CHANGE_ANIMATION_END = 2;
    private static final int MESSAGE_SINGLE_CLICK = 0;
    private static final int MESSAGE_LONG_CLICK = 1;

    /**
     * Kept here because setOnClickListener and setOnLongClickListener are overridden; ClickHandler
     * calls them once the tap timing is settled.
     */
    private OnClickListener mOnClickListener;// 监听单击
    private OnLongClickListener mOnLongClickListener;// 监听长击

    /**
     * Both constructors make the view clickable and run init, which installs the touch listener.
     */
    public TouchImageView(Context context) {
        super(context);
        mIndexOfParent = -1;
        super.setClickable(true);
        init();
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIndexOfParent = -1;
        super.setClickable(true);
        init();
    }

    // 日志输出已关闭
    private void log(String msg) {
    }

    /* slide动画之前, 缩放以显示所有bitmap */
    public void resetScale() {
        // Refresh matrixX/matrixY before the matrix is scaled and re-centred.
        fillMatrixXY();
        // Ratio that brings saveScale back to minScale. Example: saveScale 3 gives 1/3, scaled
        // about the view centre.
        float _scale = minScale / saveScale;

        matrix.postScale(_scale, _scale, width / 2, height / 2);

        saveScale = minScale;
        calcPadding();
        checkAndSetTranslate(0, 0);
        // At saveScale 1, right = -2 × redundantXSpace, so the target -right/2 equals
        // redundantXSpace, the centred fitted offset; the same holds for Y.
        scaleMatrixToBounds();
        setImageMatrix(matrix);
        invalidate();
    }

    /**
     * Cancels the pending click or long-click task. Touch handling calls this on down, on moves
     * past the slop, and on pointer changes, so a tap or long press turns into a drag or pinch
     * without firing.
     */
    private void resetTimerTask() {
        if (!needResetTimer || TextUtils.isEmpty(mClickTimerTask)) {
            return;
        }
        TimerTaskManager.getInstance().cancel(mClickTimerTask);
        needResetTimer = false;
        mClickTimerTask = "";
    }

    /**
     * 计算打开图片时的初始缩放比例, 并记录滑动播放状态
     */
    private float calScale() {

        // Default for small images: natural size. It also leaves slideStatus unchanged.
        float scale = 1;

        // Bitmaps 150 px wide or less are never stretched; the slide scale is reset to 1.
        if (bmWidth <= sMinWidthForWFull) {
            slideSaveScale = scale;
            return scale;
        }

        float scaleX = width / bmWidth;
        float scaleY = height / bmHeight;
        // Default is fit-to-width; the slide branches below may switch to fit-to-height.
        scale = scaleX;

        float bmRatio = bmWidth / bmHeight;
        // Width/height of at least 1.2 counts as wide. Example: 1200×800 gives 1.5, wide.
        boolean isLandBitmap = bmRatio >= RATIO;
        // In portrait with slide play on, a wide image is fitted to the view height so it
        // overflows sideways for the slide. Example: view 1080×1920, bitmap 1200×800: scaleY 2.4
        // gives 2880×1920, leaving 1800 px to scroll.
        if (SwitchHolder.isEnabled() && mCurrentConfigurationChanged == Configuration.ORIENTATION_PORTRAIT) {
            if (isLandBitmap) {
                slideStatus = PORTRAIT_W;
                scale = scaleY;
            } else {
                slideStatus = PORTRAIT_H;
            }
            slideSaveScale = scale;
        } else if (SwitchHolder.isEnabled() && mCurrentConfigurationChanged == Configuration.ORIENTATION_LANDSCAPE) {
            if (isLandBitmap) {
                slideStatus = LANDSCAPE_W;
            } else {
                slideStatus = LANDSCAPE_H;
                scale = scaleY;
            }
            slideSaveScale = scale;
        } else {
            // Slide play off: fit-to-width, and slideStatus 0 so the display animation is skipped.
            slideStatus = 0;
        }
        return scale;
    }

    private boolean computeDisplayAnimationMatrix() {
        float scale = 1;
        // Captured before the branches overwrite slideSaveScale, so the ratio below compares the
        // old and new slide scales.
        float lastScale = slideSaveScale;
        // Same choice as calScale, except that with slide play off a landscape view fits the image
        // to its height.
        if (bmWidth > sMinWidthForWFull) {
            // The caller falls back to resetSlideScale when this returns false.
            if (bmWidth == 0 || bmHeight == 0) {
                return false;
            }

            float scaleX = width / bmWidth;
            float scaleY = height / bmHeight;
            boolean isLandBitmap = bmWidth / bmHeight >= RATIO;

            /* 长图状态的切换检测, 以保证正常的动画(不要重设位置) */
            if (SwitchHolder.isEnabled() && mCurrentConfigurationChanged == Configuration.ORIENTATION_PORTRAIT) {

                if (isLandBitmap) {
                    scale = scaleY;
                    slideSaveScale = scale;
                    slideStatus = PORTRAIT_W;
                } else {
                    scale = scaleX;
                    slideSaveScale = scale;
                    slideStatus = PORTRAIT_H;
                }
            } else if (SwitchHolder.isEnabled() && mCurrentConfigurationChanged == Configuration.ORIENTATION_LANDSCAPE) {
                if (isLandBitmap) {
                    scale = scaleX;
                    slideSaveScale = scale;
                    slideStatus = LANDSCAPE_W;
                } else {
                    scale = scaleY;
                    slideSaveScale = scale;
                    slideStatus = LANDSCAPE_H;
                }
            } else {
                if (mCurrentConfigurationChanged == Configuration.ORIENTATION_LANDSCAPE) {
                    scale = scaleY;
                } else {
                    scale = scaleX;
                }
                slideStatus = 0;
            }
        }
        if (lastScale != 0) {
            // Zoom relative to the previous slide scale. Example: old 0.9, new 2.4 gives saveScale
            // ≈ 2.67.
            saveScale = scale / lastScale;
        }

        /* 将缩放后的bm显示到view的中心位置, 准备开始动画 */
        if (matrix == null) {
            matrix = new Matrix();
        }
        // Builds the target matrix from scratch: uniform scale, then half the spare room as
        // offset.
        matrix.reset();

        matrix.setScale(scale, scale);
        redundantYSpace = height - (scale * bmHeight);
        redundantXSpace = width - (scale * bmWidth);
        redundantYSpace /= 2;
        redundantXSpace /= 2;
        // The X offset is clamped at 0, so an image wider than the view starts left-aligned, ready
        // to slide left; a negative Y offset keeps vertical overflow centred.
        matrix.postTranslate(redundantXSpace > 0 ? redundantXSpace : 0, redundantYSpace);

        return true;
    }

    private boolean applyBlock(Bitmap bitmap) {
        // Number of strips, rounding up. Example: maxBitmapSize 1080 and bmHeight 2500 give (2500
        // + 1079) / 1080 = 3 strips of 1080, 1080 and 340 px.
        int count = ((int) bmHeight + maxBitmapSize - 1) / maxBitmapSize;
        if (count > 1) {
            // 如果是超长图, 禁止显示来自sdk的bitmap
            super.setImageBitmap(null);
            if (bitmap != null && !bitmap.isRecycled()) {
                // Assigned before the loop so that the catch block can recycle the strips made so
                // far.
                mBitmapArray = new Bitmap[count];
                try {
                    for (int i = 0; i < count; i++) {
                        {
                            float realHeight = bmHeight - i * maxBitmapSize;
                            // The last strip takes whatever height is left.
                            float divideHeight = realHeight > maxBitmapSize ? maxBitmapSize : realHeight;
                            mBitmapArray[i] = Bitmap.createBitmap(bitmap, 0, i * maxBitmapSize, (int) bmWidth,
                                    (int) divideHeight);
                        }
                    }
                } catch (OutOfMemoryError e) {
                    // On OutOfMemoryError the strips made so far are recycled, and mBitmapArray
                    // keeps those recycled entries, which blockDraw skips.
                    if (mBitmapArray != null) {
                        for (Bitmap b : mBitmapArray) {
                            if (b == null || b.isRecycled()) {
                                continue;
                            }
                            try {
                                b.recycle();
                            } catch (Throwable e1) {
                            }
                        }
                    }
                    return false;
                }
            } else {
                // Returns true only when strips are needed but the bitmap is null or recycled;
                // success, out-of-memory and single-strip cases all return false, so
                // setImageBitmap continues.
                return true;
            }
        } else {
            mBitmapArray = null;
            // A single strip fits, so the whole bitmap goes to the ImageView and strip drawing
            // turns off.
            super.setImageBitmap(mBitmap);
            return false;
        }
        return false;
    }

    private void blockDraw(Canvas canvas) {
        // Nothing to paint for the placeholder or when no strips exist.
        if (mIsDefaultBitmap || mBitmapArray == null || mBitmapArray.length <= 0) {
            return;
        }
        matrix.getValues(matrixValues);
        // Reads the X translation, Y translation and X scale; the same scale is used for both
        // axes, matching the uniform postScale used throughout.
        int top = (int) matrixValues[Matrix.MTRANS_Y];
        float left = matrixValues[2];
        float curScale = matrixValues[0];
        for (int i = 0; i < mBitmapArray.length; i++) {
            if (mBitmapArray[i] == null || mBitmapArray[i].isRecycled()) {
                continue;
            }
            // Local width and height hide the view fields; culling below uses this.height.
            int width = mBitmapArray[i].getWidth();
            int height = mBitmapArray[i].getHeight();
            src.left = 0;
            src.top = 0;
            src.right = width;
            src.bottom = height;
            dest.left = (int) left;
            dest.right = (int) (left + width * curScale);
            dest.top = top;
            dest.bottom = (int) (top + height * curScale);
            // Each strip begins at the previous strip's rounded bottom, so rounding never leaves a
            // gap or overlap between strips.
            top = dest.bottom;
            // view是bottom是可见区, 所以条件是"大于", 而bitmap的bottom是底部, 所以条件是"小于"
            if (dest.top > this.height || dest.bottom < 0) {
                continue;
            }
            canvas.drawBitmap(mBitmapArray[i], src, dest, null);
        }
    }

    /**
     * 检测是否移动到边界
     */
    private void checkSiding() {
        fillMatrixXY();
        // Displayed size at the current zoom, rounded. Example: origWidth 1080 at saveScale 2
        // gives 2160, and matrixX -1080 then gives -1080 - 1080 + 2160 = 0, so onRightSide is set.
        float right1 = Math.round(origWidth * saveScale);
        float bottom1 = Math.round(origHeight * saveScale);
        onBottomSide = false;
        onTopSide = false;
        onRightSide = false;
        onLeftSide = false;

        if (matrixX >= 0) {
            onLeftSide = true;
            // Reaching the left edge gives the outer SlidingControl its slide again; ACTION_MOVE
            // locks it while a zoomed image is away from that edge.
            disableSlide(false);
        }
        if ((matrixX - width + right1) <= 0) {
            onRightSide = true;
        }
        // Top and bottom use a 5 px tolerance, matching the slack the unzoomed Y clamp allows.
        if (matrixY >= sYspace) { // 边界值
            onTopSide = true;
        }
        if ((matrixY - height + bottom1) <= sYspace) { // 边界值
            onBottomSide = true;
        }
    }

    /**
     * 计算边界
     */
    private void calcPadding() {
        // Scaled view size minus the view, less the fitted gap on both sides scaled up. Example:
        // height 1920, redundantYSpace 690, saveScale 2 gives 3840 - 1920 - 2760 = -840, a
        // negative limit that keeps the image away from the top.
        right = width * saveScale - width - (2 * redundantXSpace * saveScale);
        bottom = height * saveScale - height - (2 * redundantYSpace * saveScale);
    }

    private void calcSlidePadding() {
        matrix.getValues(m);
        float transX = m[Matrix.MTRANS_X];
        // Hidden width to the right: displayed width at the slide scale minus the view, plus the X
        // translation, which is negative once scrolled. Example: 2880 wide, view 1080, transX -300
        // gives 1500.
        slideright = bmWidth * slideSaveScale - width + transX;
    }

    /**
     * Scratch values array; init allocates it before initAnimation, whose calcSlidePadding reads
     * into it.
     */
    private float[] m;

    // 填充matrix x y
    private void fillMatrixXY() {
        matrix.getValues(m);
        matrixX = m[Matrix.MTRANS_X];
        matrixY = m[Matrix.MTRANS_Y];
    }

    // 将图片移回边界范围内: matrixX = -right/2 , matrixY = -bottom/2
    private void scaleMatrixToBounds() {
        // Uses the cached matrixX/matrixY, so callers must run fillMatrixXY or checkSiding first;
        // offsets under half a pixel are left alone.
        if (Math.abs(matrixX + right / 2) > 0.5f) {
            matrix.postTranslate(-(matrixX + right / 2), 0);
        }
        if (Math.abs(matrixY + bottom / 2) > 0.5f) {
            matrix.postTranslate(0, -(matrixY + bottom / 2));
        }
    }

    /**
     * 触发单指滑动
     *
     * @param curr 当前触摸事件
     * @return 与slide/viewpager逻辑相关的返回
     */
    @Override
    public boolean handleMotionLeft(MotionEvent curr) {
        // With slide play on, every swipe is reported as true.
        if (SwitchHolder.isEnabled()) {
            return true;
        }

        if (!positionInited) {
            checkSiding();
            positionInited = true;
        }

        // A purely vertical move divides by zero, giving infinity (or NaN when the finger has not
        // moved), and both fail the tan < 1 test.
        float tan = Math.abs((curr.getY() - start.y) / (curr.getX() - start.x));
        // Returns false only for a mostly horizontal move (under 45°) while the image sits at its
        // right edge, no pinch is active and pagerCanScroll is false; pending click timers are
        // dropped then.
        if (tan < 1 && onRightSide && mode != ZOOM && !pagerCanScroll()) {
            resetTimerTask();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 触发单指滑动
     *
     * @param curr 当前触摸事件
     * @return 与slide/viewpager逻辑相关的返回
     */
    @Override
    public boolean handleMotionRight(MotionEvent curr) {
        if (SwitchHolder.isEnabled()) {
            return true;
        }
        if (!positionInited) {
            checkSiding();
            positionInited = true;
        }
        float tan = (Math.abs((curr.getY() - start.y) / (curr.getX() - start.x)));
        // Mirror of handleMotionLeft, using the left edge.
        if (tan < 1 && onLeftSide && mode != ZOOM && !pagerCanScroll()) {
            resetTimerTask();
            return false;
        } else {
            return true;
        }
    }

    public void init() {
        mTimerHandler = new ClickHandler(this);
        // Placeholder transform until setInitBmpPosition applies a real fit.
        matrix.setTranslate(1f, 1f);
        m = new float[9];
        setImageMatrix(matrix);
        initAnimation();
        // When called from the constructors mIsDefaultBitmap is still true, so the placeholder is
        // centred with CENTER_INSIDE.
        if (mIsDefaultBitmap) {
            setScaleType(ScaleType.CENTER_INSIDE);
        } else {
            // 注意：此处一定要先设置imageMatrix，再设置scaletype 否则会crash
            setScaleType(ImageView.ScaleType.MATRIX);
        }
        // Static, so every instance shares the slide threshold read here.
        mTouchSlop = ViewConfiguration.get(AppUtil.getGlobalApplication()).getScaledTouchSlop();
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the double-tap zoom ticks run, every event is consumed and ignored.
                if (mScaleStep != 0) {
                    return true;
                }
                acquireVelocityTracker(event);
                // Velocity is measured on every event before the switch, so ACTION_UP sees the
                // speed of the last moves for the fling.
                mVelocity.computeCurrentVelocity(1, 20);
                velocityX = mVelocity.getXVelocity();  // 计算敏感度
                velocityY = mVelocity.getYVelocity();

                MotionEventWrapper curr = MotionEventWrapper.obtain(event);
                // 忽略 ScaleGestureDetector 处理事件时抛出的异常
                try {
                    // Fed every event; exceptions from the detector are swallowed so the drag
                    // logic still runs.
                    if (mScaleDetector != null) {
                        ((ScaleGestureDetector) mScaleDetector).onTouchEvent(event);
                    }
                } catch (Exception e) {
                    /* exception ignore */
                }

                fillMatrixXY();
                PointF curr1 = new PointF(curr.getX(), curr.getY());
                switch (curr.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    resetTimerTask();
                    hasEatDown = true;
                    // Arms the long-click timer; moving past the slop, a second finger or lifting
                    // cancels it.
                    mClickTimerTask = TimerTaskManager.getInstance().postDelayed(new ClickTimerTask(MESSAGE_LONG_CLICK), LONG_CLICK_TIME);
                    needResetTimer = true;
                    isLongClick = false;
                    allowInert = false;
                    savedMatrix.set(matrix);
                    last.set(curr.getX(), curr.getY());
                    start.set(last);
                    mode = DRAG;
                    // A touch halts slide play, but not while the display animation is placing the
                    // image.
                    if (slideHandler != null && !mIsPlayingImageDisplayAnimation) {
                        stopSlideAnimationForTouch();
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    resetTimerTask();
                    if (!isSlidePlaying) {
                        resetTimerTask();
                        oldDist = spacing(curr);
                        // Fingers closer than 10 px keep the mode at DRAG, so the manual zoom
                        // never divides by a tiny spacing.
                        if (oldDist > 10f) {
                            savedMatrix.set(matrix);
                            midPoint(mid, curr);
                            mode = ZOOM;
                        }
                    }
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    resetTimerTask();
                    if (!isSlidePlaying) {
                        // Velocity is zeroed so lifting one finger of a pinch does not start a
                        // fling.
                        mode = NONE;
                        velocityX = 0;
                        velocityY = 0;
                        savedMatrix.set(matrix);
                        oldDist = spacing(curr);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    allowInert = false;
                    if (mode == DRAG) {
                        log("_MOVE, mode=DRAG");
                        dumpMatrix();
                        /* 放大后是否放开上下混出权力给外层 */
                        if (mIsScaled) {
                            if (!onLeftSide) {
                                disableSlide(true);
                            }
                        }
                        // A long image at fitted scale reports pulling down past the top, or up
                        // past the bottom, to the overscroll listener.
                        if (isLongImage() && !isZoomed() && mOverscrollListener != null) {
                            if (curr1.y > start.y && isOverScrolledFromTop()) {
                                mOverscrollListener.onOverScroll();
                            }
                            if (curr1.y < start.y && isOverScrolledFromBottom()) {
                                mOverscrollListener.onOverScroll();
                            }
                        }
                        if (Math.abs(curr1.x - start.x) > mTouchSlop || Math.abs(curr1.y - start.y) > mTouchSlop) {
                            if (mDismissOnLongClickListener != null) {
                                mDismissOnLongClickListener.onDismiss();
                            }
                            resetTimerTask();
                        }
                        // Movement since the last event, clamped by checkAndSetTranslate before it
                        // is applied.
                        float deltaX = curr1.x - last.x;
                        float deltaY = curr1.y - last.y;
                        checkAndSetTranslate(deltaX, deltaY);
                        lastDelta.set(deltaX, deltaY);
                        last.set(curr1.x, curr1.y);

                    } else if (mScaleDetector == null) {
                        // mScaleDetector 为 null 时, 采用传统缩放代码
                        if (mode == ZOOM && !mIsDefaultBitmap) {
                            float newDist = spacing(curr);
                            // touchImageView 本质也只适合处理两指事件
                            if (event.getPointerCount() < 2) {
                                break;
                            }
                            // finger移动距离小于10个像素或大于50个像素时 不进行缩放操作
                            if (10 > Math.abs(oldDist - newDist) || Math.abs(oldDist - newDist) > 50) {
                                break;
                            }
                            float scale = newDist / oldDist;
                            oldDist = newDist;

                            float lastScale = saveScale;
                            // Clamp example: saveScale 2.8 and ratio 1.2 give 3.36, clamped to 3,
                            // so the applied scale becomes 3 / 2.8 ≈ 1.071.
                            saveScale *= scale;
                            if (saveScale > maxScale) {
                                saveScale = maxScale;
                                scale = maxScale / lastScale;
                            } else if (saveScale < minScale) {
                                saveScale = minScale;
                                scale = minScale / lastScale;
                            }
                            calcPadding();
                            // If either dimension fits within the view, scale about the view
                            // centre and re-centre on shrink; otherwise scale about the finger
                            // midpoint and, on shrink, pull the translation back into [-right, 0]
                            // and [-bottom, 0].
                            if ((origWidth * saveScale <= width) || (origHeight * saveScale <= height)) {
                                // bitmap 更小于view, 不允许移动
                                matrix.postScale(scale, scale, width / 2, height / 2);
                                if (scale < 1) {
                                    fillMatrixXY();
                                    if (scale < 1) {
                                        scaleMatrixToBounds();
                                    }
                                }
                            } else {
                                PointF midPf = midPointF(curr);
                                matrix.postScale(scale, scale, midPf.x, midPf.y);
                                fillMatrixXY();
                                if (scale < 1) {
                                    if (matrixX < -right) {
                                        matrix.postTranslate(-(matrixX + right), 0);
                                    } else if (matrixX > 0) {
                                        matrix.postTranslate(-matrixX, 0);
                                    }

                                    if (matrixY < -bottom) {
                                        matrix.postTranslate(0, -(matrixY + bottom));
                                    } else if (matrixY > 0) {
                                        matrix.postTranslate(0, -matrixY);
                                    }
                                }
                            }
                            checkSiding();
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    resetTimerTask();
                    hasEatDown = false;
                    allowInert = true;
                    lastSlideTime = System.currentTimeMillis();
                    mode = NONE;
                    int xDiff = (int) Math.abs(curr.getX() - start.x);
                    int yDiff = (int) Math.abs(curr.getY() - start.y);
                    // A tap is a release within the slop on both axes.
                    if (xDiff < mTouchSlop && yDiff < mTouchSlop) {
                        long pressTime = System.currentTimeMillis();
                        // 双击事件延时
                        if (pressTime - lastPressTime <= DOUBLE_PRESS_INTERVAL) {
                            resetTimerTask();
                            handleDoubleClick();
                            lastPressTime = 0;
                        } else if (!isLongClick) {
                            lastPressTime = pressTime;
                            resetTimerTask();
                            mClickTimerTask = TimerTaskManager.getInstance().postDelayed(new
                                    ClickTimerTask(MESSAGE_SINGLE_CLICK), SINGLE_CLICK_TIME);
                            needResetTimer = true;
                        }
                    } else if (SwitchHolder.isEnabled() && !isLongClick && !mIsDefaultBitmap) {
                        isSlidePlaying = true;
                        slideHandler.sendEmptyMessage(START_SLIDE_ANIMATION);
                    }
                    invalidate();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    resetTimerTask();
                    hasEatDown = false;
                    break;
                }

                // Every event ends by pushing matrix; returning false lets the View's own touch
                // handling run as well.
                setImageMatrix(matrix);
                invalidate();
                return false;
            }

        });

    }

    private void handleDoubleClick() {
        // With slide play on, a double tap starts the slide instead of zooming.
        if (SwitchHolder.isEnabled()) {
            if (isLongClick || mIsDefaultBitmap) {
                return;
            }
            isSlidePlaying = true;
            slideHandler.sendEmptyMessage(START_SLIDE_ANIMATION);
        } else {
            // 处理双击缩放
            if (saveScale == 1) {
                mIsScaled = true;
                mScaleStep = (maxScale - saveScale) / SCALE_SETP_COUNT;
            } else {
                mScaleStep = (minScale - saveScale) / SCALE_SETP_COUNT;
            }
            mHandler.postDelayed(mScaleAnimationTask, SCALE_DURATION / SCALE_SETP_COUNT);
        }
    }

    private Runnable mScaleAnimationTask = new Runnable() {
        @Override
        public void run() {
            // Each tick adds one step; the tick whose sum passes a bound is clamped and ends the
            // run. A sum landing exactly on the bound needs one more tick that changes nothing.
            float newScale = saveScale + mScaleStep;
            boolean isEnd = false;
            if (newScale < minScale) {
                newScale = minScale;
                isEnd = true;
            } else if (newScale > maxScale) {
                newScale = maxScale;
                isEnd = true;
            }

            float scale;
            if (mScaleStep > 0) {
                // 放大
                scale = newScale / saveScale;
                // Zoom-in pivots on the tapped point and zoom-out on the view centre, and
                // checkAndSetTranslate then clamps the result.
                matrix.postScale(scale, scale, start.x, start.y);
                saveScale = newScale;
            } else {
                scale = newScale / saveScale;
                matrix.postScale(scale, scale, width / 2, height / 2);
                saveScale = newScale;
            }

            calcPadding();
            checkAndSetTranslate(0, 0);
            setImageMatrix(matrix);
            invalidate();

            if (isEnd == false) {
                mHandler.postDelayed(mScaleAnimationTask, SCALE_DURATION / SCALE_SETP_COUNT);
            } else {
                // Clearing the step re-enables touch handling and the full onDraw path.
                mScaleStep = 0;
            }
        }
    };

    private void msgStartSlideAnimation() {
        stopSlideAnimation = false;

        // Recompute the hidden width from the current translation so the slide resumes from where
        // it stopped.
        calcSlidePadding();
        if (slideAnimation != null) {
            slideAnimation.reset(matrix, 0, -(int) (slideright > 0 ? slideright : 0));
            // Speed is 278 px per second. Example: slideright 1500 gives about 5395 ms; nothing
            // hidden gives 0 ms.
            slideAnimation.setDuration((long) (slideright > 0 ? (slideright / 278) * 1000f : 0));
        } else {
            slideAnimation =
                    new SlideAnimation(TouchImageView.this, matrix, 0, -(int) (slideright > 0 ? slideright : 0));
            slideAnimation.setFillAfter(true);
            slideAnimation.setDuration((long) (slideright > 0 ? (slideright / 278) * 1000f : 0));
            slideAnimation.setInterpolator(new LinearInterpolator());

            slideAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Unless stopped, the end of the slide is reported 700 ms later for a portrait
                    // wide image and 2500 ms later otherwise.
                    if (!stopSlideAnimation) {
                        if (slideStatus == PORTRAIT_W) {
                            slideHandler.sendEmptyMessageDelayed(STOP_SLIDE_ANIMATION, 700);
                        } else {
                            slideHandler.sendEmptyMessageDelayed(STOP_SLIDE_ANIMATION, 2500);
                        }

                    }
                }
            });

        }
        startAnimation(slideAnimation);
        if (mBeginSlidePlayAnimation != null) {
            mBeginSlidePlayAnimation.cancel();
        }
    }

    @Override
    public void reset() {
        super.reset();
        resetScale();
        disableSlide(false);
    }

    /**
     * 禁止上面的imageDetail中的slide, lock = true 禁用 lock = false 可用
     *
     * @param lock
     */

    private void disableSlide(boolean lock) {
        if (this.mSlidingLayout != null) {
            mSlidingLayout.disableSlide(lock);
        }
    }

    private void msgStopSlideAnimation() {
        // Reports the gif source when showing a gif and the image source otherwise; nothing
        // happens once a stop has been requested.
        if (mSlidingPlayingListenerIsSet() && !stopSlideAnimation) {
            isSlidePlaying = false;
            if (mIsGif) {
                mSlidePlayingListener.onSlidePlay(mGifImageSrcUrl);
            } else {
                mSlidePlayingListener.onSlidePlay(mImageSrcUrl);
            }
        }
    }

    private boolean mSlidingPlayingListenerIsSet() {
        return mSlidePlayingListener != null;
    }

    private void msgModeChangeAnimationEnd() {
        if (mImageDisplayAnimation != null) {
            clearAnimation();
        }
        if (mSlidePlayModeChangeListener != null) {
            mSlidePlayModeChangeListener.onPlayModeChanged();
        }
    }

    private MatrixAnimation mBeginSlidePlayAnimation;

    private void beginSlidePlayWithAnimation() {
        if (mBeginSlidePlayAnimation == null) {
            // 500 ms animation toward the matrix computeDisplayAnimationMatrix built; on its end
            // the mode-change message follows 50 ms later and slidePlay starts.
            mBeginSlidePlayAnimation = new MatrixAnimation(TouchImageView.this, 1, 0, 0);
            mBeginSlidePlayAnimation.setFillAfter(true);
            mBeginSlidePlayAnimation.setDuration(500);
            mBeginSlidePlayAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    slideHandler.sendEmptyMessageDelayed(MODE_CHANGE_ANIMATION_END, 50);
                    slidePlay();
                }
            });
        }
        mBeginSlidePlayAnimation.setMatrix(matrix);
        startAnimation(mBeginSlidePlayAnimation);
    }

    public void slidePlayWithResetScake(boolean reset) {

        // Without reset, slide play stops and, for wide images, the 800 ms display animation moves
        // to the new fit; meanwhile setInitBmpPosition and checkAndSetTranslate do nothing.
        // slideStatus here is the value from the last fit, checked before
        // computeDisplayAnimationMatrix updates it.
        if (!reset) {
            mIsPlayingImageDisplayAnimation = true;
            stopSlideAnimation();
            if (mImageDisplayAnimation != null
                    && (slideStatus == PORTRAIT_W || slideStatus == LANDSCAPE_W)) {
                if (computeDisplayAnimationMatrix()) {
                    mImageDisplayAnimation.setMatrix(matrix);
                    startAnimation(mImageDisplayAnimation);
                } else {
                    mIsPlayingImageDisplayAnimation = false;
                    resetSlideScale();
                }
            } else {
                mIsPlayingImageDisplayAnimation = false;
                resetSlideScale();
                if (slideHandler != null) {
                    slideHandler.sendEmptyMessage(MODE_CHANGE_ANIMATION_END);
                }
            }
        } else {
            /** 先做马上生效的缩放 */
            if (computeDisplayAnimationMatrix()) {
                beginSlidePlayWithAnimation();
            } else {
                resetSlideScale();
            }
        }
    }

    /**
     * 初始化进场的ReScale动画
     */
    private void initAnimation() {
        // Reads into m, so init must allocate m before calling this.
        calcSlidePadding();

        mImageDisplayAnimation = new MatrixAnimation(TouchImageView.this, 1, 0, 0);
        mImageDisplayAnimation.setFillAfter(true);
        mImageDisplayAnimation.setDuration(800);
        mImageDisplayAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears the flag first so the final fit can run, then signals the mode change 20
                // ms later.
                mIsPlayingImageDisplayAnimation = false;
                slideHandler.sendEmptyMessageDelayed(MODE_CHANGE_ANIMATION_END, 20);
            }
        });
    }

    /* slide动画之后, 缩放边界 */
    public void resetSlideScale() {
        // The placeholder keeps CENTER_INSIDE and is never re-fitted.
        if (mIsDefaultBitmap) {
            return;
        }
        setInitBmpPosition();
    }

    /* 是否允许父容器/viewpager滑动 */
    public boolean pagerCanScroll() {
        // True only when no gesture is active and the zoom equals minScale.
        return (mode != NONE) ? false : saveScale == minScale ? true : false;
    }

    public boolean isZoomed() {
        // Exact compare against the fitted scale.
        return saveScale != 1f;
    }

    public boolean isZooming() {
        return mode == ZOOM;
    }

    public boolean isZoomToOriginalSize() {
        return zoomToOriginalSize;
    }

    public void setZoomToOriginalSize(boolean zoomToOriginalSize) {
        this.zoomToOriginalSize = zoomToOriginalSize;
    }

    public void resetAtTop() {
        if (matrix != null) {
            try {
                float[] tmpMatrixValues = new float[9];
                matrix.getValues(tmpMatrixValues);
                float transY = tmpMatrixValues[Matrix.MTRANS_Y];// before
                // Writes the Y translation directly, so the top edge lands at the view top
                // whatever the zoom.
                tmpMatrixValues[Matrix.MTRANS_Y] = 0;// after
                matrix.setValues(tmpMatrixValues);
                setImageMatrix(matrix);
                invalidate();
                log("@resetAtTop() transY(before:" + transY + "/after:0)");
            } catch (Exception e) {
            }
        }
    }

    public void resetAtBottom() {
        if (matrix != null) {
            try {
                float[] tmpMatrixValues = new float[9];
                matrix.getValues(tmpMatrixValues);
                float transY = tmpMatrixValues[Matrix.MTRANS_Y];// before
                // Aligns the bottom of the fitted image with the screen bottom. Example:
                // origHeight 5000, usable height 1920 gives -3080.
                float afterTransY = -(origHeight - ScreenUtils.getUsableHeight());
                tmpMatrixValues[Matrix.MTRANS_Y] = afterTransY;// after
                matrix.setValues(tmpMatrixValues);
                setImageMatrix(matrix);
                invalidate();
                log("@resetAtBottom() transY(before:" + transY + "/after:" + afterTransY + ")");
            } catch (Exception e) {
            }
        }
    }

    public void resetTopBottom() {
        // Only long images are snapped back after an overscroll.
        if (!checkIsLongImage()) {
            return;
        }
        if (isOverScrolledFromTop()) {
            resetAtTop();
        }
        if (isOverScrolledFromBottom()) {
            resetAtBottom();
        }
    }

    public void stopSlideAnimation() {
        stopSlideAnimation = true;
        if (slideHandler != null) {

            // Drops pending start, stop and mode-change messages, then halts the running slide.
            slideHandler.removeCallbacksAndMessages(null);
        }
        if (slideAnimation != null) {
            slideAnimation.cancel();
            clearAnimation();
        }

        isSlidePlaying = false;
    }

    /**
     * Same as stopSlideAnimation but leaves isSlidePlaying as it is, so a touch during slide play
     * keeps the vertical lock in checkAndSetTranslate.
     */
    public void stopSlideAnimationForTouch() {
        stopSlideAnimation = true;
        if (slideHandler != null) {
            slideHandler.removeCallbacksAndMessages(null);
        }
        if (slideAnimation != null) {
            slideAnimation.cancel();
            clearAnimation();
        }
    }

    private void acquireVelocityTracker(final MotionEvent event) {
        if (null == mVelocity) {
            mVelocity = VelocityTracker.obtain();
        }
        mVelocity.addMovement(event);
    }

    private void releaseVelocityTracker() {
        if (null != mVelocity) {
            mVelocity.clear();
            mVelocity.recycle();
            mVelocity = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopSlideAnimation();
        // Stops slide messages and releases the tracker when the view leaves the window.
        releaseVelocityTracker();
    }

    private void midPoint(PointF point, MotionEventWrapper event) {
        // Uses pointers 0 and 1 only; further fingers are ignored.
        float x = event.getXAt(0) + event.getXAt(1);
        float y = event.getYAt(0) + event.getYAt(1);
        point.set(x / 2, y / 2);
    }

    private PointF midPointF(MotionEventWrapper event) {
        float x = event.getXAt(0) + event.getXAt(1);
        float y = event.getYAt(0) + event.getYAt(1);
        return new PointF(x / 2, y / 2);
    }

    private float spacing(MotionEventWrapper event) {
        float x = event.getXAt(0) - event.getXAt(1);
        float y = event.getYAt(0) - event.getYAt(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void applyScale(float deltaScale) {
        // Every re-fit resets the zoom to the fitted scale and marks the position as set.
        minScale = 1f;
        saveScale = 1f;
        matrix.reset();
        bmpPositionInited = true;
        matrix.setScale(deltaScale, deltaScale);
        // Half the spare room on each axis centres the image. Example: 1000×500 at scale 1.08 in
        // 1080×1920 gives 1080×540 and redundantYSpace 690.
        redundantYSpace = height - (deltaScale * bmHeight);
        redundantXSpace = width - (deltaScale * bmWidth);
        redundantYSpace /= 2;
        redundantXSpace /= 2;

        // Long images start at the top: wider than 150 px also start left-aligned, narrower ones
        // stay centred horizontally.
        if (checkIsLongImage()) {
            if (bmWidth > sMinWidthForWFull) {
                redundantYSpace = 0; // 长图宽>150 应该填满屏幕的可视区域
                redundantXSpace = 0;
            } else {
                redundantYSpace = 0;// 小于等于150 应该从顶部开始显示
            }
        }
        matrix.postTranslate(redundantXSpace > 0 ? redundantXSpace : 0, redundantYSpace);

        // The fitted size, which later zoom code multiplies by saveScale.
        origWidth = bmWidth * deltaScale;
        origHeight = bmHeight * deltaScale;
        log("orgW:" + origWidth + "/orgH" + origHeight);
        calcPadding();

        setImageMatrix(matrix);
        scaleWhenInit = deltaScale;
    }

    /**
     * 限制Y轴平移, 返回处理后的Y轴平移量
     *
     * @param scaledHeight 缩放后的图片高度
     * @param transY       期望的Y轴平移量
     * @param minTransY    图片底部对齐视图底部时的Y轴平移量
     */
    private float applyScale(float scaledHeight, float transY, float minTransY) {
        float limit;
        // Zoomed: content shorter than the view is not clamped; otherwise the top may drop at most
        // half the usable screen height and the bottom may rise the same amount. Example:
        // minTransY -3080 and usable height 1920 give the range [-4040, 960].
        if (isZoomed()) {
            if (scaledHeight < height) {
                return transY;
            }
            if (transY > ScreenUtils.getUsableHeight() / 2) {
                transY = ScreenUtils.getUsableHeight() / 2;
            }
            limit = minTransY - ScreenUtils.getUsableHeight() / 2;
            if (!(transY < limit)) {
                return transY;
            }
        } else {
            if (scaledHeight < height) {
                return transY;
            }
            // Unzoomed: downward pull stops at 5 px. Example: heightScale 5000, view 1920 gives
            // minTransY -3080, so -3100 is clamped to -3085.
            if (transY > 0) {
                if (transY > sYspace) {
                    transY = sYspace;
                }
                return transY;
            }
            if (!(transY < minTransY)) {
                return transY;
            }
            limit = minTransY - sYspace;
            if (!(transY < limit)) {
                return transY;
            }
        }
        return limit;
    }

    /**
     * @return 是否为长图
     */
    public boolean isLongImage() {
        return mIsLongImage;
    }

    private boolean isBigRatio() {
        if (bmHeight > 0 && bmWidth > 0) {
            // Taller than the screen's aspect ratio. Example: usable 1080×1920 gives about 1.78,
            // so a 1000×2000 bitmap (2.0) counts.
            if (bmHeight / bmWidth > ((float) ScreenUtils.getUsableHeight()) / ScreenUtils.getUsableWidth()) {
                return true;
            }
        }

        return false;
    }

    public boolean isShowDefaultBitmap() {
        return mIsDefaultBitmap;
    }

    private boolean checkIsLongImage() {
        boolean isBigRatio = isBigRatio();
        boolean isLongImage = false;
        // Wider bitmaps are long by aspect ratio; narrow ones (150 px or less) only when taller
        // than the usable screen height.
        if (bmWidth > sMinWidthForWFull) {
            isLongImage = isBigRatio;
        } else {
            if (bmHeight > ScreenUtils.getUsableHeight()) {
                isLongImage = true;
            }
        }
        log("@checkIsLongImage():" + isLongImage);
        mIsLongImage = isLongImage;
        return isLongImage;
    }

    @Nullable
    private Bitmap calBitmap(Bitmap bitmap) {
        bmWidth = bitmap.getWidth();
        bmHeight = bitmap.getHeight();
        // The long-image flag is decided on the incoming size, before any reduction.
        mIsLongImage = checkIsLongImage();
        // Wider than the screen: reduce to screen width keeping aspect, then, if still taller than
        // ten screen widths, shrink further to that height. Example: 2160×8000 with maxBitmapSize
        // 1080 becomes 1080×4000.
        if (bmWidth > maxBitmapSize) {
            bmWidth = maxBitmapSize;
            float scale = (float) maxBitmapSize / (float) bitmap.getWidth();
            bmHeight = (int) (bitmap.getHeight() * scale + 0.5);
            if (bmHeight > getMaxBitmapHeightSize) {
                bmWidth = (int) (bmWidth * getMaxBitmapHeightSize / bmHeight);
                bmHeight = getMaxBitmapHeightSize;
            }
            bitmap = ImageUtil.scaleToCover(bitmap, (int) bmWidth, (int) bmHeight);
            if (null == bitmap) {
                return null;
            }
            // Final size is read back from the bitmap scaleToCover returns.
            bmWidth = bitmap.getWidth();
            bmHeight = bitmap.getHeight();
        } else if (bmHeight > getMaxBitmapHeightSize) {
            bmWidth = (int) (bmWidth * getMaxBitmapHeightSize / bmHeight);
            bmHeight = getMaxBitmapHeightSize;
            bitmap = ImageUtil.scaleToCover(bitmap, (int) bmWidth, (int) bmHeight);
            if (null == bitmap) {
                return null;
            }
            bmWidth = bitmap.getWidth();
            bmHeight = bitmap.getHeight();
        }
        return bitmap;
    }

    @Override
    public Bitmap getImageBitmap() {
        return mBitmap;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {

        // Null or recycled input is ignored and the current image stays.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        bitmap = calBitmap(bitmap);

        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        mBitmap = bitmap;
        // The placeholder is recognised by equals against BackgroundImageUtils' bitmap.
        mIsDefaultBitmap = mBitmap.equals(BackgroundImageUtils.getPlaceholderBitmap());

        // Created once, on the first real bitmap; until then the manual zoom path is in effect.
        if (mScaleDetector == null && !mIsDefaultBitmap && Build.VERSION.SDK_INT >= 8) {
            mScaleDetector = new ScaleGestureDetector(mContext, new ScaleListener());
        }

        if (mBitmap == null || mBitmap.isRecycled()) {
            return;
        }
        if (mIsDefaultBitmap) {
            super.setImageBitmap(mBitmap);
            setScaleType(ScaleType.CENTER_INSIDE);
        } else {
            // Splits into strips or hands the whole bitmap to the ImageView; returns early only
            // when applyBlock reports a missing bitmap.
            if (applyBlock(bitmap)) {
                return;
            }
            setScaleType(ScaleType.MATRIX);
            // A slidePlay requested while the placeholder was shown starts now.
            if (needSlidePlaying) {
                slidePlay();
            }
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Stored instead of registered, so View does not call it directly; ClickHandler calls it
        // after the double-tap window.
        mOnClickListener = listener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        mOnLongClickListener = listener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        int tempHeight = MeasureSpec.getSize(heightMeasureSpec);
        // A height change forces a re-fit; a width change alone is caught by isBmpChanged2 or
        // onSizeChanged.
        if (height != tempHeight) {
            height = tempHeight;
            bmpPositionInited = false;
        } else {
            height = tempHeight;
        }
        // Orientation is recorded before setInitBmpPosition so calScale picks the matching slide
        // fit.
        mCurrentConfigurationChanged = getResources().getConfiguration().orientation;
        setInitBmpPosition();
        log("@onMeasure, w:" + width + "/h:" + height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only resizes after a first nonzero size trigger a re-fit here; the first layout is
        // handled by onMeasure.
        if (oldw > 0 && oldh > 0 && (w != oldw || h != oldh)) {
            log("@onSizeChanged, w: " + w + "/h:" + h);
            bmpPositionInited = false;
            width = w;
            height = h;
            setInitBmpPosition();
        }
    }

    private boolean isBmpChanged() {
        // Compares bitmap size only; on change it records the new bitmap and view sizes and forces
        // a re-fit.
        boolean updated = (lastBmWidth != bmWidth || lastBmHeight != bmHeight);
        if (updated) {
            lastBmWidth = bmWidth;
            lastBmHeight = bmHeight;
            bmpPositionInited = false;
            lastWidth = width;
            lastHeight = height;
        }
        return updated;
    }

    private boolean isBmpChanged2() {
        // Compares bitmap and view size but records only the view size, leaving the bitmap size
        // for isBmpChanged to record.
        boolean updated = (lastBmWidth != bmWidth || lastBmHeight != bmHeight || lastWidth != width || lastHeight != height);
        if (updated) {
            lastWidth = width;
            lastHeight = height;
        }
        return updated;
    }

    /**
     * 根据当前视图和图片尺寸初始化图片位置
     */
    private void setInitBmpPosition() {
        log("setInitBmpPosition()");
        // The display animation owns the matrix until it ends.
        if (mIsPlayingImageDisplayAnimation) {
            return;
        }
        // Runs before the early returns so slideStatus and slideSaveScale stay current for the
        // slide code.
        float deltaScale = calScale();
        // 如果在slideplay下，bmp的宽和高都没有发生变化
        if (isSlidePlaying && !isBmpChanged2()) {
            return;
        }

        // isBmpChanged runs only when the position is already set; with slide play on, every
        // measure re-fits.
        if (bmpPositionInited == false || isBmpChanged() || SwitchHolder.isEnabled()/* 第一次显示和bitmap的改变 */) {
            applyScale(deltaScale);
        }
    }

    /**
     * True between ACTION_DOWN and ACTION_UP or ACTION_CANCEL.
     */
    private boolean hasEatDown;

    @Override
    public boolean getHasEatDown() {
        return hasEatDown;
    }

    /**
     * 处理移动过程中的边界限制
     *
     * @param deltaX
     * @param deltaY
     */
    private void checkAndSetTranslate(float deltaX, float deltaY) {
        if (mIsPlayingImageDisplayAnimation) {
            return;
        }
        // Slide play moves only horizontally.
        if (isSlidePlaying) {
            deltaY = 0;
        }
        float widthScale = Math.round(origWidth * saveScale);
        float heightScale = Math.round(origHeight * saveScale);

        fillMatrixXY();

        // Narrower than the view: no horizontal drag, as the image is centred below.
        if (widthScale < width) {
            // 图片宽度小于view宽度, 按中心点缩放
            deltaX = 0;
        } else {
            // 超出左or右边界时, 不能再移动
            if (matrixX + deltaX > 0) {
                deltaX = -matrixX;
            } else if ((matrixX + deltaX) - width < -widthScale) {
                deltaX = -(widthScale - width + matrixX);
            }
        }

        // 限制Y轴越界
        float transY = applyScale(heightScale, matrixY + deltaY, -(heightScale - height));
        // X is applied as a delta, but Y is written straight into the translation slot with the
        // clamped value.
        matrix.postTranslate(deltaX, 0);
        {
            float[] values = new float[9];
            matrix.getValues(values);
            values[5] = transY;
            matrix.setValues(values);
        }
        // When the image fits both ways it is centred on both axes, overriding the move.
        if (widthScale <= width && heightScale <= height) {
            fillMatrixXY();
            // 当图片宽高均不超出View时, 按View的中心点水平/垂直缩放
            float x = 0, y = 0;
            // 图片宽度小于View宽度, 则居中显示
            if (widthScale <= width) {
                x = (width - widthScale) / 2;
                x -= matrixX;
            }
            // 图片高度小于View高度, 则居中显示
            if (heightScale <= height) {
                y = (height - heightScale) / 2;
                y -= (matrixY);
            }
            matrix.postTranslate(x, y);
        }

        // Recomputes the edge flags from the final matrix.
        checkSiding();
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Throwable e) {
            // Errors from the ImageView's own drawing are logged so strip drawing and fling still
            // run.
            SLog.e(e);
        }

        // During double-tap zoom without strips, nothing more is needed this frame.
        if (mScaleStep != 0 && (mBitmapArray == null || mBitmapArray.length == 0)) {
            return;
        }
        blockDraw(canvas);
        if (SwitchHolder.isEnabled() || mIsPlayingImageDisplayAnimation) {
            return;
        }
        if (!allowInert) {
            return;
        }

        long curSlideTime = System.currentTimeMillis();
        // Distance is velocity × elapsed ms. Example: 2 px/ms over 16 ms moves 32 px.
        float deltaX = velocityX * (curSlideTime - lastSlideTime);
        float deltaY = velocityY * (curSlideTime - lastSlideTime);
        lastSlideTime = curSlideTime;

        // 滑动速率过大
        if (deltaX > width || deltaY > height) {
            return;
        }

        velocityX = velocityX * FRICTION;
        velocityY = velocityY * FRICTION;

        if (Math.abs(velocityX) < 0.01 && Math.abs(velocityY) < 0.01) {
            allowInert = false;
            return;
        }

        checkAndSetTranslate(deltaX, deltaY);
        setImageMatrix(matrix);

        // Requesting another draw keeps the fling going until the velocity decays.
        if (allowInert) {
            invalidate();
        }
    }

    @Override
    public void onResponse(ImageLoader.ImageResult result) {
        if (isSupportGif()) {
            super.onResponse(result);
        } else {
            Object object = getTag();
            // Only a response whose tag matches the view's current tag is shown, so results for an
            // earlier request are dropped.
            if (object != null && object.equals(result.getTag())) {
                setImageBitmap(result.getBitmap());
            }
        }
    }

    @Override
    public void onError(ImageLoader.ImageResult result) {
        super.onError(result);
    }

    @Override
    public void onReceiving(ImageLoader.ImageResult result, int current, int total) {
        super.onReceiving(result, current, total);
    }

    private void dumpMatrix() {
        // Only in debug builds, and log writes nothing.
        if (AppUtil.isDebugMode()) {
            if (matrix != null) {
                float[] tmpMatrixValues = new float[9];
                matrix.getValues(tmpMatrixValues);
                float transY = tmpMatrixValues[Matrix.MTRANS_Y];
                log("@dumpMatrix(), tranxY:" + transY + "/orgHeight:" + origHeight);
            } else {
                log("@dumpMatrix(), matrix == null");
            }
        }
    }

    /**
     * Set on scale begin and on double-tap zoom-in; nothing in this class sets it back to false.
     */
    private boolean mIsScaled = false;

    private OverscrollListener mOverscrollListener;

    public void setOverScrolledListener(OverscrollListener listener) {
        // Only the first listener is kept; later calls are ignored.
        if (mOverscrollListener == null) {
            mOverscrollListener = listener;
        }
    }

    public boolean isSetedOverScrolledListener() {
        return mOverscrollListener != null;
    }

    private boolean isOverScrolledFromTop() {
        if (matrix != null) {
            float[] tmpMatrixValues = new float[9];
            matrix.getValues(tmpMatrixValues);
            // Pulled down at least 1 px past the top.
            return tmpMatrixValues[Matrix.MTRANS_Y] >= 1;
        }
        return false;
    }

    private boolean isOverScrolledFromBottom() {
        if (matrix != null) {
            float[] tmpMatrixValues = new float[9];
            matrix.getValues(tmpMatrixValues);
            // Past the bottom by more than 1 px. Example: origHeight 5000, usable height 1920
            // means |transY| > 3081.
            return Math.abs(tmpMatrixValues[Matrix.MTRANS_Y]) > origHeight - ScreenUtils.getUsableHeight() + 1;
        }
        return false;
    }

    public interface OverscrollListener {
        /**
         * 长图在未缩放时越过顶部或底部的回调
         */
        void onOverScroll();
    }

    private static int mTouchSlop;

    public void setSlidingView(SlidingControl slidingLayout) {
        mSlidingLayout = slidingLayout;
    }

    /**
     * 开始滑动播放
     */
    public void slidePlay() {
        // A real bitmap starts the slide 200 ms later; the placeholder only records the request.
        if (!mIsDefaultBitmap && !isSlidePlaying) {
            isSlidePlaying = true;
            slideHandler.sendEmptyMessageDelayed(START_SLIDE_ANIMATION, 200);
        } else if (mIsDefaultBitmap) {
            needSlidePlaying = true;
        }
    }

    public static class SlideHandler extends Handler {

        /**
         * Weak, so queued messages do not keep the view alive; messages for a collected view are
         * dropped.
         */
        public WeakReference<TouchImageView> viewRef;

        public SlideHandler(TouchImageView view) {
            if (view != null) {
                viewRef = new WeakReference<TouchImageView>(view);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            TouchImageView view = viewRef == null ? null : viewRef.get();
            if (view == null) {
                return;
            }
            switch (msg.what) {
            case START_SLIDE_ANIMATION:
                view.msgStartSlideAnimation();
                break;
            case STOP_SLIDE_ANIMATION:
                view.msgStopSlideAnimation();
                break;
            case MODE_CHANGE_ANIMATION_END:
                view.msgModeChangeAnimationEnd();
                break;
            default:
                break;
            }
        }
    }

    private VelocityTracker mVelocity;
    private SlidingControl mSlidingLayout;
    private SlideHandler slideHandler = new SlideHandler(TouchImageView.this);

    /**
     * Created in init, so its messages run on that thread's Looper, whichever thread runs the
     * timer task.
     */
    public static class ClickHandler extends Handler {
        public WeakReference<TouchImageView> view;

        public ClickHandler(TouchImageView v) {
            view = new WeakReference<TouchImageView>(v);
        }

        @Override
        public void handleMessage(Message msg) {
            TouchImageView view = this.view.get();
            if (view == null) {
                return;
            }
            switch (msg.what) {
            case MESSAGE_SINGLE_CLICK:
                view.performClick();
                if (view.mOnClickListener != null) {
                    view.mOnClickListener.onClick(view);
                }
                break;
            case MESSAGE_LONG_CLICK:
                // Marks the press as long so the release posts no single click and starts no slide
                // play.
                view.isLongClick = true; // 已经是长按，双击事件将不响应
                view.isSlidePlaying = false;
                view.performLongClick();
                if (view.mOnLongClickListener != null) {
                    view.mOnLongClickListener.onLongClick(view);
                }
                break;
            default:
                break;
            }
        }
    }

    public class ClickTimerTask extends TimerTask {

        public int what = 0;

        /**
         * 设置定时器时间触发时消息
         */
        public ClickTimerTask(int what) {
            this.what = what;
        }

        @Override
        public void run() {
            // Forwards the code to mTimerHandler, which does the click work on its own thread.
            mTimerHandler.sendEmptyMessage(what);
        }
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {

            // Marks the image as zoomed for the SlidingControl lock and puts the mode in ZOOM,
            // which blocks paging.
            mIsScaled = true;
            mode = ZOOM;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            // Slide状态下不响应Scale事件
            if (SwitchHolder.isEnabled()) {
                return true;
            }

            float scaleFactor = detector.getScaleFactor();
            float lastScale = saveScale;
            // Same clamp as the manual zoom; the factor is rescaled so the matrix ends exactly at
            // the bound.
            saveScale *= scaleFactor;
            if (saveScale > maxScale) {
                saveScale = maxScale;
                scaleFactor = maxScale / lastScale;
            } else if (saveScale < minScale) {
                saveScale = minScale;
                scaleFactor = minScale / lastScale;
            }
            right = width * saveScale - width - (2 * redundantXSpace * saveScale);
            bottom = height * saveScale - height - (2 * redundantYSpace * saveScale);

            // Image fits one way: scale about the view centre. When shrinking, a narrower image
            // may drift vertically within half a view, otherwise X is clamped to [-right, 0].
            if ((origWidth * saveScale <= width) || (origHeight * saveScale <= height)) {
                // bitmap 更小于view, 不允许移动

                matrix.postScale(scaleFactor, scaleFactor, width / 2, height / 2);

                if (scaleFactor < 1) {
                    matrix.getValues(m);
                    float matrixX = m[Matrix.MTRANS_X];
                    float matrixY = m[Matrix.MTRANS_Y];
                    float anofloat = Math.round(origWidth * saveScale);
                    if (anofloat < width) {
                        if (matrixY < -bottom - height / 2) {
                            matrix.postTranslate(0, -(matrixY + bottom + height / 2));
                        } else if (matrixY > height / 2) {
                            matrix.postTranslate(0, -matrixY + height / 2);
                        }
                    } else {
                        if (matrixX < -right) {
                            matrix.postTranslate(-(matrixX + right), 0);
                        } else if (matrixX > 0) {
                            matrix.postTranslate(-matrixX, 0);
                        }
                    }
                }

            } else {

                // Both dimensions overflow: scale about the pinch focus, and on shrink clamp X to
                // [-right, 0] and Y with half a view of slack.
                matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());

                matrix.getValues(m);
                float matrixX = m[Matrix.MTRANS_X];
                float matrixY = m[Matrix.MTRANS_Y];
                if (scaleFactor < 1) {
                    if (matrixX < -right) {
                        matrix.postTranslate(-(matrixX + right), 0);
                    } else if (matrixX > 0) {
                        matrix.postTranslate(-matrixX, 0);
                    }
                    if (matrixY < -bottom - height / 2) {
                        matrix.postTranslate(0, -(matrixY + bottom + height / 2));
                    } else if (matrixY > height / 2) {
                        matrix.postTranslate(0, -matrixY + height / 2);
                    }
                }
            }
            // Final clamp and edge update through the same path as drags.
            checkAndSetTranslate(0, 0);
            checkSiding();
            return true;
        }
    }
}
