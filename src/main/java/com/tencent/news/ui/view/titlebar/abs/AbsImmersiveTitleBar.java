/*
 * Provides a base title-bar layout that inflates its own content into itself and, when the host
 * allows immersive mode, pads itself through ImmersiveHelper. The three-argument constructor
 * stores the context and calls init(). init() inflates getLayoutId() into this view, then calls
 * updateImmersiveTitleBar(), which asks isSupportTitleBarImmersive() whether padding applies. Each
 * method body first asks PatchRedirectCenter for a redirector under class id 24658 and its own
 * index; when one is returned, the call goes to it and the normal body is skipped.
 */
package com.tencent.news.ui.view.titlebar.abs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.basebiz.BaseBizIdsTwo;
import com.tencent.news.utils.immersive.ImmersiveHelper;

/**
 * 沉浸式TitleBar
 */
public abstract class AbsImmersiveTitleBar extends RelativeLayout {
    public static final String TAG = "AbsImmersiveTitleBar";
    public Context mContext;

    /**
     * Chains to the three-argument constructor first, so init() has already run before the
     * redirector is looked up here.
     */
    public AbsImmersiveTitleBar(Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24658, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public AbsImmersiveTitleBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24658, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    /**
     * init() is called from this constructor, so an overriding init() in a subclass runs before
     * that subclass's own constructor body and field initializers; subclass state must be assigned
     * inside init(), not by initializers. When redirected, mContext stays null and init() is
     * skipped.
     */
    public AbsImmersiveTitleBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24658, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.mContext = context;
        init();
    }

    /**
     * Subclasses override this to inflate a different layout. It is read once, during init().
     */
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24658, (short) 5);
        return redirector != null ? ((Integer) redirector.redirect((short) 5, (Object) this)).intValue() : BaseBizIdsTwo.titleBarLayout;
    }

    /**
     * Overrides must call super so the layout exists before they look up child views.
     */
    @CallSuper
    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24658, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        inflate(getContext(), getLayoutId(), this);
        updateImmersiveTitleBar();
    }

    public boolean isSupportTitleBarImmersive() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(24658, (short) 7);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 7, (Object) this)).booleanValue();
        }
        // Returns false for any context that is not an ImmersiveHost, including a null mContext;
        // otherwise all three host flags must be true.
        Context context = this.mContext;
        if (context instanceof ImmersiveHelper.ImmersiveHost) {
            ImmersiveHelper.ImmersiveHost immersiveHost = (ImmersiveHelper.ImmersiveHost) context;
            return immersiveHost.isImmersiveEnabled() && immersiveHost.isSupportTitleBarImmersive() && immersiveHost.isFullScreenMode();
        }
        return false;
    }

    public void updateImmersiveTitleBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24658, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Padding is added only under the same condition that AbsTitleBar.refreshTitleBarBgColor
        // uses to pick which view gets the background.
        if (isSupportTitleBarImmersive()) {
            ImmersiveHelper.applyPaddingOnce(this, this.mContext, 2);
        }
    }
}
