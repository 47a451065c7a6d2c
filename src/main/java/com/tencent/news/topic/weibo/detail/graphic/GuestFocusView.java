/*
 * Extends GuestFocusController so that applyFocusState shows the followed state on the button as a
 * CustomFocusBtn. The constructor and applyFocusState each first offer the call to a redirector
 * under class id 5387.
 */
package com.tencent.news.topic.weibo.detail.graphic;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.api.WeiboActionClickListener;
import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.ui.GuestFocusController;

public class GuestFocusView extends GuestFocusController implements WeiboActionClickListener {
    public GuestFocusView(Context context, GuestInfo guestInfo, View focusView) {
        super(context, guestInfo, focusView);
        // This runs after super(...) and does not return early, so a redirected constructor adds
        // to the base setup rather than replacing it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5387, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, guestInfo, focusView);
        }
    }

    /**
     * The inherited focusBtnView must be a CustomFocusBtn, or the cast below throws
     * ClassCastException; isInit is only forwarded to the redirector.
     */
    @Override
    public void applyFocusState(boolean focused, boolean isInit) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5387, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, Boolean.valueOf(focused), Boolean.valueOf(isInit)});
            return;
        }
        ((CustomFocusBtn) focusBtnView).setIsFocus(focused);
    }
}
