/*
 * Routes a focus action: handleFocus only forwards to dispatchFocus. With no network,
 * dispatchFocus shows a network-unavailable toast; otherwise it picks a follow or trace report
 * from the focus type, but only for an instance that carries an item.
 */
package com.tencent.news.ui.hottrace.helper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boss.InterestReporter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.netstatus.NetStatusHelper;

public class SpecialFocusHelper {
    public static void handleFocus(FocusInfo focusInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9459, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, focusInfo);
            return;
        }
        dispatchFocus(focusInfo);
    }

    public static void dispatchFocus(FocusInfo focusInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9459, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, focusInfo);
            return;
        }
        // The network check comes first, so with no connection the FocusInfo is never inspected
        // and no report is sent.
        if (!NetStatusHelper.isAvailable()) {
            ToastHelper2.getInstance().showIfEnabled(AppUtil.getString(ResourceIdTable.networkUnavailableTip));
        } else if (focusInfo.getItem() != null) {
            int focusType = focusInfo.getFocusType();
            if (focusType == 1) {
                InterestReporter.reportFollow(focusInfo);
            } else if (focusType == 2) {
                InterestReporter.reportTrace(focusInfo);
            } else {
                LogFacade.warn("SpecialFocusHelper", "unknown focus type.");
            }
        }
    }
}
