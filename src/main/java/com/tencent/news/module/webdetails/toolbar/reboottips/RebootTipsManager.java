/*
 * Gates and tracks reboot tips across the app. show() lets a tip through only when
 * WebViewDeadDetector reports its dead-times limit reached and the static shownCount is below the
 * remotely configured cap. It then records the tip in a weak map and bumps the count. dismissAll()
 * hides every recorded tip and empties the map, and resetShownCount() reopens the cap.
 */
package com.tencent.news.module.webdetails.toolbar.reboottips;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.webdetails.webpage.viewmanager.WebViewDeadDetector;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;

import java.util.WeakHashMap;

public class RebootTipsManager {
    /**
     * Weak keys let a tip UI be garbage-collected once nothing else holds it; the values are only
     * placeholders.
     */
    public static WeakHashMap<RebootTipsUi, Object> activeTips;
    /**
     * Counts accepted show calls, not tips actually displayed, since RebootTipsLayer delays the
     * display and can cancel it.
     */
    public static int shownCount;

    public static boolean canShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14885, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5);
        }
        // Example with the default cap of 3: counts 0, 1 and 2 pass, so the fourth request is
        // refused until resetShownCount sets the count back to 0.
        return WebViewDeadDetector.isDeadTimesReached() && getShownCount() < getMaxCount();
    }

    public static void dismissAll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14885, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
            return;
        }
        if (CollectionUtils.isEmptyMap(activeTips)) {
            return;
        }
        // For RebootTipsLayer, hide() only posts the removal, so the map is cleared before the
        // tips leave the screen.
        for (RebootTipsUi rebootTipsUi : activeTips.keySet()) {
            if (rebootTipsUi != null) {
                rebootTipsUi.hide();
            }
        }
        activeTips.clear();
    }

    public static int getMaxCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14885, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7);
        }
        return RemoteValueConfig.getRemoteInt("reboot_show_tips_count", 3);
    }

    public static int getShownCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14885, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6);
        }
        return shownCount;
    }

    public static void resetShownCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14885, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
        } else {
            shownCount = 0;
        }
    }

    public static void show(BaseActivity baseActivity, String str, RebootTipsUi rebootTipsUi) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14885, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, baseActivity, str, rebootTipsUi);
            return;
        }
        // A null UI is ignored and does not touch the count.
        if (rebootTipsUi == null) {
            return;
        }
        if (!canShow()) {
            return;
        }
        rebootTipsUi.show(baseActivity, str);
        // Remember the shown tips weakly so they can all be dismissed later
        if (activeTips == null) {
            activeTips = new WeakHashMap<>();
        }
        activeTips.put(rebootTipsUi, new Object());
        shownCount++;
    }
}
