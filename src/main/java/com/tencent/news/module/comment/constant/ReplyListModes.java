/*
 * Tests whether a mode string names the half-screen reply list, deferring to a patch redirector
 * when one is returned.
 */
package com.tencent.news.module.comment.constant;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ReplyListModes {

    public static boolean isHalfReplyList(String mode) {
        IPatchRedirector holder = PatchRedirectCenter.getRedirector(18491, (short) 2);
        if (holder != null) {
            return (Boolean) holder.redirect((short) 2, mode);
        }

        // Calling equals on the constant means a null mode yields false instead of throwing; the
        // match is exact and case-sensitive.
        return MODE_HALF_REPLY_LIST.equals(mode);
    }

    /**
     * 半屏回复列表
     */
    private static final String MODE_HALF_REPLY_LIST = "half_replylist";
}
