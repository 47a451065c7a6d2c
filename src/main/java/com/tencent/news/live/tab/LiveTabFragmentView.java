/*
 * Abstract FrameLayout that holds one list page of a live tab and relays tab visibility to it.
 * Subclasses supply the page through getBaseListFragment. show and hide set its user-visible hint
 * and then call onShow or onHide, and both do nothing while no page is available.
 */
package com.tencent.news.live.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListPageHost;

/**
 * 直播Tab下的Fragment容器
 */
public abstract class LiveTabFragmentView extends FrameLayout {

    private static final String TAG = "RoseTabFragmentView";

    public LiveTabFragmentView(@NonNull Context context) {
        // Java requires the super call first, so the redirector is consulted only after the
        // FrameLayout is built; the body has no further steps either way.
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23755, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public LiveTabFragmentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23755, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public LiveTabFragmentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23755, (short) 3);
        if (redirector != null) {
            // Here the arguments are passed as one Object array, with defStyleAttr boxed.
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    @Nullable
    public abstract ListPageHost getBaseListFragment();

    public void hide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23755, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        ListPageHost base = getBaseListFragment();
        if (base == null) {
            return;
        }
        // The hint is cleared before onHide, so the page already reports itself invisible while it
        // handles the hide.
        base.setUserVisibleHint(false);
        base.onHide();
    }

    public void show() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23755, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        ListPageHost base = getBaseListFragment();
        if (base == null) {
            return;
        }
        // This mirrors hide: the hint is set before onShow is called.
        base.setUserVisibleHint(true);
        base.onShow();
    }
}
