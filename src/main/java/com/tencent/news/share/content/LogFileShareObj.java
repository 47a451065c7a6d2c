/*
 * Carries a title, a description and a File for sharing a file. A non-null redirector from
 * PatchRedirectCenter takes over the constructor, which then returns before any field is set, so
 * all three stay null.
 */
package com.tencent.news.share.content;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.File;

/**
 * @description: 分享文件
 */
public class LogFileShareObj extends ShareContentObj {

    private static final long serialVersionUID = 5830835368880072322L;

    public String title;
    public String description;
    public File file;


    public LogFileShareObj(String title, String description, File file) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35300, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, title, description, file);
            return;
        }
        this.title = title;
        this.description = description;
        this.file = file;
    }
}
