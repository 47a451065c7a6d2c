/*
 * Static tests that decide whether a list item is visible enough to play or far enough out to
 * stop. isItemVisibleAtRatio picks the rule. With a non-negative ratio, the item must lie between
 * the list top and a line at that share of the list height. With a negative ratio, it falls back
 * to comparing the item's anchor and its neighbour's anchor by distance from the list centre. The
 * stop test measures how far an item overflows against the remote auto-stop ratio.
 */
package com.tencent.news.kkvideo.player.exp;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.remotevalue.ClientExpHelper;

public class ItemVisibility {
    // True when this fully visible item is nearer the list centre than the neighbour it competes with.
    public static boolean isAdjacentItemCloser(int top, int bottom, int listTop, int listBottom, int index, ViewGroup listView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16821, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, Integer.valueOf(top), Integer.valueOf(bottom),
                    Integer.valueOf(listTop), Integer.valueOf(listBottom), Integer.valueOf(index), listView);
        }
        int itemHeight = bottom - top;
        int listHeight = listBottom - listTop;
        // Only an item wholly inside the list is considered, and any partly hidden item gives
        // false. Top and bottom are compared with 0 and the list height, so they are taken as
        // positions relative to the list.
        if (top >= 0 && bottom <= listHeight) {
            // The anchor sits one third of the way down the item.
            int itemAnchor = (itemHeight / 3) + top;
            int listCenter = listHeight / 2;
            // An anchor at or above the centre competes with the next child; one below the centre
            // competes with the previous child, and then this item's anchor moves to a quarter of
            // its height. Example: list height 1000 and item 200–500 give anchor 300 against
            // centre 500, a distance of 200. A next child at top 500 with height 300 has anchor
            // 600, a distance of 100, so the result is false.
            if (itemAnchor <= listCenter) {
                if (index < listView.getChildCount() - 1) {
                    View nextChild = listView.getChildAt(index + 1);
                    return Math.abs(itemAnchor - listCenter) < Math.abs((nextChild.getTop() + (nextChild.getHeight() / 3)) - listCenter);
                }
            } else if (index > 0) {
                View previousChild = listView.getChildAt(index - 1);
                return Math.abs((top + (itemHeight / 4)) - listCenter) < Math.abs((previousChild.getTop() + (previousChild.getHeight() / 3)) - listCenter);
            }
        }
        // Also false for the last child above the centre and for the first child below it, since
        // neither has a neighbour to compare with.
        return false;
    }

    public static float getVisibleRatio() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16821, (short) 8);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 8);
        }
        return ClientExpHelper.getAutoStopRatio();
    }

    public static boolean isItemVisibleAtRatio(int top, int bottom, int listTop, int listBottom, int index, ViewGroup listView, float ratio) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16821, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, Integer.valueOf(top), Integer.valueOf(bottom),
                    Integer.valueOf(listTop), Integer.valueOf(listBottom), Integer.valueOf(index), listView, Float.valueOf(ratio));
        }
        if (ratio >= 0.0F) {
            return isWithinRatio(top, bottom, listTop, listBottom, ratio);
        }
        return isAdjacentItemCloser(top, bottom, listTop, listBottom, index, listView);
    }

    // True when more of the item than the configured share sticks out above the list or below the ratio line.
    public static boolean isOutsideRatioBounds(int top, int bottom, int listTop, int listBottom, float ratio) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16821, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, Integer.valueOf(top), Integer.valueOf(bottom),
                    Integer.valueOf(listTop), Integer.valueOf(listBottom), Float.valueOf(ratio));
        }
        // A negative ratio uses the full list bottom as the lower edge.
        int visibleBottom = ratio >= 0.0F ? (int) ((listBottom - listTop) * ratio) + listTop : listBottom;
        float itemHeight = bottom - top;
        // Example: list 0–1000 with ratio 0.8 gives visibleBottom 800. An item at 700–1000 (height
        // 300) with an auto-stop ratio of 0.5 overflows by 200 below the line, which is more than
        // 150, so the result is true.
        return ((float) (listTop - top)) > getVisibleRatio() * itemHeight || ((float) (bottom - visibleBottom)) > itemHeight * getVisibleRatio();
    }

    public static boolean isWithinRatio(int top, int bottom, int listTop, int listBottom, float ratio) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16821, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, Integer.valueOf(top), Integer.valueOf(bottom),
                    Integer.valueOf(listTop), Integer.valueOf(listBottom), Float.valueOf(ratio));
        }
        // The bottom test is strict and the line is truncated to an int. A list at 100–1100 with
        // ratio 0.8 puts the line at 900, so an item at 150–850 passes and one ending at 900 does
        // not.
        return top >= listTop && bottom < (int) ((listBottom - listTop) * ratio) + listTop;
    }
}
