/*
 * Wires runtime pieces of a red-envelope rain animation onto a splash order's imageListAnimation:
 * the loader's decoded bitmaps, weakly held rect getters for broken envelopes, a pile rect getter
 * and the gesture start time. Each method checks its inputs for null and does nothing when the
 * order or animation is absent.
 */
package com.tencent.ams.splash.utility;

import com.tencent.ams.adcore.gesture.AdGestureInfo;
import com.tencent.ams.adcore.interactive.view.RedEnvelopeRainInteractiveView.RectGetter;
import com.tencent.ams.splash.data.SplashAdLoader;
import com.tencent.ams.splash.data.TadOrder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RedEnvelopeRainUtil {
    public static void prepareRedRainBitmaps(SplashAdLoader adLoader) {
        TadOrder order = adLoader == null ? null : adLoader.getOrder();
        if (order != null && TadUtil.isRedEnvelopeImagesReady(order) && order.imageListAnimation != null) {
            // Bitmaps are decoded only once per loader. Later calls reuse the cached array, so the
            // loader and the order's animation point at the same array.
            if (adLoader.redEnvelopeRainBitmapArray == null) {
                adLoader.loadRedRainImageListBitmap();
            }
            order.imageListAnimation.imageBitmapArray = adLoader.redEnvelopeRainBitmapArray;
        }
    }

    public static void setBrokenRectGetters(TadOrder order, List<RectGetter> rectGetters) {
        if (order != null && order.imageListAnimation != null && rectGetters != null) {
            // Weak references keep the animation from holding the getters alive. A null list
            // leaves any earlier list in place; otherwise the previous list is replaced as a
            // whole.
            List<WeakReference<RectGetter>> weakReferencesList = new ArrayList<>();
            for (RectGetter rectGetter : rectGetters) {
                weakReferencesList.add(new WeakReference<>(rectGetter));
            }
            order.imageListAnimation.brokenRectGetterArray = weakReferencesList;
        }
    }

    public static void setPileRectGetter(TadOrder order, RectGetter rectGetter) {
        if (order != null && order.imageListAnimation != null && order.imageListAnimation.physicalProperty != null) {
            // Unlike the broken-envelope getters, this one is held strongly, and a null argument
            // clears it.
            order.imageListAnimation.physicalProperty.pileRectGetter = rectGetter;
        }
    }

    public static void initGestureStartTime(TadOrder order) {
        if (TadUtil.isRedEnvelopeImagesReady(order)) {
            AdGestureInfo gestureInfo = order.gestureInfo;
            if (gestureInfo == null) {
                gestureInfo = new AdGestureInfo();
                order.gestureInfo = gestureInfo;
            }
            // Integer division truncates, so an appearTime of 2500 gives a startTime of 2 and 999
            // gives 0.
            gestureInfo.startTime = (int) (order.imageListAnimation.appearTime / 1000);
        }
    }

    public static boolean isActionButtonHidden(TadOrder order) {
        return order != null && order.imageListAnimation != null && order.imageListAnimation.isHiddenActionButton;
    }
}
