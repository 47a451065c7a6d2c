/*
 * Frame that stays hidden unless WxApiHolder.isWxInstalled reports true and every registered show
 * condition returns true. Each constructor creates the condition list and calls init, which adds
 * an always-true default condition and runs check once. check combines the install test with
 * canShow and applies the result. setVisibility is also overridden, so any outside call is forced
 * to GONE while the install test fails. Because that override goes through VisibilityNotifyLayout,
 * a registered callback is told the value actually applied. The conditions are evaluated again on
 * check, addShowCondition and onResume.
 */
package com.tencent.news.ui.view.switchview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.oauth.wxapi.WxApiHolder;

import java.util.ArrayList;

import rx.functions.Func0;

public class WechatInstalledVisibleLayout extends VisibilityNotifyLayout {
    /**
     * All of these conditions must return true for the layout to become visible. The list is
     * created in each constructor and left null when the constructor is redirected.
     */
    private ArrayList<Func0<Boolean>> canShowConditions;

    public WechatInstalledVisibleLayout(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15826, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.canShowConditions = new ArrayList<>();
        // The check inside init runs during construction, before any VisibilityCallback can be
        // registered, so that first visibility change is not reported.
        init();
    }

    public WechatInstalledVisibleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15826, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        this.canShowConditions = new ArrayList<>();
        init();
    }

    public WechatInstalledVisibleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15826, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        this.canShowConditions = new ArrayList<>();
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15826, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Default condition that always allows showing
        this.canShowConditions.add(new Func0() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15825, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, WechatInstalledVisibleLayout.this);
                }
            }

            @Override
            public Object call() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15825, (short) 3);
                if (redirector != null) {
                    return redirector.redirect((short) 3, this);
                }
                // call delegates to isAllowed, which returns true unless it is redirected, so this
                // entry never blocks showing by itself.
                return isAllowed();
            }

            public Boolean isAllowed() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15825, (short) 2);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 2, this);
                }
                return true;
            }
        });
        check();
    }

    public void addShowCondition(Func0<Boolean> func0) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15826, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, func0);
            return;
        }
        // Conditions are matched with equals, so adding the same one twice keeps one entry. check
        // still runs either way, so a new condition takes effect at once.
        if (!this.canShowConditions.contains(func0)) {
            this.canShowConditions.add(func0);
        }
        check();
    }

    public void check() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15826, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Both branches go through the overridden setVisibility, which runs the install test
        // again.
        if (!isWechatInstalled()) {
            setVisibility(8);
        } else {
            setVisibility(canShow() ? 0 : 8);
        }
    }

    private boolean isWechatInstalled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15826, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        return WxApiHolder.isWxInstalled();
    }

    private boolean canShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15826, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        // The loop stops at the first false. With only the default entry the result is true. Every
        // condition is called again on each check.
        for (Func0<Boolean> func0 : this.canShowConditions) {
            if (!func0.call().booleanValue()) {
                return false;
            }
        }
        return true;
    }

    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15826, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Re-runs check so that any change in install state or in the conditions since the last
        // check is reflected.
        check();
    }

    @Override
    public void setVisibility(int visibility) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15826, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, visibility);
            return;
        }
        // While the install test fails, a request for VISIBLE becomes GONE here, and the callback
        // in VisibilityNotifyLayout then receives 8 instead of the requested value.
        if (!isWechatInstalled()) {
            super.setVisibility(8);
            return;
        }
        super.setVisibility(visibility);
    }
}
