/*
 * Title bar for web pages that adds a back text and a trailing close text to TitleBarType1, with
 * methods to show, hide, label and wire the close text. addContentView must run before the
 * close-text methods have any effect: mCloseTextV is null until then, and each of them skips its
 * work when it is null. Every method first asks PatchRedirectCenter for a redirector under class
 * id 24657. When that redirector is non-null, the method delegates to it instead of running its
 * own body.
 */
package com.tencent.news.ui.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;

public class WebTitleBar extends TitleBarType1
{
    /**
     * Assigned in addContentView from mCreateViewHelper and null before that, so getCloseTextV can
     * return null.
     */
    public TextView mCloseTextV;
    
    public WebTitleBar(final Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24657, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }
    
    public WebTitleBar(final Context context, final AttributeSet set) {
        super(context, set);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24657, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, set);
        }
    }
    
    public WebTitleBar(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24657, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, set, Integer.valueOf(n)});
        }
    }
    
    @Override
    public void addContentView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24657, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.addContentView();
        // The back text goes into the inherited mBackTextV, which WebDetailTitleBar later relabels
        // and shows.
        this.mBackTextV = this.mCreateViewHelper.addBackButton();
        this.mCloseTextV = this.mCreateViewHelper.addTrailingTextItem();
        // The close text color is bound through SkinHelper to a skin attribute rather than a fixed
        // color.
        SkinHelper.setTextColorRes(this.mCloseTextV, AttrRes2.attrGroup4Sub6);
    }
    
    public TextView getCloseTextV() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24657, (short) 7);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 7, this);
        }
        return this.mCloseTextV;
    }
    
    public void hideCloseTextV() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24657, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        if (this.mCloseTextV != null) {
            this.mCloseTextV.setVisibility(8);
        }
    }
    
    @Override
    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24657, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Adds nothing beyond the redirect check. WebDetailTitleBar overrides init and calls this
        // before resetting its own flags.
        super.init();
    }
    
    public void setCloseText(final String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24657, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, text);
            return;
        }
        if (this.mCloseTextV != null) {
            // The text is passed to setText as given, including null.
            this.mCloseTextV.setText((CharSequence)text);
        }
    }
    
    public void setCloseTextClickListener(final View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24657, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, onClickListener);
            return;
        }
        if (this.mCloseTextV != null) {
            this.mCloseTextV.setOnClickListener(onClickListener);
        }
    }
    
    public void showCloseTextV() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24657, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        if (this.mCloseTextV != null) {
            // This enables the close text as well as showing it, so a disabled close text becomes
            // clickable again. hideCloseTextV only hides it and leaves the enabled state as it is.
            this.mCloseTextV.setEnabled(true);
            this.mCloseTextV.setVisibility(0);
        }
    }
}
