/*
 * Enlarges the area in which a view receives touches by installing a TouchDelegate on its parent.
 * The delegate's rectangle is the view's hit rectangle in parent coordinates, pushed outward by
 * the given padding. The work is posted to run later, so the rectangle reflects the layout at that
 * time rather than at the call. A parent holds one delegate, so each call replaces the one already
 * there: expandTouchAreas covers several siblings through a single CompositeTouchDelegate, and
 * resetTouchArea installs an empty one. Every method and runnable first offers the call to a
 * redirector from PatchRedirectCenter and skips its own body when one is returned.
 */
package com.tencent.news.utils.view;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import androidx.annotation.DimenRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

public class TouchAreaUtils {

    /**
     * Applies the same padding to all four sides of every view; the shared-parent rule of
     * expandTouchAreas applies.
     */
    public static void expandTouchAreasUniform(int padding, View... views) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37416, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{Integer.valueOf(padding), views});
        } else {
            expandTouchAreas(padding, padding, padding, padding, views);
        }
    }

    /**
     * Applies the same padding to all four sides of one view.
     */
    public static void expandTouchAreaBy(View view, int padding) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37416, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, view, padding);
        } else {
            expandTouchArea(view, padding, padding, padding, padding);
        }
    }

    public static void expandTouchArea(final View view, final int left, final int top, final int right, final int bottom) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37416, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, view, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom));
            return;
        }
        // A null view or a view without a parent is left unchanged.
        if (view == null) {
            return;
        }
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        AppUtil.postToMainThread(new Runnable() {

            {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(37414, (short) 1);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 1, this, view, Integer.valueOf(top), Integer.valueOf(left), Integer.valueOf(right), Integer.valueOf(bottom), parent);
                }
            }

            @Override // java.lang.Runnable
            public void run() {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(37414, (short) 2);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 2, this);
                    return;
                }
                Rect rect = new Rect();
                view.getHitRect(rect);
                // Example: a hit rect of left 10, top 20, right 50, bottom 60 with padding 15
                // becomes (-5, 5, 65, 75), and clamping then gives (0, 5, 65, 75).
                rect.top -= top;
                rect.left -= left;
                rect.right += right;
                rect.bottom += bottom;
                int clampedBottom = 0;
                // Negative edges are clamped to 0; the far edges are not limited to the parent's
                // size.
                rect.top = rect.top < 0 ? 0 : rect.top;
                rect.left = rect.left < 0 ? 0 : rect.left;
                rect.right = rect.right < 0 ? 0 : rect.right;
                if (rect.bottom >= 0) {
                    clampedBottom = rect.bottom;
                }
                rect.bottom = clampedBottom;
                // Replaces any delegate already on the parent, including one set for a sibling.
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }

    // All views must share the first view's parent, which then gets one delegate covering them all.
    public static void expandTouchAreas(final int left, final int top, final int right, final int bottom, final View... views) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37416, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), views);
        } else if (views == null || views.length <= 0 || views[0] == null) {
        } else {
            // views[0] must be non-null; a null or empty array does nothing.
            final View parent = (View) views[0].getParent();
            for (View child : views) {
                // If any view is null or has a different parent, nothing is installed, not even
                // for the views checked before it.
                if (child == null || child.getParent() != parent) {
                    return;
                }
            }
            // Posted through the parent's own queue, unlike the single-view methods, which use
            // AppUtil.postToMainThread.
            parent.post(new Runnable() {

                {
                    IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(37415, (short) 1);
                    if (innerRedirector != null) {
                        innerRedirector.redirect((short) 1, this, views, Integer.valueOf(top), Integer.valueOf(left), Integer.valueOf(right), Integer.valueOf(bottom), parent);
                    }
                }

                @Override // java.lang.Runnable
                public void run() {
                    IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(37415, (short) 2);
                    if (innerRedirector != null) {
                        innerRedirector.redirect((short) 2, this);
                        return;
                    }
                    // views[0] serves only the base class. Each child gets its own TouchDelegate
                    // inside the composite, which then replaces the parent's delegate in one step.
                    CompositeTouchDelegate compositeTouchDelegate = new CompositeTouchDelegate(views[0]);
                    for (View child : views) {
                        Rect rect = new Rect();
                        child.getHitRect(rect);
                        rect.top -= top;
                        rect.left -= left;
                        rect.right += right;
                        rect.bottom += bottom;
                        rect.top = rect.top < 0 ? 0 : rect.top;
                        rect.left = rect.left < 0 ? 0 : rect.left;
                        rect.right = rect.right < 0 ? 0 : rect.right;
                        // Each rectangle is clamped the same way as in expandTouchArea, this time
                        // including the bottom edge.
                        rect.bottom = rect.bottom < 0 ? 0 : rect.bottom;
                        compositeTouchDelegate.addDelegate(new TouchDelegate(rect, child));
                    }
                    parent.setTouchDelegate(compositeTouchDelegate);
                }
            });
        }
    }

    /**
     * Converts the dimension resource to whole pixels and uses that value on all four sides. view
     * must not be null, because its resources are read before anything is posted.
     */
    public static void expandTouchAreaByDimenRes(View view, @DimenRes int dimenRes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37416, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, view, dimenRes);
            return;
        }
        int dimensionPixelSize = view.getResources().getDimensionPixelSize(dimenRes);
        expandTouchDelegate(view, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
    }

    /**
     * Parameter order is top, bottom, left, right, unlike expandTouchArea's left, top, right,
     * bottom. The rectangle is not clamped, so negative coordinates are kept.
     */
    public static void expandTouchDelegate(final View view, final int top, final int bottom, final int left, final int right) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37416, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, view, Integer.valueOf(top), Integer.valueOf(bottom), Integer.valueOf(left), Integer.valueOf(right));
        } else {
            AppUtil.postToMainThread(new Runnable() {

                {
                    IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(37412, (short) 1);
                    if (innerRedirector != null) {
                        innerRedirector.redirect((short) 1, this, view, Integer.valueOf(top), Integer.valueOf(bottom), Integer.valueOf(left), Integer.valueOf(right));
                    }
                }

                @Override // java.lang.Runnable
                public void run() {
                    IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(37412, (short) 2);
                    if (innerRedirector != null) {
                        innerRedirector.redirect((short) 2, this);
                        return;
                    }
                    Rect rect = new Rect();
                    view.getHitRect(rect);
                    rect.top -= top;
                    rect.bottom += bottom;
                    rect.left -= left;
                    rect.right += right;
                    TouchDelegate touchDelegate = new TouchDelegate(rect, view);
                    // No delegate is set when the parent is missing or is not a View.
                    if (View.class.isInstance(view.getParent())) {
                        ((View) view.getParent()).setTouchDelegate(touchDelegate);
                    }
                }
            });
        }
    }

    /**
     * Installs, on the view's parent, a delegate for view whose rectangle contains no point, so it
     * forwards no touches. Any earlier expansion on that parent, for this view or for a sibling,
     * stops working.
     */
    public static void resetTouchArea(final View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37416, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, view);
        } else {
            AppUtil.postToMainThread(new Runnable() {

                {
                    IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(37413, (short) 1);
                    if (innerRedirector != null) {
                        innerRedirector.redirect((short) 1, this, view);
                    }
                }

                @Override // java.lang.Runnable
                public void run() {
                    IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(37413, (short) 2);
                    if (innerRedirector != null) {
                        innerRedirector.redirect((short) 2, this);
                        return;
                    }
                    Rect rect = new Rect();
                    rect.setEmpty();
                    TouchDelegate touchDelegate = new TouchDelegate(rect, view);
                    if (View.class.isInstance(view.getParent())) {
                        ((View) view.getParent()).setTouchDelegate(touchDelegate);
                    }
                }
            });
        }
    }
}
