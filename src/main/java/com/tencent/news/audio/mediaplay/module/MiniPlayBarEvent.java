/*
 * Describes a request to change the mini play bar: an action code from the ACTION_ constants plus
 * whether the bar starts shown. Callers build it with the action, then may chain setInitShow to
 * override the default. Both methods first ask PatchRedirectCenter for a redirector and, when one
 * exists, hand the call over and skip their own assignments.
 */
package com.tencent.news.audio.mediaplay.module;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class MiniPlayBarEvent implements Serializable {
    private static final long serialVersionUID = 25927428465533558L;

    public static final int ACTION_ADD = 1;
    public static final int ACTION_REMOVE = 2;
    public static final int ACTION_SHOW = 3;
    public static final int ACTION_HIDE = 4;
    public static final int ACTION_PAUSE = 5;
    public static final int ACTION_HIDE_IMMEDIATELY = 6;
    public static final int ACTION_SHOW_IMMEDIATELY = 7;
    public static final int ACTION_FORCE_SHOW = 8;
    public static final int ACTION_FORCE_HIDE = 9;

    /**
     * Not checked against the ACTION_ constants; any int is stored as given.
     */
    public int mAction;
    public boolean mInitShow;

    public MiniPlayBarEvent(int action){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23014, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, action);
            return;
        }
        // The event defaults to showing the bar initially, so only an explicit setInitShow(false)
        // turns this off.
        mInitShow=true;
        mAction=action;
    }

    /**
     * Returns this so it can be chained onto the constructor, e.g. new
     * MiniPlayBarEvent(ACTION_ADD).setInitShow(false); with a redirector, the redirector's result
     * is returned instead.
     */
    public MiniPlayBarEvent setInitShow(boolean initShow){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23014, (short) 2);
        if (redirector != null) {
            return (MiniPlayBarEvent) redirector.redirect((short) 2, this, initShow);
        }
        mInitShow=initShow;
        return this;
    }
}
