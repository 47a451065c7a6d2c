/*
 * Title bar that extends TitleBarType2 with an extra text item used as a confirm button.
 * addContentView builds the parent's content first, then adds a share button and the text item,
 * whose view is kept in mConfirm so callers can reach it through getConfirm. Every method first
 * asks PatchRedirectCenter for a redirector, and when one exists it receives the call.
 */
package com.tencent.news.ui.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.view.titlebar.TitleBarType2;

public class ChatTitleBar extends TitleBarType2 {
    /**
     * Null until addReportLogBtn runs. It is set only there.
     */
    public TextView mConfirm;

    public ChatTitleBar(Context context) {
        super(context);
        // The redirector is told about construction after super has run. The constructor has no
        // body of its own to skip.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(275, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, context);
        }
    }

    public ChatTitleBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(275, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public ChatTitleBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(275, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(defStyleAttr)});
        }
    }

    @Override
    public void addContentView() {
        // When a redirector is registered, the call is handed over and returns, so neither the
        // parent content nor the two extra items are added here.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(275, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this);
            return;
        }
        // Parent content goes first so the two extra items come after it, with share added before
        // the confirm item.
        super.addContentView();
        addShareBtn();
        addReportLogBtn();
    }

    public void addReportLogBtn() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(275, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this);
            return;
        }
        // Adds a text item with the given label and keeps its view in mConfirm, which getConfirm
        // returns.
        this.mConfirm = this.mCreateViewHelper.addTextItem("确定");
    }

    public View getConfirm() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(275, (short) 6);
        if (iPatchRedirector != null) {
            return (View) iPatchRedirector.redirect((short) 6, this);
        }
        // Returns null if addReportLogBtn has not run yet.
        return this.mConfirm;
    }
}
