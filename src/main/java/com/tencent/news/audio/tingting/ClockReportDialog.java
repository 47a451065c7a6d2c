/*
 * Supplies the dialog that TingTingClockDialog.onCreateDialog builds with its activity and theme.
 * A back press goes to a registered redirector if one exists, otherwise to the default handling.
 */
package com.tencent.news.audio.tingting;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;

class ClockReportDialog extends ReportDialog {

    /**
     * The clock dialog argument is passed only to the redirector; the base constructor gets just
     * the context and theme.
     */
    public ClockReportDialog(TingTingClockDialog tingTingClockDialog, Context context, int theme) {
        super(context,theme );
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23035, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, tingTingClockDialog, context, Integer.valueOf(theme)});
        }
    }

    @Override
    public void onBackPressed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23035, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        super.onBackPressed();
    }
}
