/*
 * Hosts a full-screen AdFollowUSurfaceView that plays the splash-to-icon animation. Once the
 * surface reports the icon shown, this view lays touch targets over the target rectangle: an icon
 * area that opens the landing page, a square close area at its top-right, and a narrow half-icon
 * strip against the screen's right edge that brings a tucked-away icon back. Callers must set the
 * rectangle through setAnimParams and a listener through setAnimListener before start(), because
 * start does nothing without a rectangle and the targets are only built from the icon-shown
 * callback. The surface's hide and show callbacks switch which targets are visible and add up how
 * long the full icon was on screen. Removal records a reason code and, while still attached,
 * reports it with that total through EventCenter.
 */
package com.tencent.ams.splash.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.action.ActionHandlerFactory;
import com.tencent.ams.splash.action.BaseSplashActionHandler;
import com.tencent.ams.splash.data.SplashAdLoader;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.utility.TadUtil;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

@SuppressLint("ViewConstructor")
public class AdFollowUView extends FrameLayout
{
    /**
     * Share of the icon width kept by the half-icon strip, e.g. a 215px icon leaves a 71px strip
     * after truncation.
     */
    public static final float ICON_HIDE_WIDTH_PERCENT = 1.0f / 3;
    public static final int ANIM_TYPE_SPLASH = 0;
    public static final int ANIM_TYPE_ICON_SHOW = 1;
    public static final int ANIM_TYPE_ICON_HIDE = 2;

    private static final String TAG = "AdFollowUView";
    /**
     * Close area side as a share of the target width, e.g. 300px gives (int) 85.71 = 85px.
     */
    private static final float CLOSE_BTN_PERCENT = (float) 2 / 7;
    private static final boolean ENABLE_REMOVE_ICON_ANIM = false;
    /**
     * Milliseconds the icon stays before timed removal; setOrder can replace it through
     * hideIconDelay.
     */
    private static final int HIDE_ICON_DELAY = 6000;

    private AnimListener mAnimListener;
    private Rect targetRect;
    private boolean isDebug;
    private Context mContext;
    private int closeBtnWidth;
    private View icon;
    private View closeBtn;
    private View halfIconView;
    private AdFollowUSurfaceView adFollowUSurfaceView;
    private SplashAdLoader splashAdLoader;
    private PageServiceHandler tadServiceHandler;
    private TadOrder mOrder;
    private String mUrl;
    /**
     * Read when onIconShown schedules the timed removal, so setOrder must run before the icon
     * appears to take effect.
     */
    private int hideIconDelay = HIDE_ICON_DELAY;
    /**
     * Reason code reported on removal: 0 close tap, 1 timeout, 2 removeSelf, 3 icon tap; stays -1
     * if the surface's onIconRemoved triggers removal before any of these.
     */
    private int iconRemoveFrom = -1;
    /**
     * 判断icon是否缩起
     */
    private boolean isIconHided;
    /**
     * Sum in ms of every span the full icon was visible; lastIconShowTs marks the start of the
     * current span and is 0 until the icon first shows.
     */
    private long iconTotalShowingTime;
    private long lastIconShowTs;

    /**
     * The two bitmaps go straight to the surface view; overlays added later are stacked above it
     * because they are added after it.
     */
    public AdFollowUView(Context context, Bitmap bitmapA, Bitmap bitmapB)
    {
        super(context);
        this.mContext = context;
        adFollowUSurfaceView = new AdFollowUSurfaceView(context, bitmapA, bitmapB);
        addView(adFollowUSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }

    private void addIcon()
    {
        SLog.d(TAG,
                "addIcon, targetRect: " + targetRect + ", closeBtnWidth: " + closeBtnWidth);
        // Both values come from setAnimParams; closeBtnWidth is 0 for targets narrower than 4px (3
        // * 2/7 truncates to 0), and then no targets are built.
        if (targetRect != null && closeBtnWidth > 0)
        {
            FrameLayout container = new FrameLayout(mContext);
            int width = targetRect.width();
            int height = targetRect.height();
            LayoutParams params = new LayoutParams(width, height);
            params.leftMargin = targetRect.left;
            params.topMargin = targetRect.top;
            addView(container, params);

            // Targets are transparent; with debug on they get a half-opaque red so the hit areas
            // can be seen. isDebug is read only here, so setDebug must come first.
            int debugColor = Color.TRANSPARENT;
            if (isDebug)
            {
                debugColor = Color.argb(122, 255, 0, 0);
            }

            icon = new View(mContext);
            icon.setBackgroundColor(debugColor);
            // The icon fills the container minus a closeBtnWidth band on top and right, e.g. a
            // 300x300 target gives a 215x215 icon at (0, 85).
            LayoutParams iconParams = new LayoutParams(width - closeBtnWidth,
                    height - closeBtnWidth);
            iconParams.leftMargin = 0;
            iconParams.topMargin = closeBtnWidth;
            container.addView(icon, iconParams);
            icon.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    EventCollector.getInstance().onViewClickedBefore(view);
                    String uuid = AdCoreUtils.getUUID();
                    EventCenter.getInstance().fireFollowUIconClicked(mOrder, uuid);
                    // Detaches and reports reason 3 before the jump; if no handler is created,
                    // nothing opens but the view is already gone.
                    removeWithAnim(3);

                    BaseSplashActionHandler handler =
                            ActionHandlerFactory.createHandler(mContext, mOrder, false);
                    if (handler != null)
                    {
                        handler.setAdLoader(splashAdLoader);
                        handler.setIntentHandler(tadServiceHandler);
                        handler.setTriggerMethod(12);
                        handler.setActType(1);
                        handler.jumpToAdLandingPage(TadUtil.appendSignature(mUrl), uuid, null);
                    }
                    EventCollector.getInstance().onViewClicked(view);
                }
            });

