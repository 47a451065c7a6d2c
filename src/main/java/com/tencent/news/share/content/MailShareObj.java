/*
 * Holds a mail subject and body, which MailShareCreator fills with an HTML body. When
 * PatchRedirectCenter returns a redirector, the constructor hands it the arguments and returns, so
 * subject and body stay null.
 */
package com.tencent.news.share.content;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * @description: 邮件分享内容
 */
public class MailShareObj extends ShareContentObj {

    private static final long serialVersionUID = -207749443575663039L;

    // 邮件标题
    public String subject;

    // 邮件内容(可为HTML)
    public String body;

    public MailShareObj(String subject, String body) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35301, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, subject, body);
            return;
        }
        this.subject = subject;
        this.body = body;
    }
}
