/*
 * Recognizes taps and upward slides on a splash ad and reports each one to a SplashTouchListener
 * as a click or a slide trigger. Two paths feed the same performAction. onTouchEvent tests the
 * down and up points against a bottom slide area and a click-button rectangle. The fusion
 * SlideGestureViewHelper is created lazily by showGestureView and reports its own gesture results.
 * Both paths share the recorded down point and the slide distance read from SplashConfig in the
 * constructor. The slide area comes from the order or from a config string, each size scaled by
 * AdCoreUtils.getRelativeSize, and it is cached after its first non-empty computation.
 */
package com.tencent.ams.splash.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.ams.adcore.gesture.AdGestureInfo;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.fusion.widget.slideinteractive.SlideGestureViewHelper;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.ams.splash.utility.TadParam;
import com.tencent.ams.splash.utility.TadUtil;

public class GestureDetectLayout extends FrameLayout {

    private static final String TAG = "GestureDetectLayout";

    private static final String COLOR_WHITE = "#FFFFFF";

    /**
     * Values of the config switch read in isReadSlideRectFromOrder, which decides which orders may
     * supply their own slide area.
     */
    public @interface RectFromOrderSwitch {
        int DISABLE_ALL = 0;
        int ENABLE_BRAND = 1;
        int ENABLE_EFFECT = 2;
        int ENABLE_ALL = 3;
    }

    public interface SplashTouchListener {
        void onSplashTouch(@TadParam.TriggerMethod int triggerMethod, float downX, float downY);
    }

    /**
     * Lets callers supply the button area without a view; generateButtonRect asks for it again on
     * each call.
     */
    public interface ClickButtonRectGetter {
        Rect getClickButtonRect();
    }

    // 是否允许点击
    private boolean mEnableSplashClick;
    private View mClickButton;
    /**
     * The same object is reused across calls: it holds either the getter's rect or a fresh one,
     * and a set button view writes its global visible rect into that same object.
     */
    private Rect mClickButtonRect;
    private TadOrder mOrder;
    private SplashTouchListener mOnSplashTouchListener;
    private ClickButtonRectGetter mClickButtonRectGetter;

    private SlideGestureViewHelper mSlideGestureViewHelper;

    /**
     * 滑动成功所需的距离，同时同步给fusion的手势控件
     */
    private int mSlideDistance;
    /**
     * The down point is shared by onTouchEvent and the helper's onTouch callback; performAction
     * reports whichever one wrote it last.
     */
    private float mDownX;
    private float mDownY;
    private float mUpX;
    private float mUpY;
    private boolean downInSlideRect;
    private boolean downInButtonRect;
    private boolean upInSlideRect;
    private boolean upInButtonRect;

    /**
     * Cached by generateSlideRect once the layout has a non-empty visible area; later calls return
     * it without recomputing.
     */
    private Rect mSlideRect;
    // 开屏图片底部到手势区域底部的距离
    private int mSlideRectBottomPadding;
    private int mSlideRectHeight;
    // 开屏图片两边到手势区域的距离，一般默认为0
    private int mSlideRectEdgePadding;

    public GestureDetectLayout(@NonNull Context context, TadOrder order) {
        super(context);
        mOrder = order;
        init();
    }

    /**
     * A set button view wins over the getter, because its global visible rect is written last;
     * with neither set, an empty Rect at the origin is returned.
     */
    private Rect generateButtonRect() {
        // 使用Getter的Rect
        if (mClickButtonRectGetter != null) {
            mClickButtonRect = mClickButtonRectGetter.getClickButtonRect();
        }
        if (mClickButtonRect == null) {
            mClickButtonRect = new Rect();
        }
        // 使用传入的View的Rect
        if (mClickButton != null) {
            mClickButton.getGlobalVisibleRect(mClickButtonRect);
        }
        SLog.i(TAG, "generateButtonRect: " + mClickButtonRect);
        return mClickButtonRect;
    }

    /**
     * Unlike Rect.contains, all four edges count as inside, and a null rect contains nothing.
     */
    private boolean inRect(float x, float y, Rect rect) {
        if (rect == null) {
            return false;
        }
        if (x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom) {
            return true;
        }
        return false;
    }

