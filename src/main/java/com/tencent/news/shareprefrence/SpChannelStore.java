/*
 * Reads the stored channel string under key "channel" in the private SharedPreferences file
 * "spChannel" and returns "" when nothing is stored; a redirector from PatchRedirectCenter under
 * class id 35238 takes over the call when one is returned.
 */
package com.tencent.news.shareprefrence;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

public class SpChannelStore
{
    public static String getChannel()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35238, (short) 2);
        if (redirector != null)
        {
            return (String) redirector.redirect((short) 2);
        }
        SharedPreferences sSettingSP = AppUtil.getSharedPreferences("spChannel", Context.MODE_PRIVATE);

        return sSettingSP.getString("channel", "");
    }
}
