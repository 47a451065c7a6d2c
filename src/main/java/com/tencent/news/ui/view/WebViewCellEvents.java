/*
 * Static entry points for a cell being shown, hidden or changing height, each taking a
 * WebViewForCell.CellCallback. The only work any of them does is pass its arguments to a
 * redirector when PatchRedirectCenter supplies one.
 */
package com.tencent.news.ui.view;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class WebViewCellEvents {

    // 以下均为默认空实现

    public static void onCellShown(WebViewForCell.CellCallback callback) {
        // Slot 2 belongs to onCellShown and slot 1 to onCellHidden, so slot numbers do not follow
        // declaration order.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15766, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, callback);
        }
    }

    public static void onCellHidden(WebViewForCell.CellCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15766, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, callback);
        }
    }

    public static void dispatchCellHeightChanged(WebViewForCell.CellCallback callback, int cellHeight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15766, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, callback, cellHeight);
        }
    }

}
