/*
 * A plain hot-word row that reuses all of HotWordBaseView's lookup and binding and only supplies
 * its own layout id.
 */
package com.tencent.news.ui.search.frontpage.view;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.search.biz.BizLayoutIds;

public class HotWordItemView extends HotWordBaseView {
    public HotWordItemView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7321, (short) 1);
        if (redirector != null) {
            // The base constructor has already looked up the views, so nothing is left to do after
            // redirecting.
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7321, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return BizLayoutIds.hotWordItemLayout;
    }
}