            closeBtn = new View(mContext);
            closeBtn.setBackgroundColor(debugColor);
            LayoutParams closeBtnParams = new LayoutParams(closeBtnWidth, closeBtnWidth);
            // Sits in the top-right corner, above the right band the icon leaves empty.
            closeBtnParams.leftMargin = width - closeBtnWidth;
            closeBtnParams.topMargin = 0;
            container.addView(closeBtn, closeBtnParams);
            closeBtn.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    EventCollector.getInstance().onViewClickedBefore(view);
                    removeWithAnim(0);
                    EventCollector.getInstance().onViewClicked(view);
                }
            });

            halfIconView = new View(mContext);
            halfIconView.setBackgroundColor(debugColor);
            // The left margin below simplifies to screenWidth - halfIconWidth, so the strip's
            // right edge meets the screen edge: left 600, right 900, screen 1080, width 71 gives
            // 600 + 144 + 85 + 180 = 1009, and 1009 + 71 = 1080.
            int halfIconWidth = (int) (iconParams.width * ICON_HIDE_WIDTH_PERCENT);
            // Places the half icon by the icon width, plus the gap between the target's right
            // edge and the screen edge.
            int halfIconLeftMargin =
                    targetRect.left + (iconParams.width - halfIconWidth) + closeBtnWidth +
                            (TadUtil.screenWidth - targetRect.right);
            // Aligns the strip's top with the icon's top.
            int halfIconTopMargin = targetRect.top + closeBtnWidth;
            LayoutParams halfIconParams =
                    new LayoutParams(halfIconWidth, iconParams.height);
            halfIconParams.leftMargin = halfIconLeftMargin;
            halfIconParams.topMargin = halfIconTopMargin;
            // Hidden until onIconHidden reveals it.
            halfIconView.setVisibility(GONE);
            addView(halfIconView, halfIconParams);
            halfIconView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    EventCollector.getInstance().onViewClickedBefore(view);
                    // 点击后开始由半icon到完整icon的动画
                    SLog.d(TAG, "halfIconView clicked, adFollowUSurfaceView: " +
                            adFollowUSurfaceView);
                    // Visibility is not changed here; the surface's later callbacks switch the
                    // targets.
                    if (adFollowUSurfaceView != null)
                    {
                        adFollowUSurfaceView.showIcon();
                        EventCenter.getInstance().fireFollowUIconComeOut(mOrder);
                    }
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
        }
    }

    /**
     * removeView clears the parent, so a later call, such as the timer after a tap, finds null and
     * no second removal event fires.
     */
    private void remove()
    {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null)
        {
            parent.removeView(this);
            // If the icon is still visible, adds the open span before reporting.
            if (!isIconHided && lastIconShowTs > 0)
            {
                iconTotalShowingTime += (System.currentTimeMillis() - lastIconShowTs);
            }
            EventCenter.getInstance().fireFollowUIconRemoved(mOrder, iconRemoveFrom, iconTotalShowingTime);
        }
    }

    /**
     * Only stores the reason, then removes at once.
     */
    private void removeWithAnim(int removeFrom)
    {
        iconRemoveFrom = removeFrom;
        remove();
    }

    public void removeSelf()
    {
        removeWithAnim(2);
    }

    /**
     * Bridges the surface's five callbacks onto this view's targets and the caller's two-method
     * listener.
     */
    public void setAnimListener(AnimListener listener)
    {
        mAnimListener = listener;
        adFollowUSurfaceView.setAnimListener(new AdFollowUSurfaceView.AnimListener()
        {
            @Override
            public void onSplashStart()
            {
                // The surface's splash start is passed on as the outer onAnimEnd.
                if (AdFollowUView.this.mAnimListener != null)
                {
                    AdFollowUView.this.mAnimListener.onAnimEnd();
                }
            }

            @Override
            public void onIconShown()
            {
                isIconHided = false;
                // post defers building the targets to this view's message queue.
                post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        addIcon();
                    }
                });
                if (AdFollowUView.this.mAnimListener != null)
                {
                    AdFollowUView.this.mAnimListener.onIconShown();
                }
                // icon显示hideIconDelay毫秒后移除
                AdCoreUtils.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // 调用removeWithAnim移除icon
                        removeWithAnim(1);
                    }
                }, hideIconDelay);
                EventCenter.getInstance().fireFollowUIconExposure(mOrder);
                // Starts the first visible span. The timer above fires even if the icon was hidden
                // meanwhile; if the view is already detached, remove does nothing.
                lastIconShowTs = System.currentTimeMillis();
            }

            @Override
            public void onIconRemoved()
            {
                // Removes without setting a reason, so the last stored code (or -1) is reported.
                AdCoreUtils.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        remove();
                    }
                }, 0);
            }

            @Override
            public void onSplashIconEnd()
            {
                // The icon is back: the strip is hidden and a new visible span starts.
                isIconHided = false;
                AdCoreUtils.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (closeBtn != null)
                        {
                            closeBtn.setVisibility(View.VISIBLE);
                        }
                        if (icon != null)
                        {
                            icon.setVisibility(View.VISIBLE);
                        }
                        if (halfIconView != null)
                        {
                            halfIconView.setVisibility(GONE);
                        }
                        lastIconShowTs = System.currentTimeMillis();
                    }
                }, 0);
            }

            @Override
            public void onIconHidden()
            {
                // Closes the current span: its length is added to iconTotalShowingTime when the UI
                // runnable runs.
                isIconHided = true;
                AdCoreUtils.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (closeBtn != null)
                        {
                            closeBtn.setVisibility(GONE);
                        }
                        if (icon != null)
                        {
                            icon.setVisibility(GONE);
                        }
                        if (halfIconView != null)
                        {
                            halfIconView.setVisibility(View.VISIBLE);
                        }
                        iconTotalShowingTime += (System.currentTimeMillis() - lastIconShowTs);
                    }
                }, 0);
            }
        });
    }

    public void setAnimParams(Rect targetRect, float targetWidth, int baseLineY,
            int baseMargin)
    {
        this.targetRect = targetRect;
        if (targetRect != null)
        {
            // E.g. a 300px wide target gives closeBtnWidth 85, which the surface also receives.
            closeBtnWidth = (int) ((targetRect.right - targetRect.left) * CLOSE_BTN_PERCENT);
            adFollowUSurfaceView.setAnimParams(targetRect, targetWidth, baseLineY, closeBtnWidth,
                    baseMargin);
        }
    }

    public void setAnimType(int animType)
    {
        if (adFollowUSurfaceView != null)
        {
            adFollowUSurfaceView.setAnimType(animType);
        }
    }

    public void setClickInfo(SplashAdLoader adLoader, PageServiceHandler handler)
    {
        splashAdLoader = adLoader;
        tadServiceHandler = handler;
    }

    public void setDebug(boolean debug)
    {
        isDebug = debug;
    }

    public void setExtraParams(int removeFrom, int animType, int randomSequenceWidth)
    {
        if (adFollowUSurfaceView != null)
        {
            adFollowUSurfaceView.setExtraParams(removeFrom, animType, randomSequenceWidth);
        }
    }

    public void setOrder(TadOrder order)
    {
        mOrder = order;
        if (order != null && order.followUIconTimelife > 0)
        {
            // Lifetime is in seconds, e.g. 5 becomes 5000 ms; zero or less keeps the 6000 default.
            hideIconDelay = order.followUIconTimelife * 1000;
            SLog.d(TAG, "setOrder, hideIconDelay: " + hideIconDelay);
        }
    }

    public void setUrl(String url)
    {
        mUrl = url;
    }

    public void start()
    {
        // Without setAnimParams having set a rectangle, the animation never starts.
        if (targetRect != null)
        {
            adFollowUSurfaceView.start();
        }
    }

    /**
     * onAnimEnd is raised when the surface's splash starts; onIconShown after the icon appears.
     */
    public interface AnimListener
    {
        void onAnimEnd();

        void onIconShown();
    }
}
