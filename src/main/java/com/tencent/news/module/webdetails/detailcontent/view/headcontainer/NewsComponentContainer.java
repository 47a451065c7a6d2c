/*
 * A ComponentContainer subclass for the news detail page that sets up its scrolling behaviour at
 * construction, partly from remote configuration values. The one- and two-argument constructors
 * chain down to the three-argument one, which does all the setup. Every member except
 * onAwakenScrollBars first asks PatchRedirectCenter for a redirector; if one is returned, the call
 * is handed to it and the member's own body is skipped.
 */
package com.tencent.news.module.webdetails.detailcontent.view.headcontainer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.qndetail.scroll.ComponentContainer;
import com.tencent.news.qndetail.scroll.ScrollConsumerDefaults;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.remotevalue.RemoteValues;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NewsComponentContainer extends ComponentContainer {

    public NewsComponentContainer(@NotNull Context context) {
        // Chaining means the full setup in the three-argument constructor has already run before
        // this redirector check.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8307, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8307, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, b);
        } else {
            super.requestDisallowInterceptTouchEvent(b);
            // 调试模式下记录调用栈
            if (AppUtil.isDebugMode()) {
                // The RuntimeException is created only to carry the caller's stack trace into the
                // warning. It is never thrown.
                LogFacade.warnWithThrowable("QNDetail", "NewsComponentContainer requestDisallowInterceptTouchEvent disallow:" + b, new RuntimeException());
            }
        }
    }

    @Override
    public void setWillNotDraw(boolean willNotDraw) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8307, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, willNotDraw);
        } else {
            super.setWillNotDraw(willNotDraw);
        }
    }

    public NewsComponentContainer(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8307, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public NewsComponentContainer(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8307, (short) 3);
        // z holds the fling-consume flag. It starts true and is cleared only when both remote
        // switches below are off.
        boolean z = true;
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            // A redirected constructor returns here, so none of the scroll setup below runs.
            return;
        }
        setVerticalScrollBarEnabled(true);
        // A ViewGroup starts with willNotDraw set. Clearing it lets the container draw itself,
        // including the scroll bar enabled above.
        setWillNotDraw(false);
        // The remote int defaults to 1, so normal scroll is on unless the remote value is
        // something other than 1.
        setUseNormalScroll(RemoteValueConfig.getRemoteInt("remote_detail_use_normal_scroll", 1) == 1);
        if (!RemoteValueConfig.isDetailClickDisabledWhenFling() && !RemoteValues.isDisableDetailClickWhenFling()) {
            z = false;
        }
        // Events are consumed during a fling when either RemoteValueConfig or RemoteValues turns
        // on disabling detail clicks while flinging.
        setEnableConsumeEventWhenFling(z);
    }

    @Override
    public boolean onAwakenScrollBars(ViewGroup view, int type) {
        // Goes straight to the shared default, with no redirector check.
        return ScrollConsumerDefaults.onAwakenScrollBars(this, view, type);
    }
}
