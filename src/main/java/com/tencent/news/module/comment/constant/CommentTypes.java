/*
 * Classifies integer comment types with three static predicates. Each one first asks
 * PatchRedirectCenter for a redirector and, if one is returned, returns its boxed Boolean result.
 * Otherwise plain covers 0 and 10, like covers only 10, and special covers only 6, so every like
 * type also counts as plain.
 */
package com.tencent.news.module.comment.constant;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class CommentTypes {

    public static boolean isPlainType(int commentType) {
        IPatchRedirector holder = PatchRedirectCenter.getRedirector(28480, (short) 2);
        if (holder != null) {
            return (Boolean) holder.redirect((short) 2, new Object[]{Integer.valueOf(commentType)});
        }

        // Example: 10 passes here and in isLikeType, while 6 fails here and passes only
        // isSpecialType.
        return commentType == 0 || commentType == 10;
    }
    
    public static boolean isLikeType(int commentType) {
        IPatchRedirector holder = PatchRedirectCenter.getRedirector(28480, (short) 4);
        if (holder != null) {
            return (Boolean) holder.redirect((short) 4, new Object[]{Integer.valueOf(commentType)});
        }

        return commentType == 10;
    }
    
    public static boolean isSpecialType(int commentType) {
        IPatchRedirector holder = PatchRedirectCenter.getRedirector(28480, (short) 3);
        if (holder != null) {
            return (Boolean) holder.redirect((short) 3, new Object[]{Integer.valueOf(commentType)});
        }

        return commentType == 6;
    }

}
