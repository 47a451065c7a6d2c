/*
 * Android Pair subclass for channel data. It stores both values through the Pair constructor, then
 * offers the instance and both values to a redirector if one is found.
 */
package com.tencent.news.channel.manager;

import android.util.Pair;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ChannelPair<F, S> extends Pair<F, S> {
    public ChannelPair(F f, S s) {
        super(f, s);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32676, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, f, s);
        }
    }
}
