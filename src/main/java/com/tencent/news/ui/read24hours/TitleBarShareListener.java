/*
 * Share callback set by ShareClickListener that reports each selected share action with a title
 * bar source tag.
 */
package com.tencent.news.ui.read24hours;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boss.ShareReport;
import com.tencent.news.share.ShareActionListener;

public class TitleBarShareListener implements ShareActionListener {
    /**
     * Gives access to the host activity whose item and context go into the report.
     */
    public final ShareClickListener shareClickListener;

    public TitleBarShareListener(ShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9479, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, shareClickListener);
        }
    }

    @Override
    public void onActionSelected(int i, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9479, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, i, str);
            return;
        }
        // The report gets the host context, its current item, a fixed title bar source tag, the
        // action string, the simple class name of the context, and a TitleBar area label.
        Context context = this.shareClickListener.hostActivity.getContext();
        Read24HoursActivity read24HoursActivity = this.shareClickListener.hostActivity;
        ShareReport.reportShare(context, read24HoursActivity.mItem, "share_from_titlebar", str, read24HoursActivity.getContext().getClass().getSimpleName(), "TitleBar");
    }
}
