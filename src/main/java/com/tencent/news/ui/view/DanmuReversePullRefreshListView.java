/*
 * Adapts the pull-refresh list so its "more" bar sits at the top: addMoreBarView inserts the bar
 * as a header, getMoreBarViewsCount reports the header count, finishing a load simply dismisses
 * the footer, and getRemainItem passes its first argument straight back. Every method first asks
 * PatchRedirectCenter for a redirector under this class's id, and when one is returned, it hands
 * the call to that redirector instead of running its own body.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.pullrefresh.PullRefreshListView;

/**
 * List whose "more" bar is a header, for lists that load older entries at the top.
 */
public class DanmuReversePullRefreshListView extends PullRefreshListView {
    @Override
    public void addMoreBarView(View view, Object obj, boolean z) {
        // A non-null redirector takes over under this method's index, and the return then skips
        // adding the header.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28008, (short) 4);
        if (redirector != null) {
            // The four arguments, including the boxed boolean, go to the redirector as one Object
            // array.
            redirector.redirect((short) 4, new Object[]{this, view, obj, Boolean.valueOf(z)});
            return;
        }
        // Adding as a non-selectable header is why getMoreBarViewsCount counts headers rather than
        // footers.
        addHeaderView(view, null, false);
    }

    @Override
    public int getMoreBarViewsCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28008, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Every header counts, so a header added by other code also raises this number.
        return getHeaderViewsCount();
    }

    /**
     * Returns the first argument unchanged, ignoring the other two.
     */
    @Override
    public int getRemainItem(int i, int i2, int i3) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28008, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6,
                    new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)});
        }
        return i;
    }

    @Override
    public void setTransparentBg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28008, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Zero for both day and night colors makes the background fully transparent in either
        // skin.
        SkinHelper.setViewBackgroundColors(this, 0, 0);
    }

    @Override
    public void showFootViewComplete() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28008, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Completion only hides the footer instead of showing a finished state.
        this.mFooterImpl.dismiss();
    }

    /**
     * Each constructor runs the superclass setup first and only then consults the redirector.
     * Without a redirector nothing more is done, since this class declares no fields of its own.
     */
    public DanmuReversePullRefreshListView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28008, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public DanmuReversePullRefreshListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28008, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public DanmuReversePullRefreshListView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28008, (short) 3);
        if (redirector != null) {
            // The int style argument is boxed together with the other arguments into an Object
            // array for the redirector.
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }
}
