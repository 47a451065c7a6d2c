/*
 * Holds an article id and a reply id in a serializable event object, which are read back through
 * two getters. Both constructors and both getters can be taken over by a hot patch under class id
 * 15289.
 */
package com.tencent.news.ui.answer;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class DeleteAnswerHelper$UpdateMyPublishAnswerEvent implements Serializable {
    /**
     * A fixed value stops Java serialization from computing one from the class shape.
     */
    private static final long serialVersionUID = 6147866945740654927L;
    private String article_id;
    private String reply_id;

    /**
     * Leaves both ids null.
     */
    public DeleteAnswerHelper$UpdateMyPublishAnswerEvent() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15289, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public String getArticle_id() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15289, (short) 3);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 3, this);
        }
        return this.article_id;
    }

    public String getReply_id() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15289, (short) 4);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 4, this);
        }
        return this.reply_id;
    }

    /**
     * When a redirector exists the method returns before assigning, so the ids stay null unless
     * the patch sets them.
     */
    public DeleteAnswerHelper$UpdateMyPublishAnswerEvent(String article_id, String reply_id) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15289, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, article_id, reply_id);
            return;
        }
        this.article_id = article_id;
        this.reply_id = reply_id;
    }
}
