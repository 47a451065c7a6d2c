/*
 * Common serializable base for every share content object. Its constructor only offers the call to
 * a redirector, and it needs no early return because nothing follows.
 */
package com.tencent.news.share.content;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * @description: 分享内容基类
 */
public class ShareContentObj implements IShareContentObj {

    private static final long serialVersionUID = -7614482997255450293L;

    public ShareContentObj(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35303, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
