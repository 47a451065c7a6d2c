/*
 * Makes a horizontal ViewPager page vertically by swapping touch coordinates and repositioning its
 * pages. Each incoming MotionEvent has X and Y exchanged, scaled to the view's aspect ratio,
 * before the stock horizontal logic sees it, while VerticalPageTransformer cancels the horizontal
 * slide and moves each visible page by its height instead. At construction, init installs the
 * transformer and then scales the pager's private minimum fling velocity and fling distance
 * through reflection by usable width over twice the usable height.
 */
package com.tencent.news.widget.verticalviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.platform.ScreenUtils;

import java.lang.reflect.Field;

/**
 * ViewPager 垂直方向滚动的代理
 */
public class VerticalViewPagerImpl2 extends ViewPager {

    /**
     * The constant TAG.
     */
    public static final String TAG = "VerticalViewPagerProxy2";

    /**
     * Instantiates a new Vertical view pager impl 2.
     *
     * @param context the context
     */
    public VerticalViewPagerImpl2(final Context context) {
        super(context);
        // A returned redirector replaces init entirely, so on that path neither the transformer
        // nor the threshold changes are applied.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31966, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init();
    }

    /**
     * Instantiates a new Vertical view pager impl 2.
     *
     * @param context the context
     * @param attrs the attrs
     */
    public VerticalViewPagerImpl2(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31966, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31966, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Passing true reverses the drawing order, so pages are drawn last to first; the
        // transformer then places each page as the pager scrolls.
        setPageTransformer(true, new VerticalPageTransformer());

        modifyScrollParams();
    }

    /**
     * 调整垂直方向和水平方向滚动的差距值
     */
    private void modifyScrollParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31966, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Both fields are private to ViewPager, so they are looked up by name; if a name is not
        // found, NoSuchFieldException is logged and the stock values stay.
        Class viewpager = ViewPager.class;
        Field mMinimumVelocityField;
        Field mFlingDistanceField;
        try {
            mMinimumVelocityField = viewpager.getDeclaredField("mMinimumVelocity");
            mMinimumVelocityField.setAccessible(true);
            mFlingDistanceField   = viewpager.getDeclaredField("mFlingDistance");
            mFlingDistanceField.setAccessible(true);
            // Both thresholds are multiplied by the usable width before dividing by twice the
            // usable height; with a 1080 by 1920 area, a minimum velocity of 400 becomes 400 ×
            // 1080 / 3840, about 112.
            int mMinimumVelocity = mMinimumVelocityField.getInt(this);
            int mFlingDistance   = mFlingDistanceField.getInt(this);
            // 对等放大
            mMinimumVelocityField.set(this, mMinimumVelocity * ScreenUtils.getUsableWidth() / (2 * ScreenUtils.getUsableHeight()));
            // Velocity is written before distance, so a failure at this step leaves only the
            // velocity changed.
            mFlingDistanceField.set(this, mFlingDistance * ScreenUtils.getUsableWidth() / (2 * ScreenUtils.getUsableHeight()));
            // read back the adjusted values
            mMinimumVelocityField.getInt(this);
            mFlingDistanceField.getInt(this);
        } catch (NoSuchFieldException e) {
            SLog.logThrowable(e);
        } catch (IllegalAccessException e) {
            SLog.logThrowable(e);
        } catch (Throwable e) {
            // Any other failure is also only logged, so this method never throws and construction
            // continues.
            SLog.logThrowable(e);
        }
    }

    /**
     * The type Vertical page transformer.
     */
    public class VerticalPageTransformer implements ViewPager.PageTransformer {

        public VerticalPageTransformer() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31965, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, VerticalViewPagerImpl2.this);
            }
        }

        /**
         * Transform page.
         *
         * @param view the view
         * @param position the position
         */
        @Override
        public void transformPage(View view, float position) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31965, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, new Object[]{this, view, Float.valueOf(position)});
                return;
            }
            // position is the page's offset from the current page in page widths: 0 is the current
            // page, -1 one page before, 1 one page after.
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);
            } else if (position <= 1) { // [-1,1]
                // Example: a 1080 by 1920 page at position 0.5 gets translationX = -540,
                // cancelling the pager's sideways placement, and translationY = 960, half a height
                // down, so pages appear stacked vertically.
                view.setAlpha(1);
                // 往右移动
                view.setTranslationX(view.getWidth() * -position);
                // 往下移动
                float yPosition = position * view.getHeight();
                view.setTranslationY(yPosition);
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }

            float scaleFactor = Math.abs(position);
        }
    }

    /**
     * Mutates ev in place and returns the same object; applying it twice restores the original
     * point. Example: in a 1080 by 1920 view, (108, 1536) becomes (864, 192), and swapping again
     * gives (108, 1536).
     */
    private MotionEvent swapXY(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31966, (short) 5);
        if (redirector != null) {
            return (MotionEvent) redirector.redirect((short) 5, this, ev);
        }

        float width = getWidth();
        float height = getHeight();

        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;

        ev.setLocation(newX, newY);

        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31966, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, ev);
        }
        // The stock interception logic sees the swapped event, so a vertical drag reads to it as a
        // horizontal one.
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev); // return touch coordinates to original reference frame for any child views
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31966, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this, ev);
        }
        // Each touch the pager handles itself goes through the same swap, so its horizontal paging
        // logic moves pages on vertical drags.
        return super.onTouchEvent(swapXY(ev));
    }

}
