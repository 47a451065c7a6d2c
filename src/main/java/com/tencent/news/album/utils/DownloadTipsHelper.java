/*
 * Shows a "download failed" tip whose text depends on an error code, and converts download
 * progress to a percentage. The two known codes get a plain hint. Any other code, or none, gets a
 * feedback button and icon, and a click opens the feedback page through onTipClicked. Each method
 * delegates to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.album.utils;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.ui.cp.focus.guide.FocusGuideToast;
import com.tencent.news.ui.my.utils.MyCenterNavigator;
import com.tencent.news.utils.tip.CommonTipsToast;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import org.jetbrains.annotations.Nullable;

public class DownloadTipsHelper {

    public static void showDownloadTips(@Nullable Context context, @Nullable String error) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9752, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, context, error);
            return;
        }
        // For the two known codes, action stays null and icon stays 0, so those tips carry no
        // click handler.
        View.OnClickListener action = null;
        String title = "下载失败";
        String tips = "";
        int attr = AttrRes2.tipDefault;
        int buttonAttr = AttrRes2.tipDefault;
        int icon = 0;

        // A null error, allowed by the @Nullable annotation, is switched as an empty string
        // and falls through to the default branch.
        switch (error == null ? "" : error) {
            case "NO_ENOUGH_SPACE":
                tips = "请清理内存后重试";
                break;
            case "DOWNLOAD_FAIL":
                tips = "请检查网络后重试";
                break;
            default:
                tips = "去反馈问题";
                buttonAttr = AttrRes2.tipFeedbackButton;
                icon = ResIdsPrimary.tipFeedbackIcon;
                action = v -> onTipClicked(context, v);
                break;
        }

        // The same action is passed to both the tip view and FocusGuideToast.
        View view = CommonTipsToast.getInstance().createTipViewWithAction(title, tips, icon, action, attr, buttonAttr);
        FocusGuideToast.getInstance().showTip(view, action);
    }

    public static void onTipClicked(Context context, View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9752, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, context, v);
            return;
        }
        // The navigation is placed between EventCollector's before-click and after-click calls, so
        // the collector records the click around it.
        EventCollector.getInstance().onViewClickedBefore(v);
        MyCenterNavigator.openFeedback(context);
        EventCollector.getInstance().onViewClicked(v);
    }

    public static int getPercent(long progress, long total) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9752, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, new Object[]{Long.valueOf(progress), Long.valueOf(total)});
        }
        // Returns -1 for negative progress or a non-positive total, which also avoids dividing by
        // zero. Otherwise the result is a truncated float ratio: 50 of 200 gives 25, 1 of 3 gives
        // 33, and 300 of 200 gives 150, which is clamped to 100.
        if (progress < 0 || total <= 0) {
            return -1;
        }
        int percent = (int) (1f * progress / total * 100);
        if (percent > 100) {
            percent = 100;
        }
        return percent >= 0 ? percent : 0;
    }
}
