/*
 * SimpleActionButton variant for the search slot; it changes only initListener, which enables the
 * button after the base listener setup, while initView adds nothing beyond the base. Each method
 * forwards to a PatchRedirectCenter redirector under id 21598 when one is returned.
 */
package com.tencent.news.actionbar.search;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.actionButton.SimpleActionButton;

public class SearchActionButton extends SimpleActionButton {

    public SearchActionButton(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21598, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21598, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        super.initListener();
        // Enables the button once the base listeners are in place.
        setEnable(true);
    }

    @Override
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21598, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        super.initView();
    }
}
