/*
 * Serves as a RelativeLayout base for a header view, with hooks for refresh, destroy and user-info
 * updates, setters for an activity and a login callback, and two getters. Each method only asks
 * PatchRedirectCenter for a redirector and, if one exists, forwards the call and its arguments to
 * it. Without one, the void methods do nothing and the getters return null. All three constructors
 * end in initView unless a redirector handles construction.
 */
package com.tencent.news.ui.view.ucheader;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.my.UserCenterCallback;
import com.tencent.news.ui.view.functionbutton.MyMessageCallback;
import com.tencent.news.ui.view.functionbutton.UserCenterEntries;

public class BaseUCHeaderView extends RelativeLayout {
    public BaseUCHeaderView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7110, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // initView is public and overridable. A subclass override therefore runs from this
        // constructor before the subclass's own field initializers, and does not run at all when
        // the redirector above handled construction.
        initView(context);
    }

    public BaseUCHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7110, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        initView(context);
    }

    public BaseUCHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7110, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
            return;
        }
        initView(context);
    }

    /**
     * Has no local body: a redirector, if present, receives the context, and execution then falls
     * through to the end.
     */
    public void initView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7110, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
        }
    }

    public void onRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7110, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
        }
    }

    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7110, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
        }
    }

    public void refreshUserInfoFromGuestInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7110, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
        }
    }

    /**
     * The activity is not stored here; only the redirector, if any, receives it.
     */
    public void setActivity(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7110, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, activity);
        }
    }

    /**
     * Callers must handle null, which is returned whenever no redirector exists. A redirector
     * result of another type fails the cast with ClassCastException.
     */
    public UserCenterEntries getTopCellMgr() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7110, (short) 8);
        if (redirector != null) {
            return (UserCenterEntries) redirector.redirect((short) 8, this);
        }
        return null;
    }

    /**
     * The callback is not kept by this class; it reaches only the redirector, if one exists.
     */
    public void setOnLoginSuccessListener(UserCenterCallback userCenterCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7110, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, userCenterCallback);
        }
    }

    public void onUserInfoUpdate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7110, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
        }
    }

    /**
     * Follows the same contract as getTopCellMgr: it returns the redirector's result cast to
     * MyMessageCallback, or null when there is no redirector.
     */
    public MyMessageCallback getMyMessage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7110, (short) 12);
        if (redirector != null) {
            return (MyMessageCallback) redirector.redirect((short) 12, this);
        }
        return null;
    }
}
