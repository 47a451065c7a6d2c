/*
 * Static hooks for directory-tag handling on a DirectoryHost. Each forwards to a redirector when
 * PatchRedirectCenter has one for its id. Without one, measureDirectoryTag does nothing and
 * obtainDirectoryCtrl returns null.
 */
package com.tencent.news.directory;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class DirectoryHelper {


    public static void measureDirectoryTag(DirectoryHost host, String tag){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8149, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, host, tag);
        }
    }


    public static DirectoryTagCallback obtainDirectoryCtrl(DirectoryHost host){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8149, (short) 2);
        if (redirector != null) {
            return (DirectoryTagCallback) redirector.redirect((short) 2, host);
        }
        return null;
    }
}
