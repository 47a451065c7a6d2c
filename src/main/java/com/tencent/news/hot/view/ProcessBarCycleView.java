/*
 * Adapts the CircleView page indicator to the ProgressIndicator interface so it can be used where
 * a progress indicator is expected. Progress calls become CircleView page calls: the current index
 * sets the current page, and the total count sets the page total. Each constructor and method
 * consults a PatchRedirectCenter redirector and forwards the call to it when one exists.
 */
package com.tencent.news.hot.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.common.view.ProgressIndicator;
import com.tencent.news.ui.my.wallet.view.CircleView;

public class ProcessBarCycleView extends CircleView implements ProgressIndicator {
    public ProcessBarCycleView(Context context) {
        // Java requires super to run first, so the redirector is consulted only after CircleView
        // is built; nothing follows it, so no early return is needed.
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9415, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) context);
        }
    }

    public ProcessBarCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9415, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this, (Object) context, (Object) attrs);
        }
    }

    /**
     * Only index is forwarded here and all is not used; the page total arrives separately through
     * setTotalCount.
     */
    @Override
    public void setProcessStatus(int index, int all) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9415, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, Integer.valueOf(index), Integer.valueOf(all)});
        } else {
            this.setCurrentPage(index);
        }
    }

    @Override
    public void setMaxRange(int all) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9415, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this, all);
        }
    }

    /**
     * Forwards the count to CircleView's page total, which together with setProcessStatus defines
     * which page of how many is shown.
     */
    @Override
    public void setTotalCount(int totalCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9415, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, (Object) this, totalCount);
        } else {
            this.setPageTotalCount(totalCount);
        }
    }
}
