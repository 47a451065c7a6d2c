/*
 * Reads the sub-channel chosen for a channel: the choice is stored as JSON under the channel ID in
 * the preferences named by prefsName, and the shared Gson instance parses it into a
 * SubChannelInfo. On the local path, a missing or empty entry returns null. A read or parse
 * failure is logged under prefsName and also returns null, so callers see either a parsed object
 * or null. prefsName is set in the static initializer unless a PatchRedirectCenter redirector
 * takes that call.
 */
package com.tencent.news.shareprefrence;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.subchannel.SubChannelInfo;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;

public class SubChannelStore {
    /**
     * Serves as both the preferences file name and the log tag in getChosenSubChannel.
     */
    public static String prefsName;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26595, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
        } else {
            prefsName = "sp_subchannel_choose";
        }
    }

    public static SubChannelInfo getChosenSubChannel(String chlid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26595, (short) 5);
        if (redirector != null) {
            return (SubChannelInfo) redirector.redirect((short) 5, (Object) chlid);
        }
        try {
            // An absent channel ID reads as an empty string, which the check below turns into null
            // without calling Gson.
            String string = AppUtil.getSharedPreferences(prefsName, 0).getString(chlid, "");
            if (!StringUtil.isEmpty(string)) {
                return GsonProvider.getGsonInstance().fromJson(string, SubChannelInfo.class);
            }
            return null;
        } catch (Exception e) {
            LogFacade.e(prefsName, "getChoosedSubChannel Exception: " + chlid, e);
            return null;
        }
    }
}