    private void init() {
        // The configured distance is scaled by AdCoreUtils.getRelativeSize, like every area size
        // here; setSlideDistance can replace it later.
        int configSlideDistance =
                AdCoreUtils.getRelativeSize(SplashConfig.getInstance().getSplashSlideDistance());
        setSlideDistance(configSlideDistance);
        SLog.i(TAG,
                "init configSlideDistance: " + configSlideDistance + ", order slide rect info: " +
                        (mOrder != null ? mOrder.slideRect : null));
    }

    private void initSlideGestureViewHelper() {
        mSlideGestureViewHelper = new SlideGestureViewHelper(getContext(), this);
        if (SLog.isDebug()) {
            View backgroundView = mSlideGestureViewHelper.getGestureView();
            // Debug-only tint for the gesture view; a color that fails to parse leaves 0, which
            // also skips the tint.
            int backgroundColor = 0;
            try {
                backgroundColor = Color.parseColor(
                        SplashConfig.getInstance().getSplashSlideGestureViewBackgroundColor());
            } catch (Throwable ignore) {
            }
            if (backgroundView != null && backgroundColor != 0) {
                backgroundView.setBackgroundColor(backgroundColor);
            }
        }
        mSlideGestureViewHelper.setGestureListener(
                new SlideGestureViewHelper.GestureListener() {
                    @Override
                    public void onGestureStart() {
                        SLog.d(TAG, "SlideGestureView onGestureStart");
                    }

                    @Override
                    public void onGestureResult(int gestureType, View view, boolean success,
                            float xOffset, float yOffset, float velocity) {
                        SLog.d(TAG, "SlideGestureView onGestureResult: gestureType=" + gestureType +
                                ", success=" + success + ", mSlideDistance=" + mSlideDistance +
                                ", xOffset=" + xOffset + ", yOffset=" + yOffset + ", mDownX=" +
                                mDownX + ", mDownY=" + mDownY);
                        if (success) {
                            SLog.i(TAG, "SlideGestureView onGestureResult success");
                            // Gesture type 2 is reported as a slide, and every other successful
                            // type as a click.
                            performAction(gestureType == 2);
                        } else {
                            // A failed gesture still counts as a click when the down point is in
                            // the button rect, and for type 1 also when it is in the slide area
                            // with a slide distance of 0; any other failure is only logged.
                            if (gestureType == 1) {
                                if (inRect(mDownX, mDownY, generateButtonRect())) {
                                    // 点击按钮，所有手势都不成功
                                    performAction(false);
                                    SLog.i(TAG,
                                            "SlideGestureView onGestureResult fail: click in button");
                                    return;
                                } else if (inRect(mDownX, mDownY, generateSlideRect())) {
                                    if (mSlideDistance == 0) {
                                        // SlideDistance为0时，滑动无效
                                        performAction(false);
                                        SLog.i(TAG,
                                                "SlideGestureView onGestureResult fail: click in slide rect & slide distance is zero");
                                        return;
                                    }
                                }
                            } else {
                                if (inRect(mDownX, mDownY, generateButtonRect())) {
                                    // 点击按钮，所有手势都不成功
                                    performAction(false);
                                    SLog.i(TAG,
                                            "SlideGestureView onGestureResult fail: click in button");
                                    return;
                                }
                            }
                            SLog.w(TAG, "SlideGestureView onGestureResult fail: xOffset=" + xOffset +
                                    ", yOffset=" + yOffset);
                        }
                    }

                    @Override
                    public void onTouch(View view, MotionEvent event) {
                        if (event != null) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                // 记录手指按下的位置
                                mDownX = view.getLeft() + event.getX();
                                mDownY = view.getTop() + event.getY();
                            }
                        }
                    }
                });
        mSlideGestureViewHelper.createGestureView();
    }

    /**
     * ENABLE_ALL accepts every order that has a slideRect, ENABLE_BRAND only orders for which
     * isRotOrderType1 is false, and ENABLE_EFFECT only those for which it is true; DISABLE_ALL or
     * any other value makes readSlideRectPadding use the config string.
     */
    private boolean isReadSlideRectFromOrder() {
        if (mOrder == null || mOrder.slideRect == null) {
            return false;
        }
        int slideRectSwitch =
                SplashConfig.getInstance().getSplashSlideRectFromOrderSwitch();
        if (slideRectSwitch == RectFromOrderSwitch.ENABLE_ALL) {
            return true;
        } else if (slideRectSwitch == RectFromOrderSwitch.ENABLE_BRAND && !TadUtil.isRotOrderType1(
                mOrder)) {
            return true;
        } else if (slideRectSwitch == RectFromOrderSwitch.ENABLE_EFFECT && TadUtil.isRotOrderType1(
                mOrder)) {
            return true;
        }
        return false;
    }

    /**
     * Precondition: mOrder is non-null, since only the first check guards it, and showGestureView
     * returns early on a null order before calling here. Decisions run in order: a forbidden shake
     * style always shows the track, then the order's gesture info decides, then the config flag
     * for isRotOrderType1 orders.
     */
    private boolean isShowTrack() {
        if (mOrder != null && mOrder.isForbidShakeStyle) {
            return true;
        }
        AdGestureInfo orderGestureInfo = mOrder.gestureInfo;
        if (orderGestureInfo != null) {
            return !orderGestureInfo.isHideTrack;
        }
        if (TadUtil.isRotOrderType1(mOrder)) {
            return SplashConfig.getInstance().isEnableSplashEffectNewSlideGestureView();
        }
        return false;
    }

    /**
     * Trigger 13 marks a slide and 11 a click, and both carry the recorded down point; without a
     * listener the gesture is ignored.
     */
    private void performAction(boolean isSlide) {
        if (mOnSplashTouchListener == null) {
            return;
        }
        if (isSlide) {
            mOnSplashTouchListener.onSplashTouch(13, mDownX, mDownY);
        } else {
            mOnSplashTouchListener.onSplashTouch(11, mDownX, mDownY);
        }
    }

    /**
     * Fills the three slide-area sizes, with defaults of 0 bottom padding, 640 height and 0 edge
     * padding before scaling.
     */
    private void readSlideRectPadding() {
        SLog.i(TAG, "readSlideRectPadding");
        boolean shouldReadFromOrder = isReadSlideRectFromOrder();
        if (shouldReadFromOrder) {
            int bottomPadding = mOrder.slideRect.getBottomPadding();
            int height = mOrder.slideRect.getHeight();
            int edgePadding = mOrder.slideRect.getEdgePadding();
            // A negative value from the order takes its default, while zero is kept.
            bottomPadding = bottomPadding >= 0 ? bottomPadding : 0;
            height = height >= 0 ? height : 640;
            edgePadding = edgePadding >= 0 ? edgePadding : 0;
            mSlideRectBottomPadding = AdCoreUtils.getRelativeSize(bottomPadding);
            mSlideRectHeight = AdCoreUtils.getRelativeSize(height);
            mSlideRectEdgePadding = AdCoreUtils.getRelativeSize(edgePadding);
            SLog.d(TAG, "readSlideRectPadding read slide rect from order");
        } else {
            String rect =
                    SplashConfig.getInstance().getSplashSlideHotRectGeometry();
            if (TextUtils.isEmpty(rect)) {
                // 默认为：整个开屏下方到底部640像素
                rect = "0_640_0";
            }
            int bottomPadding = -1;
            int height = -1;
            int edgePadding = -1;
            // The config string reads bottom_height_edge. For example, "20_500_10" gives bottom
            // 20, height 500 and edge 10, each scaled; "20_500" has two parts, so all three take
            // defaults; a non-numeric part takes only its own default.
            String[] splits = rect.split("_");
            if (splits != null && splits.length == 3) {
                if (AdCoreUtils.isNumeric(splits[0])) {
                    bottomPadding = AdCoreUtils.getRelativeSize(Integer.parseInt(splits[0]));
                }
                if (AdCoreUtils.isNumeric(splits[1])) {
                    height = AdCoreUtils.getRelativeSize(Integer.parseInt(splits[1]));
                }
                if (AdCoreUtils.isNumeric(splits[2])) {
                    edgePadding = AdCoreUtils.getRelativeSize(Integer.parseInt(splits[2]));
                }
            }
            mSlideRectBottomPadding =
                    bottomPadding >= 0 ? bottomPadding : AdCoreUtils.getRelativeSize(0);
            mSlideRectHeight = height >= 0 ? height : AdCoreUtils.getRelativeSize(640);
            mSlideRectEdgePadding =
                    edgePadding >= 0 ? edgePadding : AdCoreUtils.getRelativeSize(0);
            SLog.d(TAG, "readSlideRectPadding read slide rect from config");
        }
        SLog.d(TAG, "readSlideRectPadding bottomPadding:" + mSlideRectBottomPadding + ", height:" +
                mSlideRectHeight + ", edgePadding:" + mSlideRectEdgePadding);
    }

    private void updateGestureView() {
        SLog.i(TAG, "updateGestureView");
        if (mSlideGestureViewHelper != null) {
            readSlideRectPadding();
            // The same edge padding is used for both the left and the right inset.
            mSlideGestureViewHelper.setSlideArea(mSlideRectEdgePadding, mSlideRectEdgePadding,
                    mSlideRectBottomPadding, mSlideRectHeight);
        }
    }

    /**
     * Returns the bottom band of the layout's local visible rect, inset by the edge padding on
     * both sides and lifted by the bottom padding. For example, with scaled values edge 0, bottom
     * 0 and height 640 on a 1080 by 2000 view, the band is left 0, right 1080, bottom 2000, top
     * 1360.
     */
    public Rect generateSlideRect() {
        if (mSlideRect != null) {
            return mSlideRect;
        }
        Rect localRect = new Rect();
        getLocalVisibleRect(localRect);
        // An empty visible rect is returned but not cached, so a call after layout computes the
        // real area.
        if (localRect.width() == 0 || localRect.height() == 0) {
            return localRect;
        }
        readSlideRectPadding();
        localRect.left = mSlideRectEdgePadding;
        localRect.right = localRect.right - mSlideRectEdgePadding;
        localRect.bottom = localRect.bottom - mSlideRectBottomPadding;
        localRect.top = localRect.bottom - mSlideRectHeight;
        mSlideRect = localRect;
        SLog.i(TAG, "generateSlideRect: " + mSlideRect);
        return mSlideRect;
    }

    @Override
    public void onDetachedFromWindow() {
        SLog.d(TAG, "onDetachedFromWindow");
        if (mSlideGestureViewHelper != null) {
            mSlideGestureViewHelper.release();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With clicks disabled the layout falls back to plain FrameLayout handling and reports
        // nothing.
        if (!mEnableSplashClick) {
            return super.onTouchEvent(event);
        }
        // The down/up flags are cleared on each down event, so only the current gesture counts.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downInSlideRect = false;
                downInButtonRect = false;
                upInSlideRect = false;
                upInButtonRect = false;
                mDownX = event.getX();
                mDownY = event.getY();
                if (inRect(mDownX, mDownY, generateSlideRect())) {
                    downInSlideRect = true;
                    SLog.i(TAG, "onTouchEvent: down in slide rect");
                }
                if (inRect(mDownX, mDownY, generateButtonRect())) {
                    downInButtonRect = true;
                    // 一旦点击在按钮区域，以点击在按钮区域为主，点击响应区域生效
                    downInSlideRect = false;
                    SLog.i(TAG, "onTouchEvent: down in button rect");
                }
                // Consuming the down event makes this view receive the rest of the gesture,
                // including the up event tested below.
                return true;
            case MotionEvent.ACTION_UP:
                mUpX = event.getX();
                mUpY = event.getY();
                if (inRect(mUpX, mUpY, generateSlideRect())) {
                    upInSlideRect = true;
                    SLog.i(TAG, "onTouchEvent: up in slide rect");
                }
                if (inRect(mUpX, mUpY, generateButtonRect())) {
                    upInButtonRect = true;
                    // 一旦点击在按钮区域，以点击在按钮区域为主，点击响应区域生效
                    upInSlideRect = false;
                    SLog.i(TAG, "onTouchEvent: up in button rect");
                }

                /**
                 * 在mSlideDistance为0，且点击在下滑区域或按钮区域，才允许走点击交互
                 */
                if (mSlideDistance == 0) {
                    if (downInButtonRect || downInSlideRect) {
                        performAction(false);
                        SLog.i(TAG,
                                "onTouchEvent performAction: down in slide or button rect");
                        return true;
                    }
                }

                // A positive distance means the finger moved up; for example, downY 1800 and upY
                // 1650 give 150.
                float distance = mDownY - mUpY;
                SLog.i(TAG,
                        "distance:" + distance + "，mSlideDistance:" + mSlideDistance);

                if (downInButtonRect) {
                    /**
                     * 点击在按钮区域时，只有上滑才满足滑动，其他情况都为点击
                     */
                    if (distance > 0 && distance >= mSlideDistance) {
                        performAction(true);
                        SLog.i(TAG,
                                "onTouchEvent performAction: down in button rect, slide true");
                    } else {
                        performAction(false);
                        SLog.i(TAG,
                                "onTouchEvent performAction: down in button rect, slide false");
                    }
                    return true;
                } else {
                    // 点击按钮区域之外时，只有上滑操作可以改变成功
                    if (distance < 0) {
                        return false;
                    }
                    // Example with a threshold of 100: an upward move of 150 that started or ended
                    // in either area is a slide, while a move of 80 is neither a slide nor a click
                    // and the event is not consumed.
                    if (mSlideDistance > 0) {
                        if ((downInSlideRect || downInButtonRect || upInSlideRect || upInButtonRect)
                                && distance >= mSlideDistance) {
                            performAction(true);
                            SLog.i(TAG,
                                    "onTouchEvent performAction: down and up not in button rect, slide true");
                            return true;
                        }
                        SLog.w(TAG,
                                "onTouchEvent: down and up not in slide or button rect, not performAction");
                    }
                }
        }
        // Reached for move and other actions, and for up events that trigger nothing.
        return false;
    }

    /**
     * 添加自定义的按钮
     */
    public void setClickButton(View view) {
        mClickButton = view;
    }

    public void setClickButtonRectGetter(ClickButtonRectGetter getter) {
        mClickButtonRectGetter = getter;
    }

    /**
     * Read on every touch in onTouchEvent; the fusion helper's callbacks do not check it.
     */
    public void setEnableSplashClick(boolean enableSplashConfig) {
        mEnableSplashClick = enableSplashConfig;
    }

    public void setOnSplashTouchListener(SplashTouchListener listener) {
        mOnSplashTouchListener = listener;
    }

    /**
     * 设置滑动成功需要的距离
     */
    public void setSlideDistance(int slideDistance) {
        // onTouchEvent reads the new value at once, but the fusion helper receives it only in
        // showGestureView, so a change made afterwards leaves an already shown gesture view at the
        // old threshold.
        mSlideDistance = slideDistance;
    }

    /**
     * 显示手势帮助用户进行操作
     */
    public void showGestureView() {
        // Checks the order and whether a track is shown, picks a color, creates the helper on
        // first use, then pushes the threshold and the slide area to it.
        SLog.d(TAG, "showGestureView");
        if (mOrder == null) {
            SLog.w(TAG, "showGestureView failed: mOrder is null");
            return;
        }
        AdGestureInfo orderGestureInfo = mOrder.gestureInfo;
        if (!isShowTrack()) {
            SLog.w(TAG,
                    "showGestureView failed: gestureInfo.isHideTrack is true");
            return;
        }
        // White is kept for orders with a forbidden shake style and for isRotOrderType1 orders
        // without a color; any other order without a color shows no gesture view.
        String gestureStyleColor = "#FFFFFF";
        if (!mOrder.isForbidShakeStyle) {
            if (orderGestureInfo != null && !TextUtils.isEmpty(orderGestureInfo.color)) {
                gestureStyleColor = orderGestureInfo.color;
                SLog.d(TAG, "showGestureView find gesture color from order: " + gestureStyleColor);
            } else if (!TadUtil.isRotOrderType1(mOrder)) {
                SLog.w(TAG,
                        "showGestureView failed: contract order gestureInfo.color is empty");
                return;
            }
        }
        // Created once; later calls only update the color, threshold and area.
        if (mSlideGestureViewHelper == null) {
            initSlideGestureViewHelper();
        }
        mSlideGestureViewHelper.setGestureColor(gestureStyleColor);
        // The threshold is passed as is so the fusion control uses the same slide
        // distance as onTouchEvent.
        mSlideGestureViewHelper.setSlideThreshold(
                mSlideDistance);
        updateGestureView();
    }
}
