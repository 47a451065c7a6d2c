/*
 * Title bar subtype that adds one extra text item to the content its parent class builds, and lets
 * callers read that item and attach a click listener to it. mReportLogTv is assigned only in
 * addContentView. Until that runs, getReportLogTv returns null and setReportLogClickListener does
 * nothing. Each constructor and method first checks PatchRedirectCenter and delegates to any
 * redirector it returns. In the constructors, the parent constructor has already run by that
 * point, and the constructors do not return after redirecting.
 */
package com.tencent.news.ui.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AboutTitleBar extends TitleBarType1 {

    private TextView mReportLogTv;

    public AboutTitleBar(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4966, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public AboutTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4966, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public AboutTitleBar(Context context,AttributeSet attrs,int entryType) {
        super(context,attrs,entryType);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4966, (short) 3);
        if (redirector != null) {
            // The primitive entryType is boxed into the Object array passed to the redirector.
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(entryType)});
        }
    }

    @Override
    public void addContentView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4966, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The parent's content is built before the extra item is requested from mCreateViewHelper.
        super.addContentView();

        mReportLogTv = mCreateViewHelper.addExtraTextItem();
    }

    public TextView getReportLogTv() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4966, (short) 6);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 6, this);
        }
        return mReportLogTv;
    }

    @Override
    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4966, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Adds nothing to the parent's init apart from the redirect check placed in front of it.
        super.init();
    }

    public void setReportLogClickListener(View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4966, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, listener);
            return;
        }
        // If this is called before addContentView has created the item, the listener is dropped
        // rather than stored for later.
        if (mReportLogTv != null) {
            mReportLogTv.setOnClickListener(listener);
        }
    }
}
