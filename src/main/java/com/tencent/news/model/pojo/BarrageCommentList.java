/*
 * Holds an array of Comment objects with a count and a has_more_old int, and BarrageResult carries
 * it in its comments field. Its only behavior is a constructor that defers to a
 * PatchRedirectCenter redirector when one is found.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.pojo.Comment;

import java.io.Serializable;

public class BarrageCommentList implements Serializable {
    private static final long serialVersionUID = -7452019632889763487L;
    public Comment[] barrage;
    public int count;
    public int has_more_old;

    public BarrageCommentList() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32389, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }
}
